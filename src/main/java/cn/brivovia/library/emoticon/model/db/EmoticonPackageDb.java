/*
 * Keeps the current account's emoticon package metadata in the emoticon_package table, with every
 * row scoped by the ucid from AccountSession. saveOrUpdatePackage is the only public write: it
 * calls isPackageExists and then either updatePackage or insertPackage for the same ucid and
 * pkgId. getAllPackages and getPackage run select * queries and turn each row into an object
 * through cursorToPackage, which reads columns by position. Exceptions are caught inside each
 * method, and the methods that read ucid do nothing when it is not positive.
 */
package cn.brivovia.library.emoticon.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.im.push.util.log.PushLog;
import cn.brivovia.library.emoticon.model.pojo.EmoticonPackageInfo;
import cn.brivovia.library.storage.db.DbHelperFactory;
import cn.brivovia.library.storage.db.DbHelperWrapper;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;
import java.util.List;

public class EmoticonPackageDb extends DbHelperWrapper {

    /**
     * Wraps the helper that DbHelperFactory returns for the application instance. getReadableDb
     * and getWritableDb below use this helper.
     */
    protected EmoticonPackageDb() {
        super(DbHelperFactory.getHelper(BrivoViaClientApplication.getInstance()));
    }

    /**
     * 创建表情包表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String TABLE_NAME = "emoticon_package";
        String INDEX_NAME = "index_" + TABLE_NAME;
        String ifNotExistsSql = ifNotExists ? "IF NOT EXISTS " : "";
        // cursorToPackage reads this column order by index, pkgId at 2 through sort at 12, so
        // adding or moving a column breaks the mapping. updateTime at 13 is not read back. pkgId,
        // title, version and logoUrl are NOT NULL.
        db.execSQL("CREATE TABLE "
            + ifNotExistsSql
            + "\"emoticon_package\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ucid\" INTEGER NOT NULL ,\"pkgId\" TEXT NOT NULL ,\"title\" TEXT NOT NULL ,\"version\" TEXT NOT NULL ,\"logoUrl\" TEXT NOT NULL ,\"bannerUrl\" TEXT ,\"copyRight\" TEXT ,\"type\" INTEGER ,\"price\" INTEGER ,\"remark\" TEXT ,\"summary\" TEXT ,\"sort\" INTEGER ,\"updateTime\" INTEGER);");
        // Every query here filters on ucid, which this index covers.
        db.execSQL("CREATE INDEX " + ifNotExistsSql + INDEX_NAME + " on " + TABLE_NAME + " (ucid);");
    }

    /**
     * 保存或者更新一个表情包
     *
     * @param emoticonPackageInfo 表情包信息
     * @return Pair&lt;是否操作成功, 是否是更新操作&gt;
     */
    public final Pair<Boolean, Boolean> saveOrUpdatePackage(EmoticonPackageInfo emoticonPackageInfo) {
        // The argument must be non-null, because getPkgId is called here outside any try. For
        // example, an existing pkgId whose update changes one row gives (true, true), and a new
        // pkgId whose insert returns a row id gives (true, false). A non-positive ucid skips the
        // existence check and the insert, giving (false, false).
        Pair<Boolean, Boolean> result;
        if (isPackageExists(emoticonPackageInfo.getPkgId())) { // already exists
            // A -1 from a failed update and a 0 from an update that matched nothing both count as
            // failure here.
            result = new Pair<Boolean, Boolean>(updatePackage(emoticonPackageInfo) > 0, true);
        } else {
            result = new Pair<Boolean, Boolean>(insertPackage(emoticonPackageInfo) != -1, false);
        }
        return result;
    }

