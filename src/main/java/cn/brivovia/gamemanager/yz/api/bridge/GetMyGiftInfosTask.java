/*
 * Lists every stored gift record as JSON, with iconUrl sent as icon and the exchange times under
 * exchangeStarttime and exchangeEndtime.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.db.dao.GiftRecordDao;
import cn.brivovia.gamemanager.yz.model.pojo.GiftRecord;

import org.json.JSONArray;
import org.json.JSONObject;

/** The gifts the user took, each with the server's answer ("data") kept when it was taken. */
class GetMyGiftInfosTask extends BridgeTask {

    GetMyGiftInfosTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        JSONArray list = new JSONArray();
        for (GiftRecord g : ((GiftRecordDao) ModelLocator.get(GiftRecordDao.class)).findAll()) {
            list.put(new JSONObject().put("storeId", g.storeId).put("sceneId", g.sceneId).put("gameId", g.gameId)
                    .put("name", g.name).put("icon", g.iconUrl).put("giftType", g.giftType)
                    .put("exchangeStarttime", g.exchangeStartTime).put("exchangeEndtime", g.exchangeEndTime)
                    .put("data", g.data == null ? null : new JSONObject(g.data)));
        }
        return list;
    }
}
