/*
 * Lists every stored subscription as JSON with its scene, game, name, icon, validity and remind
 * time.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.db.dao.SubscribeRecordDao;
import cn.brivovia.gamemanager.yz.model.pojo.SubscribeRecord;

import org.json.JSONArray;
import org.json.JSONObject;

/** The gifts the user subscribed to. */
class GetSubscribeInfosTask extends BridgeTask {

    GetSubscribeInfosTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        JSONArray list = new JSONArray();
        for (SubscribeRecord s : ((SubscribeRecordDao) ModelLocator.get(SubscribeRecordDao.class)).findAll()) {
            list.put(new JSONObject().put("sceneId", s.sceneId).put("gameId", s.gameId).put("name", s.name)
                    .put("icon", s.iconUrl).put("subscribeValid", s.valid == 1).put("remindTime", s.remindTime));
        }
        return list;
    }
}
