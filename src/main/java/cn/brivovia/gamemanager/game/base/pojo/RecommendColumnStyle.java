/*
 * Reads a recommendation column's layout settings from JSON through parse, or from a Parcel
 * through the package-private constructor, and writes them to a Parcel in the same field order.
 * Both lists are created along with the object, so parse and the Parcel constructor only append to
 * them, and the getters never return a null list. Reason texts are parsed and parcelled through
 * RecommendReasonText, so its formats and this class's must change together.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * How a recommendation column is shown: games per row, what its action button and its top-right
 * corner do (1 or 2; other values do nothing), its icons and its reason line.
 */
public class RecommendColumnStyle implements Parcelable {
    public static final Parcelable.Creator<RecommendColumnStyle> CREATOR = new RecommendColumnStyleCreator();
    private int rowLayoutNum;
    private int actionStyle;
    private int rightCornerStyle;
    private ArrayList<String> iconUrlList = new ArrayList<String>();
    private ArrayList<RecommendReasonText> reasonTextList = new ArrayList<RecommendReasonText>();

    public RecommendColumnStyle() {
    }

    /**
     * The read order must match writeToParcel exactly: three ints, then the string list, then the
     * typed list. Reading into the lists works because field initializers run before this body.
     */
    RecommendColumnStyle(Parcel in) {
        this.rowLayoutNum = in.readInt();
        this.actionStyle = in.readInt();
        this.rightCornerStyle = in.readInt();
        in.readStringList(this.iconUrlList);
        in.readTypedList(this.reasonTextList, RecommendReasonText.CREATOR);
    }

    /**
     * Missing scalar keys read as 0 through optInt, and a missing or non-array list key leaves
     * that list empty. An element of reasonTextList that is not an object is skipped; for example,
     * [{"rawText":"a"}, 5] yields one RecommendReasonText, because optJSONObject returns null for
     * the number.
     */
    public static RecommendColumnStyle parse(JSONObject json) {
        RecommendColumnStyle style = new RecommendColumnStyle();
        style.rowLayoutNum = json.optInt("rowLayoutNum");
        style.actionStyle = json.optInt("actionStyle");
        style.rightCornerStyle = json.optInt("rightCornerStyle");
        JSONArray icons = json.optJSONArray("iconUrlList");
        if (icons != null) {
            for (int i = 0; i < icons.length(); i++) {
                style.iconUrlList.add(icons.optString(i));
            }
        }
        JSONArray texts = json.optJSONArray("reasonTextList");
        if (texts != null) {
            for (int i = 0; i < texts.length(); i++) {
                JSONObject text = texts.optJSONObject(i);
                if (text != null) {
                    style.reasonTextList.add(RecommendReasonText.parse(text));
                }
            }
        }
        return style;
    }

    public int getRowLayoutNum() {
        return rowLayoutNum;
    }

    public int getActionStyle() {
        return actionStyle;
    }

    public int getRightCornerStyle() {
        return rightCornerStyle;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in what writeToParcel
     * writes later.
     */
    public List<String> getIconUrlList() {
        return iconUrlList;
    }

    public List<RecommendReasonText> getReasonTextList() {
        return reasonTextList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as RecommendColumnStyle(Parcel) reads.
        dest.writeInt(this.rowLayoutNum);
        dest.writeInt(this.actionStyle);
        dest.writeInt(this.rightCornerStyle);
        dest.writeStringList(this.iconUrlList);
        dest.writeTypedList(this.reasonTextList);
    }
}
