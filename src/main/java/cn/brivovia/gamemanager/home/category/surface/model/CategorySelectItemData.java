/*
 * Models one selectable category: its basic fields, a list of SubCategory children and, for
 * game-type categories, a list of games wrapped for download buttons. parse turns a JSON object
 * into an item, maps cateType to viewType and returns null for a game-type category with no games.
 * The array overload drops those nulls. The wrapped games get their download state synced through
 * DownloadHelper before they are stored. Parcelling writes the superclass state first, then this
 * class's fields, and the Parcel constructor reads them back in that same order.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择分类数据
 *
 */
public class CategorySelectItemData extends CategoryBaseData implements Parcelable {

    /**
     * viewType values used here: cateType 2 maps to CATEGORY_BLOCK_GAME_TYPE (2), and every other
     * cateType maps to CATEGORY_BLOCK_TYPE (1).
     */
    private static final int CATEGORY_BLOCK_TYPE = 1;
    private static final int CATEGORY_BLOCK_GAME_TYPE = 2;

    public String name;
    public int cateId;
    public String iconUrl;
    public String url;
    public String statFlag;
    public String statAdpId;
    public int cateType;

    public ArrayList<SubCategory> subCategorys;
    public ArrayList<DownLoadItemDataWrapper> gameList;
    /**
     * Starts as an empty string, not null, in the default constructor.
     */
    public String selectSubCateFlag;

    public CategorySelectItemData() {
        subCategorys = new ArrayList<>();
        gameList = new ArrayList<>();
        selectSubCateFlag = "";
    }

    /**
     * Copies the scalar fields and the SubCategory entries, which stay shared with the source.
     * gameList starts empty in the copy and is never taken from the source.
     */
    public CategorySelectItemData(CategorySelectItemData itemData) {
        this.gameList = new ArrayList<>();
        this.cateId = itemData.cateId;
        this.name = itemData.name;
        this.iconUrl = itemData.iconUrl;
        this.url = itemData.url;
        this.statFlag = itemData.statFlag;
        this.statAdpId = itemData.statAdpId;
        this.cateType = itemData.cateType;
        this.viewType = itemData.viewType;
        this.selectSubCateFlag = itemData.selectSubCateFlag;
        this.subCategorys = new ArrayList<>();
        this.subCategorys.addAll(itemData.subCategorys);
    }

    /**
     * One child category of an item, parsed from the "subCategorys" array and parcelled with its
     * own creator.
     */
    public static class SubCategory implements Parcelable {
        public int cateId;
        public String name;
        public String iconUrl;
        public String url;
        public String statFlag;
        public String statAdmId;
        public int dealType;

        public SubCategory() {

        }

        /**
         * Null input yields a SubCategory with default fields (0 and null) instead of null, so a
         * list built from it never holds null entries.
         */
        public static SubCategory parse(JSONObject jsonObject) {
            SubCategory subCategory;
            if (jsonObject == null) {
                subCategory = new SubCategory();
            } else {
                subCategory = new SubCategory();
                subCategory.cateId = jsonObject.optInt("cateId");
                subCategory.name = jsonObject.optString("name");
                subCategory.iconUrl = jsonObject.optString("iconUrl");
                subCategory.url = jsonObject.optString("url");
                subCategory.dealType = jsonObject.optInt("dealType");
                subCategory.statFlag = jsonObject.optString("statFlag");
                subCategory.statAdmId = jsonObject.optString("statAdmId");
            }
            return subCategory;
        }

