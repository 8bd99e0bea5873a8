/*
 * Stores followed games as rows of game_id, the game's JSON text and the follow time, through one
 * DatabaseHelper owned by a process-wide instance. follow writes or replaces a row, unfollow
 * deletes it, isFollowed checks that a row exists, and getFollows rebuilds the JSON objects newest
 * first. Each query opens its own cursor and closes it in a finally block.
 */
package cn.brivovia.gamemanager.yz.biz.data.manager;

import android.content.ContentValues;
import android.database.Cursor;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.model.db.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The games the user follows (table follow of client.db): the game's JSON as the page gave it. */
public class FollowManager {

    private static FollowManager instance;

    private final BrivoViaClientApplication app;
    private final DatabaseHelper helper;

    private FollowManager(BrivoViaClientApplication app) {
        this.app = app;
        this.helper = new DatabaseHelper(app);
    }

    public static synchronized FollowManager getInstance() {
        BrivoViaClientApplication app = BrivoViaClientApplication.getInstance();
        // A new instance is built whenever the application object differs from the one the cached
        // instance was made with, so the helper always belongs to the current application.
        if (instance == null || instance.app != app) {
            instance = new FollowManager(app);
        }
        return instance;
    }

    public boolean isFollowed(int gameId) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT 1 FROM follow WHERE game_id=?",
                new String[] {String.valueOf(gameId)});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public void follow(int gameId, JSONObject gameInfo) {
        ContentValues v = new ContentValues();
        v.put("game_id", gameId);
        v.put("data", gameInfo.toString());
        // The time is taken at each call, so a game that is followed again sorts first in
        // getFollows.
        v.put("time", System.currentTimeMillis());
        helper.getWritableDatabase().replace("follow", null, v);
    }

    public void unfollow(int gameId) {
        helper.getWritableDatabase().delete("follow", "game_id=?", new String[] {String.valueOf(gameId)});
    }

    /** The followed games, last followed first. */
    public JSONArray getFollows() throws JSONException {
        JSONArray list = new JSONArray();
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT data FROM follow ORDER BY time DESC", null);
        try {
            while (c.moveToNext()) {
                list.put(new JSONObject(c.getString(0)));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
