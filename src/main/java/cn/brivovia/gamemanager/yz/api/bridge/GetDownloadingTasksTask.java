/*
 * Lists every download record that is not yet complete and has fileType 0, as JSON with its ids,
 * name, state and byte counts.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;

import org.json.JSONArray;
import org.json.JSONObject;

/** The downloads not finished yet, with their progress. */
class GetDownloadingTasksTask extends BridgeTask {

    GetDownloadingTasksTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        JSONArray list = new JSONArray();
        for (Object o : ((DownloadListDao) ModelLocator.get(DownloadListDao.class)).getRecords()) {
            DownloadRecord r = (DownloadRecord) o;
            // Records of any other fileType are skipped whatever their state.
            if (r.state != DownloadRecord.STATE_COMPLETE && r.fileType == 0) {
                // appName is sent under the key name and fileLength under fileSize;
                // downloadedBytes over fileSize gives the progress.
                list.put(new JSONObject().put("gameId", r.gameId).put("pkgName", r.pkgName).put("name", r.appName)
                        .put("state", r.state).put("downloadedBytes", r.downloadedBytes).put("fileSize", r.fileLength));
            }
        }
        return list;
    }
}