        /**
         * Null yields an empty list. A non-object element also becomes a blank SubCategory, so the
         * result is always as long as the array.
         */
        public static ArrayList<SubCategory> parse(JSONArray jsonArray) {
            ArrayList<SubCategory> list;
            if (jsonArray == null) {
                list = new ArrayList<>();
            } else {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(parse(jsonArray.optJSONObject(i)));
                }
            }
            return list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cateId);
            dest.writeString(this.name);
            dest.writeString(this.iconUrl);
            dest.writeString(this.url);
            dest.writeInt(this.dealType);
            dest.writeString(this.statFlag);
            dest.writeString(this.statAdmId);
        }

        /**
         * The reads follow the write order in writeToParcel exactly (cateId, name, iconUrl, url,
         * dealType, statFlag, statAdmId).
         */
        protected SubCategory(Parcel in) {
            this.cateId = in.readInt();
            this.name = in.readString();
            this.iconUrl = in.readString();
            this.url = in.readString();
            this.dealType = in.readInt();
            this.statFlag = in.readString();
            this.statAdmId = in.readString();
        }

        public static final Creator<SubCategory> CREATOR = new SubCategoryCreator();
    }

    /**
     * A null object returns a blank item without the cateType-to-viewType mapping. For a non-null
     * object, a game-type category whose game list ends up empty returns null.
     */
    public static CategorySelectItemData parse(JSONObject jsonObject) {
        CategorySelectItemData itemData;
        if (jsonObject == null) {
            itemData = new CategorySelectItemData();
        } else {
            itemData = new CategorySelectItemData();
            itemData.name = jsonObject.optString("name");
            itemData.cateId = jsonObject.optInt("cateId");
            itemData.cateType = jsonObject.optInt("cateType");
            itemData.iconUrl = jsonObject.optString("iconUrl");
            itemData.url = jsonObject.optString("url");
            itemData.statFlag = jsonObject.optString("statFlag");
            itemData.statAdpId = jsonObject.optString("statAdpId");
            itemData.subCategorys = SubCategory.parse(jsonObject.optJSONArray("subCategorys"));

            // Only a non-empty game list replaces the default empty gameList. Otherwise gameList
            // stays empty.
            List<Game> games = Game.parse(jsonObject.optJSONArray("subGameList"));
            if (games != null && games.size() > 0) {
                // Wraps the games for download-button use, then syncs their download state.
                ArrayList<DownLoadItemDataWrapper> wrappers = (ArrayList) DownLoadItemDataWrapper.wrapper(games);
                DownloadHelper.syncDownloadState(wrappers);
                if (wrappers != null && wrappers.size() != 0) {
                    // 以游戏id为键的包装对象表
                    HashMap<Integer, DownLoadItemDataWrapper> map = new HashMap<>();
                    // A game id that appears more than once keeps only the last wrapper in the
                    // map. The second sync therefore covers one wrapper per id, while gameList
                    // keeps every wrapper.
                    for (DownLoadItemDataWrapper wrapper : wrappers) {
                        map.put(wrapper.getGameId(), wrapper);
                    }
                    DownloadHelper.syncDownloadState(map.values());
                }
                itemData.gameList = wrappers;
            }
            // For example, cateType 2 gives viewType 2, and cateType 0 or 5 gives viewType 1.
            itemData.viewType = cateType2ViewType(itemData.cateType);
            // A game-type block with no games has nothing to show, so null is returned and the
            // array parser drops it.
            if (itemData.viewType == CATEGORY_BLOCK_GAME_TYPE && itemData.gameList.size() == 0) {
                return null;
            }
        }
        return itemData;
    }

    public static ArrayList<CategorySelectItemData> parse(JSONArray jsonArray) {
        ArrayList<CategorySelectItemData> list;
        if (jsonArray == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            // Null results are skipped, so the list can be shorter than the array. With three
            // objects where one has cateType 2 and no "subGameList", the result holds two items.
            for (int i = 0; i < jsonArray.length(); i++) {
                CategorySelectItemData itemData = parse(jsonArray.optJSONObject(i));
                if (itemData != null) {
                    list.add(itemData);
                }
            }
        }
        return list;
    }

    private static int cateType2ViewType(int cateType) {
        switch (cateType) {
            case 2:
                return CATEGORY_BLOCK_GAME_TYPE;
            default:
                return CATEGORY_BLOCK_TYPE;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state is written first, matching the super(in) call that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.cateId);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.url);
        dest.writeString(this.statFlag);
        dest.writeString(this.statAdpId);
        dest.writeInt(this.cateType);
        dest.writeTypedList(this.subCategorys);
        // Read back with DownLoadItemDataWrapper.CREATOR, so the wrapper type must stay
        // Parcelable.
        dest.writeTypedList(this.gameList);
        dest.writeString(this.selectSubCateFlag);
    }

    protected CategorySelectItemData(Parcel in) {
        super(in);
        this.cateId = in.readInt();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.url = in.readString();
        this.statFlag = in.readString();
        this.statAdpId = in.readString();
        this.cateType = in.readInt();
        this.subCategorys = in.createTypedArrayList(SubCategory.CREATOR);
        this.gameList = in.createTypedArrayList(DownLoadItemDataWrapper.CREATOR);
        this.selectSubCateFlag = in.readString();
    }

    public static final Parcelable.Creator<CategorySelectItemData> CREATOR = new CategorySelectItemDataCreator();
}
