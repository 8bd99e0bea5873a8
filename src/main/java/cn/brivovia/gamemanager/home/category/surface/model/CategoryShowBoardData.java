/*
 * Holds a text-and-picture ad board for the category page under viewType 3. parse reads the nested
 * "admTextPic" object, and every parsed Adm gets the board's adpId. Unlike the select block,
 * viewType is written to and read from the parcel along with the ads, adpId and currTime.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.base.Adm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类-文本广告数据
 *
 */
public class CategoryShowBoardData extends CategoryBaseData implements Parcelable {
    /**
     * Starts empty in the default constructor. parse appends one Adm per element of the "adms"
     * array.
     */
    public ArrayList<Adm> adms;
    public int adpId;
    public String currTime;

    public CategoryShowBoardData() {
        adms = new ArrayList<>();
    }

    /**
     * Returns null when the input is null or has no "admTextPic" object, so callers must check for
     * null.
     */
    public static CategoryShowBoardData parse(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.optJSONObject("admTextPic") != null) {
            CategoryShowBoardData result = new CategoryShowBoardData();
            JSONObject admTextPicJs = jsonObject.optJSONObject("admTextPic");
            result.adpId = admTextPicJs.optInt("adpId");
            result.currTime = admTextPicJs.optString("currTime");
            JSONArray admJs = admTextPicJs.optJSONArray("adms");
            if (admJs != null) {
                for (int i = 0; i < admJs.length(); i++) {
                    Adm adm = Adm.parse(admJs.optJSONObject(i));
                    // Each ad takes the board's adpId, so every Adm in one board shares the same
                    // value.
                    adm.adpId = result.adpId;
                    (result.adms).add(adm);
                }
            }
            // viewType 3 marks this as the ad board type.
            result.viewType = 3;
            return result;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ad list, adpId, currTime and viewType go into the parcel, matching what the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.adms);
        dest.writeInt(this.adpId);
        dest.writeString(this.currTime);
        dest.writeInt(this.viewType);
    }

    /**
     * The reads mirror writeToParcel, with viewType restored from the parcel rather than set to a
     * fixed value.
     */
    protected CategoryShowBoardData(Parcel in) {
        this.adms = in.createTypedArrayList(Adm.CREATOR);
        this.adpId = in.readInt();
        this.currTime = in.readString();
        this.viewType = in.readInt();
    }

    public static final Parcelable.Creator<CategoryShowBoardData> CREATOR = new CategoryShowBoardDataCreator();
}
