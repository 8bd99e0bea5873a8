/*
 * Reads and writes the gift table of client.db through its own DatabaseHelper. Every read goes
 * through query, which maps the COLUMNS onto GiftRecord by position and returns rows in store_id
 * order. The finders then pick one element from that list.
 */
package cn.brivovia.gamemanager.yz.model.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.brivovia.gamemanager.yz.model.db.DatabaseHelper;
import cn.brivovia.gamemanager.yz.model.pojo.GiftRecord;

import java.util.ArrayList;
import java.util.List;

/** The gifts (table gift of client.db), by scene id or by their row id (storeId). */
public class GiftRecordDao {

    /**
     * The cursor indexes in query follow this order, so a column added here must be read at the
     * matching index.
     */
    private static final String COLUMNS = "store_id, scene_id, game_id, gift_type, name, icon_url, valid, "
            + "exchange_start_time, exchange_end_time, data";

    private final DatabaseHelper helper;

    public GiftRecordDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    public void insert(GiftRecord gift) {
        ContentValues v = new ContentValues();
        v.put("scene_id", gift.sceneId);
        v.put("game_id", gift.gameId);
        v.put("gift_type", gift.giftType);
        v.put("name", gift.name);
        v.put("icon_url", gift.iconUrl);
        v.put("valid", gift.valid);
        v.put("exchange_start_time", gift.exchangeStartTime);
        v.put("exchange_end_time", gift.exchangeEndTime);
        v.put("data", gift.data);
        // insert returns the new row id, or -1 on failure, and that value becomes storeId.
        gift.storeId = (int) helper.getWritableDatabase().insert("gift", null, v);
    }

    /**
     * Removes every row of that scene, since scene_id is not unique in this table.
     */
    public void deleteBySceneId(long sceneId) {
        helper.getWritableDatabase().delete("gift", "scene_id=?", new String[] {String.valueOf(sceneId)});
    }

    public GiftRecord findBySceneId(long sceneId) {
        List<GiftRecord> list = query("scene_id=?", String.valueOf(sceneId));
        // Several rows may share a scene id. The last one in store_id order is the most recently
        // inserted; for example, store ids 3 and 7 for one scene return 7.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public GiftRecord findByStoreId(int storeId) {
        List<GiftRecord> list = query("store_id=?", String.valueOf(storeId));
        // store_id is the primary key, so the list holds at most one record.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<GiftRecord> findAll() {
        return query(null);
    }

    private List<GiftRecord> query(String where, String... args) {
        List<GiftRecord> list = new ArrayList<GiftRecord>();
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM gift"
                + (where == null ? "" : " WHERE " + where) + " ORDER BY store_id", where == null ? null : args);
        try {
            while (c.moveToNext()) {
                GiftRecord g = new GiftRecord();
                // body, iconPath, remark and subscribeType have no column, so read records leave
                // them null or 0.
                g.storeId = c.getInt(0);
                g.sceneId = c.getLong(1);
                g.gameId = c.getInt(2);
                g.giftType = c.getInt(3);
                g.name = c.getString(4);
                g.iconUrl = c.getString(5);
                g.valid = c.getInt(6);
                g.exchangeStartTime = c.getLong(7);
                g.exchangeEndTime = c.getLong(8);
                g.data = c.getString(9);
                list.add(g);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
