/*
 * Wraps an SQLiteOpenHelper to hand out readable and writable databases, and offers two static
 * helpers that build a two-column SQL equality condition and its matching string arguments.
 */
package cn.brivovia.library.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库辅助类，封装SQLiteOpenHelper，并提供拼接两个字段查询条件的工具方法
 */
public class DbHelperWrapper {
    protected SQLiteOpenHelper helper;

    public DbHelperWrapper(SQLiteOpenHelper helper) {
        super();
        this.helper = helper;
    }

    public final SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }

    public final SQLiteDatabase getReadableDb() {
        return helper.getReadableDatabase();
    }

    /**
     * 只使用前两个字段名
     */
    public static String buildWhereClause(String... args) {
        StringBuffer sb = new StringBuffer();
        // Only indexes 0 and 1 are read: ("id","type","x") gives "id=? AND type=?", and fewer than
        // two names throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            if (i > 0) {
                sb.append(" AND ");
            }
            sb.append(args[i]).append("=?");
        }
        return sb.toString();
    }

    /**
     * 只转换前两个参数
     */
    public static String[] toStringArgs(Object... args) {
        String[] strArgs = new String[2];
        // String.valueOf turns a null element into "null"; arguments past the second are ignored.
        for (int i = 0; i < 2; i++) {
            strArgs[i] = String.valueOf(args[i]);
        }
        return strArgs;
    }
}
