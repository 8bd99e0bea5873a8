/*
 * Adds the category's games to the select item data as a raw fastjson array; the landing list
 * reads each element's "base" object to get the game name.
 */
package cn.brivovia.gamemanager.home.category.surface.model.pojo;

import cn.brivovia.gamemanager.home.category.surface.model.CategorySelectItemData;

import com.alibaba.fastjson.JSONArray;

/**
 * One recommended category of the landing page as the server lists it: a category with its
 * sub-categories (cateType 1) or with some of its games (cateType 2, in subGameList).
 */
public class RecommendCategoryItem extends CategorySelectItemData {
    public JSONArray subGameList;

    public RecommendCategoryItem() {
    }
}
