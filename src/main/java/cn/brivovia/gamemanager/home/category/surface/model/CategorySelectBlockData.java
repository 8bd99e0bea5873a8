/*
 * Groups the selectable category items of one block under viewType 1. parse reads the block's
 * "list" array into CategorySelectItemData entries. Only the item list is parcelled, and the
 * Parcel constructor sets the fixed viewType again.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择分类数据-模块
 *
 */
public class CategorySelectBlockData extends CategoryBaseData implements Parcelable {

    public ArrayList<CategorySelectItemData> selectDataList;

    public CategorySelectBlockData() {
        selectDataList = new ArrayList<>();
        // viewType 1 marks this as the category-selection block.
        viewType = 1;
    }

    public static CategorySelectBlockData parse(JSONObject blockData) {
        // blockData must be non-null. A missing "list" reaches CategorySelectItemData.parse as
        // null, which returns an empty list.
        JSONArray itemList = blockData.optJSONArray("list");
        CategorySelectBlockData blockInfo = new CategorySelectBlockData();
        blockInfo.selectDataList = CategorySelectItemData.parse(itemList);
        return blockInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the item list is written. viewType is not written, so the Parcel constructor below
        // sets it back to 1.
        dest.writeTypedList(this.selectDataList);
    }

    protected CategorySelectBlockData(Parcel in) {
        this.selectDataList = in.createTypedArrayList(CategorySelectItemData.CREATOR);
        this.viewType = 1;
    }

    public static final Parcelable.Creator<CategorySelectBlockData> CREATOR = new CategorySelectBlockDataCreator();
}
