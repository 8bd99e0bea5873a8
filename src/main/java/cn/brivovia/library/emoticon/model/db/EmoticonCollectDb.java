/*
 * Stores the current account's collected emoticons in the emoticon_conllect SQLite table, with
 * every row scoped by the ucid that AccountSession reports at call time. createTable builds the
 * table and a ucid index on a database the caller passes in. The instance methods go through this
 * wrapper's readable and writable handles. Rows are matched by ucid plus code: isCollected tests
 * for one, addEmoticon inserts, updateEmoticon overwrites, removeEmoticons deletes, and getCount
 * and getAllEmoticons read. Exceptions are caught inside each method and show up only as return
 * values such as -1, false, 0 or an empty list.
 */
package cn.brivovia.library.emoticon.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.im.push.util.log.PushLog;
import cn.brivovia.library.emoticon.model.pojo.EmoticonInfo;
import cn.brivovia.library.storage.db.DbHelperFactory;
import cn.brivovia.library.storage.db.DbHelperWrapper;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情收藏
 *
 */
public class EmoticonCollectDb extends DbHelperWrapper {

    /**
     * Wraps the helper that DbHelperFactory returns for the application instance, so getReadableDb
     * and getWritableDb below open that helper's database.
     */
    protected EmoticonCollectDb() {
        super(DbHelperFactory.getHelper(BrivoViaClientApplication.getInstance()));
    }

