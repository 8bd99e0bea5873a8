/*
 * Keeps a per-package app-clean white list, read and written through the CleanerProvider content
 * URI and backed by a clean_white_list.db file. copyAssetsDBFileToDataFolder puts the bundled copy
 * of that file in the app's databases folder, and updateAppCleanDataBaseWithServerDownload merges
 * a downloaded copy of the app_clean table into the local one. checkAppWhiteList caches the
 * table's row count in a static field, and queryRowFromAppCleanTable returns an item only while
 * that cached count is positive. The insert, update and delete helpers go through the content
 * resolver and leave the cached count as it is.
 */
package com.ali.money.shield.sdk.cleaner.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ali.money.shield.sdk.cleaner.app.AppCleanWhiteListItem;
import com.ali.money.shield.sdk.cleaner.utils.FileUtils;
import com.ali.money.shield.sdk.utils.LogHelper;
import com.ali.money.shield.sdk.utils.QdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AppCleanSQLHelper
{
  /**
   * Column names of the app_clean table, matching the keys used in the queries and ContentValues
   * below.
   */
  public static final String APP_CLEAN_PROTECTED = "app_clean_protected";
  public static final String APP_CLEAN_TYPE = "app_clean_type";
  public static final String APP_CLEAN_WARNING_TYPE = "app_clean_warning";
  public static final String APP_PACKAGE_NAME = "pkg_name";
  public static final String APP_RETAIN_1 = "retain_1";
  public static final String APP_RETAIN_2 = "retain_2";
  public static final String DATABASES_PATH = "/databases/";
  /**
   * Column list for a table with pkg, des, risk and retain columns; the static block below fills
   * it in.
   */
  public static final String[] HISTORY_RAW_PROJECTION;
  public static final String ORIGIN_PKG = "pkg";
  public static final String PACKAGE_DESCRIPTION = "des";
  public static final String RETAIN = "retain";
  public static final String RISK_LEVEL = "risk";
  private static final String logTag = LogHelper.makeLogTag(AppCleanSQLHelper.class);
  /**
   * Cached white-list row count: -1 means not yet known, 0 means the count query threw or the
   * table is empty, and a positive value makes isAppWhiteListValid return true.
   */
  private static int whiteListRowCount = -1;
  /**
   * Projection for app_clean queries; the reads below look each column up by name, so they do not
   * rely on this order.
   */
  public static final String[] APP_MEMORY_CLEAN_PROJECTION = { "_id", "pkg_name", "app_clean_type", "app_clean_protected", "app_clean_warning", "retain_1", "retain_2" };

  static
  {
    HISTORY_RAW_PROJECTION = new String[] { "_id", "pkg", "des", "risk", "retain" };
  }

  /**
   * Runs the COUNT(1) query only while the cached count is negative. A null or empty cursor leaves
   * the count at -1, so the next call queries again. A thrown error sets it to 0, after which this
   * method stops querying and keeps returning false.
   */
  public static boolean checkAppWhiteList(Context context) {
		Cursor localCursor = null;
		try {
			// the row count is only queried once and then cached
			if (whiteListRowCount < 0)
				localCursor = context.getContentResolver().query(CleanerProvider.APP_CLEAN_URI, new String[] { "COUNT(1)" }, null, null, null);
        // Checks that the COUNT(1) result has a row before column 0 of the first row is read.
        if ((localCursor != null) && (localCursor.getCount() > 0)){
        	localCursor.moveToFirst();
        	whiteListRowCount = localCursor.getInt(0);
        }
    }catch (Throwable localThrowable){
    	whiteListRowCount = 0;
    }finally{
    	if (localCursor != null){
    		localCursor.close();
    	}
    }
    return isAppWhiteListValid();
  }

  /**
   * Returns true when the file already exists or the asset copy finishes. It returns false when
   * the folder cannot be made, the empty file cannot be created, or an I/O error occurs, and that
   * error is logged. Being synchronized on the class stops two callers from creating and filling
   * the same file at once.
   */
  public static synchronized boolean copyAssetsDBFileToDataFolder(Context context)
  {
    boolean flag = false;
    try {
    	File databaseFile = context.getDatabasePath("clean_white_list.db");
    	if (databaseFile != null){
    		if (databaseFile.exists()){
    			flag = true;
    		}else{
    			File parentFile = databaseFile.getParentFile();
    		    if ((parentFile.exists()) || (parentFile.mkdirs())){
    		    	if (!databaseFile.createNewFile()){
    		    		flag = false;
    		    	}else{
    		    	  try {
    		    		InputStream localInputStream = context.getAssets().open("clean_white_list.db");
    		    		FileOutputStream localFileOutputStream = new FileOutputStream(databaseFile);
    		    		// The asset is copied in 1024-byte chunks until read returns 0 or -1.
    		    		byte[] arrayOfByte = new byte[1024];
    		            while (true)
    		            {
    		              int bytesRead = localInputStream.read(arrayOfByte);
    		              if (bytesRead <= 0)
    		                break;
    		              localFileOutputStream.write(arrayOfByte, 0, bytesRead);
    		            }
    		            localFileOutputStream.close();
    		            localInputStream.close();
    		            // flag is set only after both streams have closed, so the finally block
    		            // below deletes the file if anything before this point threw.
    		            flag = true;
    		    	  } finally {
    		    		// a partly written file is removed so the next call copies again
    		    		if (!flag)
    		    			databaseFile.delete();
    		    	  }
    		    	}
    		    }else{
    		    	flag =false;
    		    }
    		}
    	}
     }catch (Exception localException){
    	 flag = false;
    	 QdLog.w(logTag, "ERROR =" + localException.getMessage());
     }
     return flag;
  }

  /**
   * Removes every app_clean row through the provider. A RuntimeException is logged and swallowed,
   * so callers get no failure signal.
   */
  public static void deleteAllFromAppWhiteListTable(Context context)
  {
    try
    {
      context.getContentResolver().delete(CleanerProvider.APP_CLEAN_URI, null, null);
    }
    catch (RuntimeException localRuntimeException)
    {
      QdLog.e(logTag, "Failed to delete all rows from App clean white-list table:" + localRuntimeException.getMessage());
    }
  }

  /**
   * Deletes the rows whose pkg_name equals the item's package name. A null item is ignored, and
   * provider errors are only logged.
   */
  public static void deleteRowFromAppWhiteListTable(Context context, AppCleanWhiteListItem appCleanWhiteListItem)
  {
    if (appCleanWhiteListItem == null)
      return;
    try
    {
      context.getContentResolver().delete(CleanerProvider.APP_CLEAN_URI, "pkg_name=?", new String[] { appCleanWhiteListItem.getPackageName() });
    }
    catch (RuntimeException localRuntimeException)
    {
      QdLog.e(logTag, "Failed to delete row from App white-list table:" + localRuntimeException.getMessage());
    }
  }

  /**
   * Inserts one row built from the item's fields and ignores a null item. Unlike the delete
   * helpers, it lets provider exceptions reach the caller.
   */
  public static void insertRowToAppWhiteListTable(Context context, AppCleanWhiteListItem appCleanWhiteListItem)
  {
    if (appCleanWhiteListItem == null)
      return;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("pkg_name", appCleanWhiteListItem.getPackageName());
    localContentValues.put("app_clean_type", Integer.valueOf(appCleanWhiteListItem.getAppCleanType()));
    localContentValues.put("app_clean_protected", Integer.valueOf(appCleanWhiteListItem.getAppCleanProtected()));
    localContentValues.put("app_clean_warning", Integer.valueOf(appCleanWhiteListItem.getAppCleanWarningType()));
    localContentValues.put("retain_1", appCleanWhiteListItem.getRetain1());
    localContentValues.put("retain_2", Integer.valueOf(appCleanWhiteListItem.getRetain2()));
    context.getContentResolver().insert(CleanerProvider.APP_CLEAN_URI, localContentValues);
  }

  /**
   * Reads only the cached count, so it stays false until checkAppWhiteList has seen a positive
   * count.
   */
  public static boolean isAppWhiteListValid()
  {
    return whiteListRowCount > 0;
  }

  /**
   * Returns null when the white list is not valid, packageName is null, no row matches, or the
   * query throws. If several rows share the package name, only the first row is used.
   */
  public static AppCleanWhiteListItem queryRowFromAppCleanTable(Context context, String packageName){
	  AppCleanWhiteListItem localAppCleanWhiteListItem = null;
	  if (checkAppWhiteList(context) && (packageName != null)){
		  Cursor localCursor = null;
		try {
			localCursor = context.getContentResolver().query(CleanerProvider.APP_CLEAN_URI, APP_MEMORY_CLEAN_PROJECTION, "pkg_name=?", new String[] { packageName }, null);
			if ((localCursor != null) && (localCursor.getCount() > 0)){
				localCursor.moveToFirst();
				int appCleanType = localCursor.getInt(localCursor.getColumnIndex("app_clean_type"));
	            int appCleanProtected = localCursor.getInt(localCursor.getColumnIndex("app_clean_protected"));
	            int appCleanWarning = localCursor.getInt(localCursor.getColumnIndex("app_clean_warning"));
	            String retain1 = localCursor.getString(localCursor.getColumnIndex("retain_1"));
	            int retain2 = localCursor.getInt(localCursor.getColumnIndex("retain_2"));
	            localAppCleanWhiteListItem = new AppCleanWhiteListItem(packageName, appCleanType, appCleanProtected, appCleanWarning, retain1, retain2);
			}
		} catch (Throwable localThrowable) {
			// a failed query yields no item
			localAppCleanWhiteListItem = null;
		}finally{
			if (localCursor != null)
				localCursor.close();
		}
	  }
	return localAppCleanWhiteListItem;
  }

  /**
   * Merges rows from the downloaded database at downloadedDbPath into the local app_clean table. When
   * the databases folder is missing, the file is copied whole instead and the copy result is
   * returned.
   */
  public static boolean updateAppCleanDataBaseWithServerDownload(Context context, String downloadedDbPath){
	  // flag becomes true only after every downloaded row has been visited and the transaction
	  // marked successful. An empty downloaded table leaves it false.
	  Cursor downloadedCursor = null;
	  SQLiteDatabase downloadedDb = null;
	  SQLiteDatabase localDb = null;
	  boolean flag = false;
	  try{
		  File dbFile = context.getDatabasePath("clean_white_list.db");
		  if (dbFile == null){
			  QdLog.d(logTag, "############ Error: dbFile == null ############");
		  }else{
			  File parentFile = dbFile.getParentFile();
		      // If the databases folder is missing, the folder is created and the downloaded file
		      // is copied onto the target path instead of merged. The finally block still runs,
		      // with nothing to close.
		      if(!parentFile.exists()){
		    	  parentFile.mkdirs();
			      return FileUtils.copyFile(downloadedDbPath, dbFile.getAbsolutePath(), true);
		      }else{
		    	  // The local database comes from CleanerProvider and is not closed here. The
		    	  // downloaded database is opened by this method and closed in the finally block.
		    	  localDb = CleanerProvider.getSqliteDatabaseForVolume(context, "app_clean", true);
		    	  if (localDb == null){
		    		  QdLog.d(logTag, "############ Error: getSqliteDatabaseForVolume() == null ############");
		    	  }else{
		    		  // the downloaded database is opened read-only
		    		  downloadedDb = SQLiteDatabase.openDatabase(downloadedDbPath, null, SQLiteDatabase.OPEN_READONLY);
		    		  downloadedCursor = downloadedDb.query("app_clean", APP_MEMORY_CLEAN_PROJECTION, null, null, null, null, null);
		    		  if ((downloadedCursor != null) && (downloadedCursor.getCount() > 0)){
		    			  downloadedCursor.moveToFirst();
				    	  // All inserts and updates run in one transaction. If anything outside
				    	  // the per-row try throws, endTransaction runs without
				    	  // setTransactionSuccessful and the whole merge is rolled back.
				    	  localDb.beginTransaction();
				    	  try {
				    		  do{
				    			  Cursor localCursor = null;
				    			  String pkgName = downloadedCursor.getString(downloadedCursor.getColumnIndex("pkg_name"));
		    				      int app_clean_type = downloadedCursor.getInt(downloadedCursor.getColumnIndex("app_clean_type"));
		    				      int app_clean_protected = downloadedCursor.getInt(downloadedCursor.getColumnIndex("app_clean_protected"));
		    				      int app_clean_warning = downloadedCursor.getInt(downloadedCursor.getColumnIndex("app_clean_warning"));
		    				      String app_retain_1 = downloadedCursor.getString(downloadedCursor.getColumnIndex("retain_1"));
		    				      int app_retain_2 = downloadedCursor.getInt(downloadedCursor.getColumnIndex("retain_2"));
		    				      ContentValues localContentValues = new ContentValues();
		    				      localContentValues.put("pkg_name", pkgName);
		    				      localContentValues.put("app_clean_type", Integer.valueOf(app_clean_type));
		    				      localContentValues.put("app_clean_protected", Integer.valueOf(app_clean_protected));
		    				      localContentValues.put("app_clean_warning", Integer.valueOf(app_clean_warning));
		    				      localContentValues.put("retain_1", app_retain_1);
		    				      localContentValues.put("retain_2", Integer.valueOf(app_retain_2));
		    				      // A failing row is logged and skipped while the loop goes on, so
		    				      // the transaction is still committed with the rows that
		    				      // succeeded.
		    				      try {
		    				          localCursor = localDb.query("app_clean", APP_MEMORY_CLEAN_PROJECTION, "pkg_name=?", new String[] { pkgName }, null, null, null);
		    				          if ((localCursor != null) && (localCursor.getCount() > 0)){
		    				        	  // keep the local settings where the downloaded row has none
		    				        	  localCursor.moveToFirst();
		    				        	  // For a package already stored, the local protected
		    				        	  // value always replaces the downloaded one.
		    				        	  int current_protected = localCursor.getInt(localCursor.getColumnIndex("app_clean_protected"));
		    				        	  localContentValues.put("app_clean_protected", Integer.valueOf(current_protected));
		    				        	  int current_warning = localCursor.getInt(localCursor.getColumnIndex("app_clean_warning"));
		    				        	  // The local warning is kept only when the downloaded
		    				        	  // warning is 0. For example, downloaded 0 with local 2
		    				        	  // writes 2, while downloaded 3 with local 2 writes 3.
		    				        	  if ((app_clean_warning == 0) && (current_warning != 0)){
		    				        		  localContentValues.put("app_clean_warning", Integer.valueOf(current_warning));
		    				        	  }
		    				        	  String current_retain_1 = localCursor.getString(localCursor.getColumnIndex("retain_1"));
		    				        	  int current_retain_2 = localCursor.getInt(localCursor.getColumnIndex("retain_2"));
		    				        	  // retain_1 falls back to the local string when the
		    				        	  // downloaded one is null or empty. retain_2 falls back
		    				        	  // to the local value when the downloaded value is 0, the
		    				        	  // same rule as for the warning field.
		    				        	  if (((app_retain_1 == null) || (app_retain_1.length() == 0)) && (current_retain_1 != null))
		    				        		  localContentValues.put("retain_1", current_retain_1);
		    				        	  if ((app_retain_2 == 0) && (current_retain_2 != 0))
		    				        		  localContentValues.put("retain_2", Integer.valueOf(current_retain_2));
		    				        	  // An existing package has its row updated in place. A
		    				        	  // package not yet present is inserted with all of the
		    				        	  // downloaded values.
		    				        	  localDb.update("app_clean", localContentValues, "pkg_name=?", new String[] { pkgName });
		    				          }else{
		    				        	  localDb.insert("app_clean", null, localContentValues);
		    				          }
		    				      } catch (Throwable localThrowable3) {
		    				          String log = "############ Error: update localDatabase failed:" + localThrowable3.getMessage() + " ############";
		    				          QdLog.e(logTag, log);
		    				      }finally{
		    				          if (localCursor != null)
		    				        	  localCursor.close();
		    				      }
				    		  }while(downloadedCursor.move(1));
				    		  localDb.setTransactionSuccessful();
				    		  flag = true;
				    	  } catch (Throwable localThrowable2) {
				    		  QdLog.e(logTag, "############ Error: Delete old data and insert new data failed:" + localThrowable2.getMessage() + " ############");
				    	  }finally{
				    		  localDb.endTransaction();
				    	  }
		    		  }
		    	  }
		      }
		  }
		} catch (Throwable localThrowable1) {
			flag = false;
			QdLog.e(logTag , "############ Error: Update local clean_white_list.db failed:" + localThrowable1.getMessage() + " ############");
		}finally{
	        if (downloadedDb != null)
	        	downloadedDb.close();
	        if (downloadedCursor != null)
	        	downloadedCursor.close();
		}
	  return flag;
  }

  /**
   * Overwrites every column except pkg_name in the rows matching the item's package and returns
   * how many rows changed. A null item returns 0 without touching the provider, and provider
   * exceptions reach the caller.
   */
  public static int updateRowToAppWhiteListTable(Context context, AppCleanWhiteListItem appCleanWhiteListItem)
  {
    int rowsUpdated = 0;
    if (appCleanWhiteListItem == null)
      return rowsUpdated;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("app_clean_type", Integer.valueOf(appCleanWhiteListItem.getAppCleanType()));
    localContentValues.put("app_clean_protected", Integer.valueOf(appCleanWhiteListItem.getAppCleanProtected()));
    localContentValues.put("app_clean_warning", Integer.valueOf(appCleanWhiteListItem.getAppCleanWarningType()));
    localContentValues.put("retain_1", appCleanWhiteListItem.getRetain1());
    localContentValues.put("retain_2", Integer.valueOf(appCleanWhiteListItem.getRetain2()));
    rowsUpdated = context.getContentResolver().update(CleanerProvider.APP_CLEAN_URI, localContentValues, "pkg_name=?", new String[] { appCleanWhiteListItem.getPackageName() });
    return rowsUpdated;
  }
}
