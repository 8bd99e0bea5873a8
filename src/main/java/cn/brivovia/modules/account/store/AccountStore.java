/*
 * Reads and writes account rows through the content provider at AccountUri.CONTENT_URI, using the
 * application context. Provider errors never reach the caller: each method logs the exception and
 * returns a fallback value of -1, null or 0.
 */
package cn.brivovia.modules.account.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.stat.log.StatLog;

/**
 * 负责对帐号信息进行增删改查
 */
public class AccountStore {

    /**
     * Taken from the application singleton when the store is constructed, so the store does not
     * depend on any activity's lifetime.
     */
    private Context context = BrivoViaClientApplication.getInstance();

    /**
     * 插入一个新的纪录
     * @return 成功返回1，失败返回-1
     */
    public final int insert(AccountRecord record) {
        int result = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("account", record.account);
            values.put("account_type", record.accountType);
            values.put("ucid", record.ucid);
            values.put("cluster_code", record.clusterCode);
            values.put("service_ticket", record.serviceTicket);
            values.put("last_login_time", record.lastLoginTime);
            values.put("ext", record.ext);

            // A non-null Uri from the provider means the row was added. A null Uri or any
            // exception leaves the result at -1.
            if (context.getContentResolver().insert(AccountUri.CONTENT_URI, values) != null) {
               result = 1;
            }
        } catch (Exception e) {
            StatLog.logException(e);
        }
        return result;
    }

    /**
     * 根据帐号和帐号类型来查找帐号
     */
    public final AccountRecord findAccount(String account, int type) {
        // A null or empty account returns null without running a query.
        if (TextUtils.isEmpty(account)) {
            return null;
        }

        // The type is passed as a string because selection arguments are strings; for example,
        // ("bob", 2) binds "bob" and "2".
        return queryRecord("account=? and account_type=?",
                new String[]{account, String.valueOf(type)});
    }

    /**
     * 根据查询条件，按帐号排序查询第一条纪录
     * @param where 查询的条件
     * @param args 参数
     */
    private AccountRecord queryRecord(String where, String[] args) {
        Cursor cursor = null;
        try {
            // Appending LIMIT 1 to the sort order asks for only the first row, ordered by account
            // name.
            cursor = context.getContentResolver().query(AccountUri.CONTENT_URI, null, where, args, "account LIMIT 1");

            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex gives -1 for a missing column, which makes the getter throw; the
                // catch turns that into a null result.
                String account = cursor.getString(cursor.getColumnIndex("account"));
                int accountType = cursor.getInt(cursor.getColumnIndex("account_type"));
                long ucid = cursor.getLong(cursor.getColumnIndex("ucid"));
                String clusterCode = cursor.getString(cursor.getColumnIndex("cluster_code"));
                String serviceTicket = cursor.getString(cursor.getColumnIndex("service_ticket"));
                long lastLoginTime = cursor.getLong(cursor.getColumnIndex("last_login_time"));
                String ext = cursor.getString(cursor.getColumnIndex("ext"));

                return new AccountRecord(account, accountType, ucid, clusterCode, serviceTicket, lastLoginTime, ext);
            }
        } catch (Exception e) {
            StatLog.logException(e);
        } finally {
            // Runs even after the return inside try, so the cursor is closed on every path.
            closeQuietly(cursor);
        }
        return null;
    }

    /**
     * 更新帐号信息
     * @param values 更新的字段内容
     * @param where 更新的条件
     * @param args 更新条件的参数
     */
    public final int update(ContentValues values, String where, String[] args) {
        int result = 0;
        try {
            // Returns the number of rows the provider reports as changed, or 0 after an exception.
            result = context.getContentResolver().update(AccountUri.CONTENT_URI, values, where, args);
        } catch (Exception e) {
            StatLog.logException(e);
        }
        return result;
    }

    /**
     * 安全地关闭Cursor
     */
    private static void closeQuietly(Cursor c) {
        if (c != null && !c.isClosed())
            try {
                c.close();
            } catch (Exception e) {
                StatLog.logException(e);
            }
    }

}