    /**
     * 判断表情包是否存在
     *
     * @param pkgId 表情包的id
     * @return 是否存在
     */
    private boolean isPackageExists(String pkgId) {
        Cursor cursor = null;
        boolean result = false;
        int ucid = AccountSession.getInstance().getUcid();
        if (ucid > 0) {
            try {
                // Only the count matters; the pkgId is passed as a bind argument, and any
                // exception is logged and read as not existing.
                String sql = "select count(1) from emoticon_package where ucid=" + ucid + " and pkgId=?";
                cursor = getReadableDb().rawQuery(sql, new String[]{pkgId});
                if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                    result = cursor.getInt(0) > 0;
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
     * 保存一个表情包
     *
     * @param packageInfo 表情包信息
     * @return -1 表示失败
     */
    private long insertPackage(EmoticonPackageInfo packageInfo) {
        // Sets updateTime to the current time only here. It returns the row id, or -1 when ucid is
        // not positive or the insert throws.
        int ucid = AccountSession.getInstance().getUcid();
        long result = -1;
        if (ucid > 0) {
            try {
                SQLiteDatabase db = getWritableDb();
                ContentValues values = new ContentValues();
                values.put("ucid", ucid);
                values.put("pkgId", packageInfo.getPkgId());
                values.put("title", packageInfo.getTitle());
                values.put("version", packageInfo.getVersion());
                values.put("logoUrl", packageInfo.getLogoUrl());
                values.put("bannerUrl", packageInfo.getBannerUrl());
                values.put("copyRight", packageInfo.getCopyRight());
                values.put("type", packageInfo.getType());
                values.put("price", packageInfo.getPrice());
                values.put("remark", packageInfo.getRemark());
                values.put("summary", packageInfo.getSummary());
                values.put("sort", packageInfo.getSort());
                values.put("updateTime", System.currentTimeMillis());
                result = db.insert("emoticon_package", null, values);
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    /**
     * 更新一个表情包信息
     *
     * @param packageInfo 表情包信息
     * @return >0 表示影响行数
     */
    private int updatePackage(EmoticonPackageInfo packageInfo) {
        // Unlike insertPackage, this leaves updateTime untouched, so the row keeps its original
        // insert time. It returns the number of rows matched by ucid and pkgId, or -1 when ucid is
        // not positive or an exception is caught.
        int ucid = AccountSession.getInstance().getUcid();
        int result = -1;
        if (ucid > 0) {
            try {
                SQLiteDatabase db = getWritableDb();
                ContentValues values = new ContentValues();
                values.put("ucid", ucid);
                values.put("pkgId", packageInfo.getPkgId());
                values.put("title", packageInfo.getTitle());
                values.put("version", packageInfo.getVersion());
                values.put("logoUrl", packageInfo.getLogoUrl());
                values.put("bannerUrl", packageInfo.getBannerUrl());
                values.put("copyRight", packageInfo.getCopyRight());
                values.put("type", packageInfo.getType());
                values.put("price", packageInfo.getPrice());
                values.put("remark", packageInfo.getRemark());
                values.put("summary", packageInfo.getSummary());
                values.put("sort", packageInfo.getSort());
                result = db.update("emoticon_package", values, buildWhereClause("ucid", "pkgId"), toStringArgs(String.valueOf(ucid), packageInfo.getPkgId()));
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    /**
     * 获取所有的表情包信息列表
     *
     * @return 所有的表情包信息列表
     */
    public final List<EmoticonPackageInfo> getAllPackages() {
        // Ordered by ascending sort. Packages with equal sort values come back in no defined
        // order, and an exception midway returns the packages already read.
        Cursor cursor = null;
        List<EmoticonPackageInfo> result = new ArrayList<EmoticonPackageInfo>();
        int ucid = AccountSession.getInstance().getUcid();
        if (ucid > 0) {
            try {
                String sql = "select * from emoticon_package where ucid=" + ucid + " order by sort asc";
                cursor = getReadableDb().rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    EmoticonPackageInfo packageInfo = cursorToPackage(cursor);
                    result.add(packageInfo);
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
     * Returns the first row for this pkgId, or null when no row matches, ucid is not positive, or
     * the query fails.
     */
    public final EmoticonPackageInfo getPackage(String pkgId) {
        EmoticonPackageInfo emoticonPackageInfo = null;
        Cursor cursor = null;
        int ucid = AccountSession.getInstance().getUcid();
        if (ucid > 0) {
            try {
                String sql = "select * from emoticon_package where ucid=" + ucid + " and pkgId = ?";
                cursor = getReadableDb().rawQuery(sql, new String[]{pkgId});
                if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                    emoticonPackageInfo = cursorToPackage(cursor);
                }
            } catch (Exception e) {
                PushLog.error("queryStrangeInfo", "queryStrangeInfo error", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return emoticonPackageInfo;
    }

    /**
     * Expects a cursor from a select * on emoticon_package positioned on a row. The indexes from 2
     * to 12 must match the column order in createTable.
     */
    private static EmoticonPackageInfo cursorToPackage(Cursor cursor) {
        EmoticonPackageInfo packageInfo = new EmoticonPackageInfo();
        packageInfo.setPkgId(cursor.getString(2));
        packageInfo.setTitle(cursor.getString(3));
        packageInfo.setVersion(cursor.getString(4));
        packageInfo.setLogoUrl(cursor.getString(5));
        packageInfo.setBannerUrl(cursor.getString(6));
        packageInfo.setCopyRight(cursor.getString(7));
        packageInfo.setType(cursor.getInt(8));
        packageInfo.setPrice(cursor.getInt(9));
        packageInfo.setRemark(cursor.getString(10));
        packageInfo.setSummary(cursor.getString(11));
        packageInfo.setSort(cursor.getInt(12));
        return packageInfo;
    }
}
