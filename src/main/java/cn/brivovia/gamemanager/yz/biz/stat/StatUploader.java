/*
 * Sends all stored stat lines in one request on a background task, then deletes exactly the rows
 * it sent. Reading, sending and deleting are tied together by the largest _id that was read.
 */
package cn.brivovia.gamemanager.yz.biz.stat;

import android.database.Cursor;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.RequestListener;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.net.request.RequestFactory;

import org.json.JSONArray;

/** Sends the recorded stat lines to the server and deletes the ones it has taken. */
public class StatUploader {

    public static void upload() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONArray lines = new JSONArray();
                long lastId = -1;
                // Rows come sorted by _id, so after the loop lastId holds the largest id that was
                // sent.
                Cursor c = StatManager.context.getContentResolver().query(StatManager.STAT_URI,
                        new String[] {"_id", "content"}, null, null, "_id");
                if (c == null) {
                    return;
                }
                try {
                    while (c.moveToNext()) {
                        lastId = c.getLong(0);
                        lines.put(c.getString(1));
                    }
                } finally {
                    c.close();
                }
                // An empty table leaves lastId at -1, and no request is sent.
                if (lastId < 0) {
                    return;
                }
                final String maxId = String.valueOf(lastId);
                BrivoViaClientApplication.getInstance().getNetManager().execute(
                        RequestFactory.createStatRequest(lines), new RequestListener() {
                            @Override
                            public void onRequestResult(Request request, Bundle data) {
                                // Deleting by _id<=maxId removes only the rows that were read.
                                // Rows with a larger _id, such as those stored while the request
                                // ran, wait for the next upload.
                                StatManager.context.getContentResolver().delete(StatManager.STAT_URI,
                                        "_id<=?", new String[] {maxId});
                            }

                            @Override
                            public void onRequestError(Request request, Bundle data, int count, int errorCode) {
                                // kept for the next upload
                            }
                        });
            }
        });
    }
}