    /**
     * 创建表情收藏表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String TABLE_NAME = "emoticon_conllect";
        String INDEX_NAME = "index_" + TABLE_NAME;
        String ifNotExistsSql = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order is load-bearing: getAllEmoticons reads by position, with _id at 0, ucid at
        // 1, code at 2 through format at 12, and updateTime at 13. Inserting or reordering a
        // column here shifts those indexes. ucid, code, url, width, height and format are NOT
        // NULL, so a null url or format makes the insert fail.
        db.execSQL("CREATE TABLE "
            + ifNotExistsSql
            + "\"emoticon_conllect\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ucid\" INTEGER NOT NULL ,\"code\" TEXT NOT NULL ,\"word\" TEXT ,\"fileName\" TEXT ,\"thumbFileName\" TEXT ,\"url\" TEXT NOT NULL ,\"thumb\" TEXT ,\"originalUrl\" TEXT ,\"pkgId\" TEXT ,\"width\" INTEGER NOT NULL ,\"height\" INTEGER NOT NULL ,\"format\" TEXT NOT NULL ,\"updateTime\" INTEGER);");
        // ifNotExists also guards the index, so with false both statements throw if the objects
        // already exist.
        db.execSQL("CREATE INDEX " + ifNotExistsSql + INDEX_NAME + " on " + TABLE_NAME + " (ucid);");
    }

    /**
     * Counts the rows with the current ucid and this code. A null or empty code returns false
     * without a query. The code is passed as a bind argument, while the integer ucid is
     * concatenated into the SQL.
     */
    public boolean isCollected(String code) {
        Cursor cursor = null;
        boolean result = false;
        int ucid = AccountSession.getInstance().getUcid();
        try {
            if (!TextUtils.isEmpty(code)) {
                String sql = "select count(1) from emoticon_conllect where ucid=" + ucid + " and code=?";
                cursor = getReadableDb().rawQuery(sql, new String[]{code});
                // A count query yields exactly one row; this check only avoids reading from an
                // empty cursor.
                if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                    result = cursor.getInt(0) > 0;
                }
            }
        } catch (Exception e) {
            PushLog.error("queryStrangeInfo", "queryStrangeInfo error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the new row id, or -1 when the info is null, its code is empty, or the insert fails.
     * The table has no unique constraint on ucid plus code, so adding the same code twice stores
     * two rows.
     */
    public final long addEmoticon(EmoticonInfo emoticonInfo) {
        int ucid = AccountSession.getInstance().getUcid();
        long result = -1;
        try {
            if (emoticonInfo != null && !TextUtils.isEmpty(emoticonInfo.getCode())) {
                SQLiteDatabase db = getWritableDb();
                ContentValues values = new ContentValues();
                values.put("ucid", ucid);
                values.put("code", emoticonInfo.getCode());
                values.put("word", emoticonInfo.getWord());
                values.put("fileName", emoticonInfo.getFileName());
                values.put("thumbFileName", emoticonInfo.getThumbFileName());
                values.put("url", emoticonInfo.getUrl());
                values.put("thumb", emoticonInfo.getThumb());
                values.put("originalUrl", emoticonInfo.getOriginalUrl());
                values.put("pkgId", emoticonInfo.getPkgId());
                values.put("width", emoticonInfo.getWidth());
                values.put("height", emoticonInfo.getHeight());
                values.put("format", emoticonInfo.getFormat());
                // The stored time comes from createTime, and zero or a negative value falls back
                // to now. For example, createTime 0 stores System.currentTimeMillis().
                // getAllEmoticons sorts on this column, newest first.
                long updateTime = emoticonInfo.getCreateTime();
                if (updateTime <= 0) {
                    updateTime = System.currentTimeMillis();
                }
                values.put("updateTime", updateTime);
                result = db.insert("emoticon_conllect", null, values);
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Writes the same columns as addEmoticon into every row matching the current ucid and this
     * code. It returns the number of rows changed, which is 0 when nothing matches, or -1 on bad
     * input or an exception.
     */
    public final int updateEmoticon(EmoticonInfo emoticonInfo) {
        int ucid = AccountSession.getInstance().getUcid();
        int result = -1;
        try {
            if (emoticonInfo != null && !TextUtils.isEmpty(emoticonInfo.getCode())) {
                SQLiteDatabase db = getWritableDb();
                ContentValues values = new ContentValues();
                values.put("ucid", ucid);
                values.put("code", emoticonInfo.getCode());
                values.put("word", emoticonInfo.getWord());
                values.put("fileName", emoticonInfo.getFileName());
                values.put("thumbFileName", emoticonInfo.getThumbFileName());
                values.put("url", emoticonInfo.getUrl());
                values.put("thumb", emoticonInfo.getThumb());
                values.put("originalUrl", emoticonInfo.getOriginalUrl());
                values.put("pkgId", emoticonInfo.getPkgId());
                values.put("width", emoticonInfo.getWidth());
                values.put("height", emoticonInfo.getHeight());
                values.put("format", emoticonInfo.getFormat());
                long updateTime = emoticonInfo.getCreateTime();
                if (updateTime <= 0) {
                    updateTime = System.currentTimeMillis();
                }
                values.put("updateTime", updateTime);
                result = db.update("emoticon_conllect", values, buildWhereClause("ucid", "code"), toStringArgs(String.valueOf(ucid), emoticonInfo.getCode()));
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Runs one delete per non-empty code, with no enclosing transaction, so an exception midway
     * keeps the earlier deletes and returns -1. Success returns 1 whatever the number of rows
     * removed. A non-positive ucid, or a null array (which throws inside the try), also yields -1.
     */
    public final int removeEmoticons(String[] emoticonCode) {
        int ucid = AccountSession.getInstance().getUcid();
        if (ucid > 0) {
            try {
                for (String code : emoticonCode) {
                    if (!TextUtils.isEmpty(code)) {
                        String sql = "delete from emoticon_conllect where ucid=" + ucid + " and code=?";
                        getWritableDb().execSQL(sql, new Object[]{code});
                    }
                }
                return 1;
            } catch (Exception ignore) {
            }
        }
        return -1;
    }

    /**
     * Returns 0 both when the account has no rows and when ucid is not positive or the query
     * fails.
     */
    public final int getCount() {
        Cursor cursor = null;
        int result = 0;
        int ucid = AccountSession.getInstance().getUcid();
        if (ucid > 0) {
            try {
                String sql = "select count(1) from emoticon_conllect where ucid=" + ucid;
                cursor = getReadableDb().rawQuery(sql, null);
                if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                    result = cursor.getInt(0);
                }
            } catch (Exception e) {
                PushLog.error("queryStrangeInfo", "queryStrangeInfo error", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns the account's emoticons, most recent updateTime first. Fields are copied by column
     * position, and _id, ucid and updateTime are not copied back. If a row fails, the items
     * already read are still returned.
     */
    public final List<EmoticonInfo> getAllEmoticons() {
        Cursor cursor = null;
        List<EmoticonInfo> result = new ArrayList<EmoticonInfo>();
        int ucid = AccountSession.getInstance().getUcid();
        if (ucid > 0) {
            try {
                String sql = "select * from emoticon_conllect where ucid=" + ucid + " order by updateTime desc";
                cursor = getReadableDb().rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    EmoticonInfo emoticonInfo = new EmoticonInfo();
                    emoticonInfo.setCode(cursor.getString(2));
                    emoticonInfo.setWord(cursor.getString(3));
                    emoticonInfo.setFileName(cursor.getString(4));
                    emoticonInfo.setThumbFileName(cursor.getString(5));
                    emoticonInfo.setUrl(cursor.getString(6));
                    emoticonInfo.setThumb(cursor.getString(7));
                    emoticonInfo.setOriginalUrl(cursor.getString(8));
                    emoticonInfo.setPkgId(cursor.getString(9));
                    emoticonInfo.setWidth(cursor.getInt(10));
                    emoticonInfo.setHeight(cursor.getInt(11));
                    emoticonInfo.setFormat(cursor.getString(12));
                    result.add(emoticonInfo);
                }
            } catch (Exception e) {
                PushLog.error("queryStrangeInfo", "queryStrangeInfo error", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }
}
