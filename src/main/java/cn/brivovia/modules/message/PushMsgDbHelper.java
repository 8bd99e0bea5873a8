/*
 * Stores PushMsg records in a single SQLite table and returns them filtered by their display
 * window and shown flags. Every query compares against the current time in whole seconds, so
 * stored times must be in seconds, as PushMsg.fromJson produces. Queries run select * and
 * parseCursor reads columns by index, so the column order in onCreate and the index order in
 * parseCursor must stay in step. Failures are swallowed: queries return null and writes return
 * negative codes.
 */
package cn.brivovia.modules.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.SparseArray;

public class PushMsgDbHelper extends SQLiteOpenHelper {
    public static String tableName = "tb_pushmsg";

    private static PushMsgDbHelper instance = null;

    /**
     * Double-checked lazy singleton; only the first caller's context reaches the constructor, and
     * later contexts are ignored.
     */
    public static PushMsgDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PushMsgDbHelper.class) {
                if (instance == null) {
                    instance = new PushMsgDbHelper(context);
                }
            }
        }

        return instance;
    }

    private PushMsgDbHelper(Context context) {
        // Database file db_pushmsg at schema version 1; because onUpgrade does nothing, raising
        // this version would not change the table.
        super(context, "db_pushmsg", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The table has no primary key or unique constraint, so inserting the same msgid twice
            // keeps both rows. If this statement fails, the exception is swallowed and later
            // queries throw and return null.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(msgid TEXT,title TEXT,summary TEXT,targetLocation TEXT,imageUrl TEXT,msgType INTEGER,showStyle INTEGER,showPosition INTEGER,startTime INTEGER,endTime INTEGER,showStartTime INTEGER,showEndTime INTEGER,exts TEXT,isShowed INTEGER DEFAULT 0,isScreenShowed INTEGER DEFAULT 0,isToolbarShowed INTEGER DEFAULT 0,other1 TEXT,other2 TEXT,other3 TEXT,other4 TEXT,other5 TEXT)");
            Log.d("PushMsgDBHelper", "onCreate");
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // no update.
    }

    /**
     * 获取有效期内的推送消息(有效范围不包括展示时间)
     *
     * @return 有效的消息列表
     */
    public final SparseArray<PushMsg> queryAllPushMsg() {
        Cursor cursor = null;
        SparseArray<PushMsg> msgs = null;
        try {
            // Seconds since the epoch as a string; SQLite applies the INTEGER column affinity to
            // the bound text, so the comparison is numeric.
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            // Only the end of the display window matters here: a row is returned while showEndTime
            // is at or after now, whether or not it has started or been shown.
            cursor = getWritableDatabase().rawQuery("select * from " + tableName + " where showEndTime>= ?",
                    new String[]{now});
            msgs = parseCursor(cursor);
            Log.d("PushMsgDBHelper", "queryAllPushMsg " + msgs.size());
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return msgs;
    }

    /**
     * 获取所有有效的推送消息
     *
     * @return 有效的消息列表
     */
    public final SparseArray<PushMsg> queryAllValidPushMsg() {
        Cursor cursor = null;
        SparseArray<PushMsg> msgs = null;
        try {
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            // Both ends are inclusive: with now at 100, a row with showStartTime 90 and
            // showEndTime 100 matches, provided isShowed is still 0.
            cursor = getWritableDatabase().rawQuery(
                    "select * from " + tableName + " where showStartTime<= ? and showEndTime>= ? and isShowed= ?",
                    new String[]{now, now, "0"});
            msgs = parseCursor(cursor);
            Log.d("PushMsgDBHelper", "queryAllValidPushMsg " + msgs.size());
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return msgs;
    }

    /**
     * 获取最新一条有效的推送弹窗消息
     *
     * @return 有效的消息列表
     */
    public final SparseArray<PushMsg> queryValidScreenPushMsg() {
        Cursor cursor = null;
        SparseArray<PushMsg> msgs = null;
        try {
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            // Screen candidates have showPosition 2 or 4; ordering by showStartTime descending
            // with limit 1 leaves at most one entry, the most recently started.
            cursor = getWritableDatabase().rawQuery(
                    "select * from " + tableName + " where showStartTime<= ? and showEndTime>= ? and isScreenShowed= ? and (showPosition= '2' or showPosition= '4' )order by showStartTime desc limit 1",
                    new String[]{now, now, "0"});
            msgs = parseCursor(cursor);
            Log.d("PushMsgDBHelper", "queryAllValidScreenPushMessage " + msgs.size());
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return msgs;
    }

    /**
     * 获取最新一条有效的推送Toolbar消息
     *
     * @return 有效的消息列表
     */
    public final SparseArray<PushMsg> queryValidToolbarPushMsg() {
        Cursor cursor = null;
        SparseArray<PushMsg> msgs = null;
        try {
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            // Same as the screen query but for showPosition 3 or 4 and the isToolbarShowed flag,
            // so a position 4 message can qualify for both.
            cursor = getWritableDatabase().rawQuery(
                    "select * from " + tableName + " where showStartTime<= ? and showEndTime>= ? and isToolbarShowed= ? and (showPosition= '3' or showPosition= '4' )order by showStartTime desc limit 1",
                    new String[]{now, now, "0"});
            msgs = parseCursor(cursor);
            Log.d("PushMsgDBHelper", "queryAllValidToolbarPushMsg " + msgs.size());
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return msgs;
    }

    /**
     * 插入推送消息
     *
     * @param pushMsg 新的推送消息
     * @return -1 表示失败
     */
    public final int insertPushMsg(PushMsg pushMsg) {
        // Result codes are 0 when the row is added, -1 when SQLite's insert reports failure, and
        // -2 when an exception is thrown, such as for a null pushMsg.
        int result = -2;
        try {
            ContentValues values = new ContentValues();
            values.put("msgid", pushMsg.msgId);
            values.put("title", pushMsg.title);
            values.put("summary", pushMsg.summary);
            values.put("targetLocation", pushMsg.targetLocation);
            values.put("imageUrl", pushMsg.imageUrl);
            values.put("msgType", pushMsg.msgType);
            values.put("showStyle", pushMsg.showStyle);
            values.put("showPosition", pushMsg.showPosition);
            values.put("startTime", pushMsg.startTime);
            values.put("endTime", pushMsg.endTime);
            values.put("showStartTime", pushMsg.showStartTime);
            values.put("showEndTime", pushMsg.showEndTime);
            values.put("exts", pushMsg.exts);
            values.put("isShowed", pushMsg.isShowed);
            values.put("isScreenShowed", pushMsg.isScreenShowed);
            values.put("isToolbarShowed", pushMsg.isToolbarShowed);
            values.put("other1", pushMsg.other1);
            values.put("other2", pushMsg.other2);
            values.put("other3", pushMsg.other3);
            values.put("other4", pushMsg.other4);
            values.put("other5", pushMsg.other5);
            result = getWritableDatabase().insert(tableName, null, values) == -1 ? -1 : 0;
        } catch (Exception e) {
            // ignore.
        }

        return result;
    }

    /**
     * Package-private update keyed on msgid; because msgid is not unique, every row sharing it is
     * changed. It returns 0 if any row changed, -1 if none matched and -2 on an exception.
     */
    int updatePushMsg(String msgId, ContentValues values) {
        int result = -2;
        try {
            int rows = getWritableDatabase().update(tableName, values, "msgid=?", new String[]{msgId});
            result = rows <= 0 ? -1 : 0;
        } catch (Exception e) {
            // ignore.
        }
        return result;
    }

    /**
     * Keys the result by msgId.hashCode(), so rows with the same msgid or colliding hashes
     * collapse to the last one read. A row with a null msgid throws, which makes the calling query
     * return null. SparseArray orders entries by key, not by row order.
     */
    private static SparseArray<PushMsg> parseCursor(Cursor cursor) {
        SparseArray<PushMsg> msgs = new SparseArray<>();
        while (cursor.moveToNext()) {
            PushMsg msg = new PushMsg();
            msg.msgId = cursor.getString(0);
            msg.title = cursor.getString(1);
            msg.summary = cursor.getString(2);
            msg.targetLocation = cursor.getString(3);
            msg.imageUrl = cursor.getString(4);
            msg.msgType = cursor.getInt(5);
            msg.showStyle = cursor.getInt(6);
            msg.showPosition = cursor.getInt(7);
            msg.startTime = cursor.getLong(8);
            msg.endTime = cursor.getLong(9);
            msg.showStartTime = cursor.getLong(10);
            msg.showEndTime = cursor.getLong(11);
            msg.exts = cursor.getString(12);
            msg.isShowed = cursor.getInt(13);
            msg.isScreenShowed = cursor.getInt(14);
            msg.isToolbarShowed = cursor.getInt(15);
            msg.other1 = cursor.getString(16);
            msg.other2 = cursor.getString(17);
            msg.other3 = cursor.getString(18);
            msg.other4 = cursor.getString(19);
            msg.other5 = cursor.getString(20);

            msgs.put(msg.msgId.hashCode(), msg);
        }
        return msgs;
    }
}
