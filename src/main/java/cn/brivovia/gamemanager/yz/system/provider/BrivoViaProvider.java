/*
 * Exposes one SQLite table through a ContentProvider. Every query, insert, update and delete
 * resolves its Uri through getType to a table name, then runs the matching SQLiteDatabase call on
 * the DatabaseHelper opened in onCreate. Only the path "stat" under the provider's authority is
 * matched, so any other Uri fails with IllegalArgumentException before the database is touched.
 */
package cn.brivovia.gamemanager.yz.system.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import cn.brivovia.gamemanager.yz.model.db.DatabaseHelper;

/**
 *
 * 9Game 内容提供者<br/>
 */
public class BrivoViaProvider extends ContentProvider {

	private DatabaseHelper dbHelper;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		// Match code 1 is the only code getType accepts, so adding a table means adding a URI here
		// and a case in getType.
		uriMatcher.addURI("cn.brivovia.gamemanager.yz.privider", "stat", 1);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.delete(getType(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 1:
			return "stat";
		default:
			throw new IllegalArgumentException("未知Uri:" + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insert returns -1 on failure, which becomes a null result; otherwise the new row id is
		// appended to the Uri, so row 7 gives .../stat/7.
		long rowid = db.insert(getType(uri), null, values);
		if (rowid != -1) {
			return Uri.withAppendedPath(uri, String.valueOf(rowid));
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(this.getContext().getApplicationContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		return db.query(getType(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.update(getType(uri), values, selection, selectionArgs);
	}

}
