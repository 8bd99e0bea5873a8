/*
 * Holds three lists of account entries (recycle, played and recycled) and a "more" URL for a home
 * panel. parseData fills the lists from the matching JSON arrays, using each entry type's own
 * parser. The Parcel constructor and writeToParcel move the same four fields: the string first,
 * then the three lists in a fixed order.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.AccountPlayed;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.AccountRecycle;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.AccountRecycled;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelAccountRecycle extends AbsPanelData {

    public static final Parcelable.Creator<PanelAccountRecycle> CREATOR = new PanelAccountRecycleCreator();
    public ArrayList<AccountRecycle> recycleList = new ArrayList<>();
    public ArrayList<AccountPlayed> playedList = new ArrayList<>();
    public ArrayList<AccountRecycled> recycledList = new ArrayList<>();
    public String urlMore;

    public PanelAccountRecycle() {
        super();
    }

    /**
     * Reads urlMore, then recycleList, playedList and recycledList, which is the order
     * writeToParcel uses; neither side calls into AbsPanelData, so the two must change together.
     */
    protected PanelAccountRecycle(Parcel in) {
        urlMore = in.readString();
        recycleList = in.createTypedArrayList(AccountRecycle.CREATOR);
        playedList = in.createTypedArrayList(AccountPlayed.CREATOR);
        recycledList = in.createTypedArrayList(AccountRecycled.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(urlMore);
        dest.writeTypedList(recycleList);
        dest.writeTypedList(playedList);
        dest.writeTypedList(recycledList);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Always returns a new panel, even if every array is missing, because the three lists start
     * out initialized and simply stay empty.
     */
    public static AbsPanelData parseData(String pageName, int panelType, JSONObject jsonObject) {
        PanelAccountRecycle result = new PanelAccountRecycle();

        JSONArray recycleJsonArr = jsonObject.optJSONArray("recycleList");
        if (recycleJsonArr != null) {
            for (int i = 0; i < recycleJsonArr.length(); i++) {
                // Entries whose parser returns null are dropped, so a recycleList of three
                // elements with one unparseable entry yields two items.
                AccountRecycle one = AccountRecycle.parseData(recycleJsonArr.optJSONObject(i));
                if (one != null) {
                    result.recycleList.add(one);
                }
            }
        }

        JSONArray playedArr = jsonObject.optJSONArray("playedList");
        if (playedArr != null) {
            for (int i = 0; i < playedArr.length(); i++) {
                AccountPlayed one = AccountPlayed.parseData(playedArr.optJSONObject(i));
                if (one != null) {
                    result.playedList.add(one);
                }
            }
        }

        JSONArray recycledArr = jsonObject.optJSONArray("recycledList");
        if (recycledArr != null) {
            for (int i = 0; i < recycledArr.length(); i++) {
                AccountRecycled one = AccountRecycled.parseData(recycledArr.optJSONObject(i));
                if (one != null) {
                    result.recycledList.add(one);
                }
            }
        }

        // A missing urlMore becomes an empty string rather than null.
        result.urlMore = jsonObject.optString("urlMore");
        return result;
    }
}
