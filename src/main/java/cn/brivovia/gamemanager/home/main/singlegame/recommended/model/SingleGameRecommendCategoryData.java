/*
 * Section model for a category block: a list of sub-categories, each with a name, category id,
 * stat flag and icon, plus an operate mode. parse fills the list from the "list" array inside the
 * section's "data" object, using SubCategory.parase for each element, and sets type to CATEGORY
 * for any non-null input. Both classes are Parcelable and read their fields back in the order they
 * write them.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleGameRecommendCategoryData extends SingleGameRecommendBaseData implements Parcelable {
    public static final Parcelable.Creator<SingleGameRecommendCategoryData> CREATOR = new SingleGameRecommendCategoryDataCreator();
    public int operateMode;
    /**
     * Keeps one entry per element of the JSON array, in order; it is empty when "data" or "list"
     * is missing.
     */
    public List<SubCategory> subCategories = new ArrayList();

    public static class SubCategory implements Parcelable {
        public static final Parcelable.Creator<SubCategory> CREATOR = new SingleGameRecommendSubCategoryCreator();
        public String cateId;
        public String iconUrl;
        public String name;
        public String statFlag;

        protected SubCategory(Parcel parcel) {
            this.name = parcel.readString();
            this.cateId = parcel.readString();
            this.statFlag = parcel.readString();
            this.iconUrl = parcel.readString();
        }

        public SubCategory() {
        }

        /**
         * A null argument, as optJSONObject gives for a missing or non-object element, returns a
         * SubCategory with all fields null instead of null.
         */
        public static SubCategory parase(JSONObject jSONObject) {
            if (jSONObject == null) {
                return new SubCategory();
            }
            SubCategory subCategory = new SubCategory();
            subCategory.name = jSONObject.optString("name");
            subCategory.cateId = jSONObject.optString("cateId");
            subCategory.statFlag = jSONObject.optString("statFlag");
            subCategory.iconUrl = jSONObject.optString("iconUrl");
            return subCategory;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.name);
            parcel.writeString(this.cateId);
            parcel.writeString(this.statFlag);
            parcel.writeString(this.iconUrl);
        }
    }

    public SingleGameRecommendCategoryData() {
    }

    /**
     * Reads the base fields, then the sub-category list, then operateMode, matching writeToParcel.
     */
    protected SingleGameRecommendCategoryData(Parcel parcel) {
        super(parcel);
        this.subCategories = parcel.createTypedArrayList(SubCategory.CREATOR);
        this.operateMode = parcel.readInt();
    }

    public static SingleGameRecommendCategoryData parse(JSONObject jSONObject) {
        // Null input returns an object of type 0, which the section request drops.
        if (jSONObject == null) {
            return new SingleGameRecommendCategoryData();
        }
        SingleGameRecommendCategoryData singleGameRecommendCategoryData = new SingleGameRecommendCategoryData();
        JSONObject optJSONObject = jSONObject.optJSONObject("data");
        if (!(optJSONObject == null)) {
            JSONArray optJSONArray = optJSONObject.optJSONArray("list");
            if (!(optJSONArray == null)) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    singleGameRecommendCategoryData.subCategories.add(SubCategory.parase(optJSONArray.optJSONObject(i)));
                }
            }
            // operateMode is read only when "data" exists; otherwise it stays 0.
            singleGameRecommendCategoryData.operateMode = optJSONObject.optInt("operateMode");
        }
        // The type is set even when "data" is absent, so a category section with no list still
        // passes the request's type filter with zero sub-categories; index is never read here and
        // stays 0.
        singleGameRecommendCategoryData.type = 15;
        singleGameRecommendCategoryData.title = jSONObject.optString("title");
        singleGameRecommendCategoryData.stat = jSONObject.optString("stat");
        return singleGameRecommendCategoryData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.subCategories);
        parcel.writeInt(this.operateMode);
    }
}
