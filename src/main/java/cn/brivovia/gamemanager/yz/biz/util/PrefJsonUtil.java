/*
 * Keeps a JSON object serialized under a preference key: getJson parses it, and saveMap and remove
 * read, change and rewrite the whole object.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/** A JSON object kept as a string under one preference key (e.g. notification ids and their times). */
public class PrefJsonUtil {

    /** The stored object; empty when nothing or something unreadable is stored. */
    public static JSONObject getJson(String prefKey) {
        String s = BrivoViaClientApplication.getInstance().getPrefs().getString(prefKey, null);
        if (s != null) {
            try {
                return new JSONObject(s);
            } catch (JSONException e) {
                // Unreadable text falls through to an empty object, and the next save replaces the
                // stored text with it.
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /** Adds the entries of map to the stored object (an entry with the same name is replaced). */
    public static synchronized void saveMap(Map map, String prefKey) {
        // Both writers are synchronized on the class, so two updates in this process cannot
        // overwrite each other's read-modify-write; getJson alone takes no lock.
        JSONObject json = getJson(prefKey);
        try {
            for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry e = (Map.Entry) it.next();
                json.put(String.valueOf(e.getKey()), e.getValue());
            }
        } catch (JSONException e) {
            // A value JSONObject rejects ends the loop; entries put before it are still saved
            // below.
            e.printStackTrace();
        }
        save(json, prefKey);
    }

    public static synchronized void remove(String name, String prefKey) {
        JSONObject json = getJson(prefKey);
        json.remove(name);
        save(json, prefKey);
    }

    private static void save(JSONObject json, String prefKey) {
        // commit writes synchronously, so the new text is stored before the writer returns.
        BrivoViaClientApplication.getInstance().getPrefs().edit().putString(prefKey, json.toString()).commit();
    }
}
