/*
 * Stores gift subscriptions in the subscribe table of client.db through its own DatabaseHelper.
 * save overwrites any row with the same scene id, delete removes it, and findAll returns every
 * subscription in remind-time order.
 */
package cn.brivovia.gamemanager.yz.model.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.brivovia.gamemanager.yz.model.db.DatabaseHelper;
import cn.brivovia.gamemanager.yz.model.pojo.SubscribeRecord;

import java.util.ArrayList;
import java.util.List;

/** The gift subscriptions (table subscribe of client.db), one per scene id. */
public class SubscribeRecordDao {

    private final DatabaseHelper helper;

    public SubscribeRecordDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    public void save(SubscribeRecord record) {
        ContentValues v = new ContentValues();
        v.put("scene_id", record.sceneId);
        v.put("game_id", record.gameId);
        v.put("name", record.name);
        v.put("icon_url", record.iconUrl);
        v.put("valid", record.valid);
        v.put("remind_time", record.remindTime);
        // replace deletes any row with the same scene_id primary key and inserts this one, so
        // saving the same scene twice leaves a single row with the newer values.
        helper.getWritableDatabase().replace("subscribe", null, v);
    }

    public void delete(long sceneId) {
        helper.getWritableDatabase().delete("subscribe", "scene_id=?", new String[] {String.valueOf(sceneId)});
    }

    public List<SubscribeRecord> findAll() {
        List<SubscribeRecord> list = new ArrayList<SubscribeRecord>();
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT scene_id, game_id, name, icon_url, valid, remind_time FROM subscribe ORDER BY remind_time", null);
        try {
            while (c.moveToNext()) {
                SubscribeRecord s = new SubscribeRecord();
                s.sceneId = c.getLong(0);
                s.gameId = c.getInt(1);
                s.name = c.getString(2);
                s.iconUrl = c.getString(3);
                s.valid = c.getInt(4);
                s.remindTime = c.getLong(5);
                list.add(s);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
