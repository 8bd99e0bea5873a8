/*
 * Models one filter condition of a category: a title, a condition flag, the chosen option flag and
 * the selectable Option entries. Both this class and Option can be built from JSON with parse and
 * round-tripped through a Parcel via CategoryStatementItemDataCreator and OptionCreator.
 * optionFlag is never read from JSON. It starts as an empty string and is only carried through
 * parcelling, so a selection is assigned to the public field after parsing.
 */
package cn.brivovia.gamemanager.home.category.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类条件筛选Model
 */
public class CategoryStatementItemData implements Parcelable {

    public String title;
    public String conditionFlag; // 分界flag
    public String optionFlag; // 选项flag
    /**
     * Initialised eagerly so parse can append to it directly. The Parcel constructor replaces it
     * with the list read back.
     */
    public ArrayList<Option> options = new ArrayList<>();

    /**
     * 分类筛选Option
     */
    public static class Option implements Parcelable {
        public String flag;
        public String name;

        public Option() {
        }

        /**
         * A null jsonObject yields an Option with null flag and name rather than null, so callers
         * always get an object. Missing keys become empty strings via optString.
         */
        public static Option parse(JSONObject jsonObject) {
            Option option;
            if (jsonObject == null) {
                option = new Option();
            } else {
                option = new Option();
                option.flag = jsonObject.optString("flag");
                option.name = jsonObject.optString("name");
            }
            return option;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.flag);
            dest.writeString(this.name);
        }

        /**
         * Reads flag then name, the same order writeToParcel writes them.
         */
        protected Option(Parcel in) {
            this.flag = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<Option> CREATOR = new OptionCreator();
    }

    public CategoryStatementItemData() {
        optionFlag = "";
    }

    /**
     * Never returns null. Null input gives an item whose title and conditionFlag are null and
     * whose options are empty. Each slot of the options array goes through Option.parse, so a
     * non-object slot still adds an empty Option.
     */
    public static CategoryStatementItemData parse(JSONObject jsonObject) {
        CategoryStatementItemData itemData;
        if (jsonObject == null) {
            itemData = new CategoryStatementItemData();
        } else {
            itemData = new CategoryStatementItemData();
            itemData.title = (jsonObject.optString("title"));
            itemData.conditionFlag = (jsonObject.optString("conditionFlag"));
            if (jsonObject.optJSONArray("options") != null) {
                JSONArray options = jsonObject.optJSONArray("options");
                for (int i = 0; i < options.length(); i++) {
                    itemData.options.add(Option.parse(options.optJSONObject(i)));
                }
            }
        }
        return itemData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.conditionFlag);
        dest.writeString(this.optionFlag);
        dest.writeTypedList(this.options);
    }

    /**
     * Reads fields in the order writeToParcel wrote them: title, conditionFlag, optionFlag, then
     * the typed Option list.
     */
    protected CategoryStatementItemData(Parcel in) {
        this.title = in.readString();
        this.conditionFlag = in.readString();
        this.optionFlag = in.readString();
        this.options = in.createTypedArrayList(Option.CREATOR);
    }

    public static final Parcelable.Creator<CategoryStatementItemData> CREATOR = new CategoryStatementItemDataCreator();
}
