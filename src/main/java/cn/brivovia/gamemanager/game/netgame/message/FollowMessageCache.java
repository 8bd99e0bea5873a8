/*
 * Keeps an in-memory list of shown follow messages, loaded once from shared preferences by
 * getInstance and written back only when save is called. Read flags live in the same preferences
 * as separate booleans keyed by type and id. The static methods set and read those flags directly,
 * without touching the list. The instance methods share the object's lock, which save also takes
 * while copying the records.
 */
package cn.brivovia.gamemanager.game.netgame.message;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/**
 * The follow messages shown as notifications and the read state of each message (or of each game,
 * for type 1), saved in shared preferences.
 */
public final class FollowMessageCache {
    private static final String PREFS = "follow_message_cache";
    /**
     * Created lazily under the class lock in getInstance, which also loads the saved records once.
     */
    private static FollowMessageCache instance;

    private final ArrayList<FollowMessageRecord> records = new ArrayList<FollowMessageRecord>();

    public static synchronized FollowMessageCache getInstance() {
        if (instance == null) {
            instance = new FollowMessageCache();
            instance.load(prefs(BrivoViaClientApplication.getInstance()));
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String readKey(int typeId, long id) {
        // E.g. type 1 and id 42 give the key "read_1_42".
        return "read_" + typeId + "_" + id;
    }

    public static void markRead(int typeId, long id) {
        prefs(BrivoViaClientApplication.getInstance()).edit().putBoolean(readKey(typeId, id), true).apply();
    }

    public static void markUnread(int typeId, long id) {
        prefs(BrivoViaClientApplication.getInstance()).edit().putBoolean(readKey(typeId, id), false).apply();
    }

    public static boolean isRead(int typeId, long id) {
        // Defaults to true, so an id never marked counts as read.
        return prefs(BrivoViaClientApplication.getInstance()).getBoolean(readKey(typeId, id), true);
    }

    public synchronized void add(FollowMessageRecord record) {
        // Changes only memory; save must be called for the record to survive a restart.
        records.add(record);
    }

    /**
     * Returns the first record with that msgId, or null.
     */
    public synchronized FollowMessageRecord findByMsgId(long msgId) {
        for (FollowMessageRecord record : records) {
            if (record.msgId == msgId) {
                return record;
            }
        }
        return null;
    }

    public synchronized ArrayList<FollowMessageRecord> findByGame(int gameId, int typeId) {
        ArrayList<FollowMessageRecord> found = new ArrayList<FollowMessageRecord>();
        for (FollowMessageRecord record : records) {
            if (record.gameId == gameId && record.typeId == typeId) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * Removes every record with that displayTime, not just the first.
     */
    public synchronized void remove(long displayTime) {
        for (Iterator<FollowMessageRecord> it = records.iterator(); it.hasNext(); ) {
            if (it.next().displayTime == displayTime) {
                it.remove();
            }
        }
    }

    private void load(SharedPreferences prefs) {
        try {
            // A missing "records" value reads as an empty array.
            JSONArray array = new JSONArray(prefs.getString("records", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                FollowMessageRecord record = new FollowMessageRecord();
                record.msgId = json.optLong("msgId");
                record.gameId = json.optInt("gameId");
                record.typeId = json.optInt("typeId");
                record.ucId = json.optInt("ucId");
                record.displayTime = json.optLong("displayTime");
                records.add(record);
            }
        } catch (JSONException e) {
            // Bad JSON discards any records added before the failure, leaving the cache empty.
            records.clear();
        }
    }

    public static void save(Context context, FollowMessageCache cache) {
        JSONArray array = new JSONArray();
        // Locking the cache keeps the list from changing while it is serialized.
        synchronized (cache) {
            try {
                for (FollowMessageRecord record : cache.records) {
                    array.put(new JSONObject().put("msgId", record.msgId).put("gameId", record.gameId)
                            .put("typeId", record.typeId).put("ucId", record.ucId).put("displayTime", record.displayTime));
                }
            } catch (JSONException e) {
                // If a record cannot be serialized, nothing is written and the saved records stay
                // as they were.
                return;
            }
        }
        // apply writes in the background.
        prefs(context).edit().putString("records", array.toString()).apply();
    }
}
