/*
 * A panel holding a list of moment entries, each built from one feed item of the block.
 * parsePanelData passes the whole block here, and the entries come from its "data.list" array. The
 * list and an int id are parcelled after the shared panel fields.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexMomentAdPanelData extends AbsPanelData {
    private List<MomentAd> mMomentAdList = null;
    private int mId;

    protected IndexMomentAdPanelData(Parcel in) {
        super(in);
        mMomentAdList = in.readArrayList(MomentAd.class.getClassLoader());
        mId = in.readInt();
    }

    public IndexMomentAdPanelData() {
    }

    public static final Parcelable.Creator<IndexMomentAdPanelData> CREATOR = new IndexMomentAdPanelDataCreator();

    /**
     * Returns null when the block has no "data" key or its "list" is missing or empty, so
     * parsePanelData drops the block. Entries that are not JSON objects are skipped, so the panel
     * can still end up with an empty list.
     */
    public static AbsPanelData parseData(String blockStat, int type, JSONObject itemObject) {
        AbsPanelData moment = null;
        JSONArray itemArray;

        if (itemObject.has("data")) {
            // On the parsePanelData path, "data" was already checked to be an object, so
            // optJSONObject does not return null here.
            itemArray = itemObject.optJSONObject("data").optJSONArray("list");
        } else {
            itemArray = null;
        }


        if (itemArray != null && itemArray.length() != 0) {
            moment = new IndexMomentAdPanelData();
            List<MomentAd> adList = new ArrayList<>();
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject object = itemArray.optJSONObject(i);
                if (object != null) {
                    MomentAd mId = new MomentAd();
                    // Each entry takes its id from "feedVideoId", its text from "feedDesc", its
                    // jump URL from "feedVideoUrl" and its user from "userSimpleInfo".
                    mId.setId(object.optLong("feedVideoId"));
                    mId.setDes(object.optString("feedDesc"));
                    mId.setJumpUrl(object.optString("feedVideoUrl"));
                    UserSimpleInfo userSimpleInfo = UserSimpleInfo.parse(object.optJSONObject("userSimpleInfo"));
                    mId.setUserSimpleInfo(userSimpleInfo);
                    adList.add(mId);
                }
            }
            ((IndexMomentAdPanelData) moment).setMomentAdList(adList);
        }

        return moment;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.mMomentAdList);
        dest.writeInt(this.mId);
    }


    public List<MomentAd> getMomentAdList() {
        return mMomentAdList;
    }

    public void setMomentAdList(List<MomentAd> momentAdList) {
        mMomentAdList = momentAdList;
    }

}
