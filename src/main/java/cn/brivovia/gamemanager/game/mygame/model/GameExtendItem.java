/*
 * Holds one extra content entry attached to a game, such as news or a gift pack, parsed from a
 * JSON object and tagged with the owning game id and a source string.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import org.json.JSONObject;

import cn.brivovia.library.uilib.generic.model.RecommendItem;

public class GameExtendItem extends RecommendItem {
    public int gameId;
    public String source;
    /**
     * 3:资讯
     4:礼包
     */
    public int contentType;
    /**
     * 类型
     */
    public String contentTag;

    /**
     * 标题文字
     */
    public String contentTitle;

    /**
     * 类型前icon
     */
    public String contentTagImgUrl;

    /**
     * 跳列表的地址
     */
    public String listRedirectUrl;

    /**
     * 跳单条内容详情
     */
    public String detailRedirectUrl;

    /**
     * 大图地址，可能没有
     */
    public String previewImgUrl;
    public int total;
    public String subtitle;

    /**
     * Missing integer keys become 0 and missing string keys become empty strings, because optInt
     * and optString fall back to those values; the JSON key title is stored as contentTitle.
     */
    public static GameExtendItem parse(JSONObject jsonObject, int gameId, String source) {
        GameExtendItem extendItem = new GameExtendItem();
        extendItem.contentType = jsonObject.optInt("contentType");
        extendItem.total = jsonObject.optInt("total");
        extendItem.contentTag = jsonObject.optString("contentTag");
        extendItem.contentTitle = jsonObject.optString("title");
        extendItem.contentTagImgUrl = jsonObject.optString("contentTagImgUrl");
        extendItem.listRedirectUrl = jsonObject.optString("listRedirectUrl");
        extendItem.detailRedirectUrl = jsonObject.optString("detailRedirectUrl");
        extendItem.previewImgUrl = jsonObject.optString("previewImgUrl");
        // The constructor has already set view type 6, and only contentType 4 changes it to 7, so
        // for example contentType 3 keeps 6.
        if (extendItem.contentType == 4) {
            // 礼包使用单独的视图类型
            extendItem.viewType = 7;
        }
        extendItem.gameId = gameId;
        extendItem.source = source;
        return extendItem;
    }

    public GameExtendItem() {
        this.viewType = 6;
    }

}
