/*
 * Describes one category navigation tab, filled from a JSON object by parse and passed between
 * Android components as a Parcelable. The selection flag is not part of the JSON, but it travels
 * with the parcel, so a tab keeps its selected state after it is restored.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CategoryNavigation implements Parcelable {
    /**
     * Not set by parse, so a freshly parsed tab starts unselected (false).
     */
    public boolean isSelected;
    public int cateId;
    public String name;
    public String cateTag;
    public int adpId;
    public int type;

    public CategoryNavigation(){
    }

    /**
     * Returns null for null input, so callers must handle a null tab. Missing keys become 0 or an
     * empty string.
     */
    public static CategoryNavigation parse(JSONObject json) {
        CategoryNavigation result = null;
        if (json != null) {
            result = new CategoryNavigation();
            result.cateId = json.optInt("cateId");
            result.name = json.optString("name");
            result.cateTag = json.optString("cateTag");
            result.adpId = json.optInt("adpId");
            result.type = json.optInt("type");
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cateId);
        dest.writeString(this.name);
        dest.writeString(this.cateTag);
        dest.writeInt(this.adpId);
        dest.writeInt(this.type);
        // The boolean is stored as byte 1 or 0 and written last, matching the final readByte in
        // the Parcel constructor.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected CategoryNavigation(Parcel in) {
        this.cateId = in.readInt();
        this.name = in.readString();
        this.cateTag = in.readString();
        this.adpId = in.readInt();
        this.type = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<CategoryNavigation> CREATOR = new CategoryNavigationCreator();
}
