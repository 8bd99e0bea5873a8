/*
 * Keeps three user whitelists (apps by package, directory paths, apk files) as PathInfo lists.
 * Each list is stored as a JSON array in its own file under the app's files directory. A list is
 * loaded on the first get and stays cached in memory. The add and remove methods find entries by
 * path or package, change the cached list, and rewrite the whole file unless save is false.
 * Changes made with save=false are written later by saveAll or the per-list save methods. No
 * locking guards the cached lists.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;

import com.ali.money.shield.sdk.utils.LogHelper;
import com.ali.money.shield.sdk.utils.QdLog;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class WhiteListManager {

	public static final String TAG = LogHelper.makeLogTag(WhiteListManager.class);

	/**
	 * Type codes stamped on each PathInfo by the list it is loaded into or added to; path entries
	 * always get WhiteListTypeDir.
	 */
	public static final int WhiteListTypeDir = 0;
	public static final int WhiteListTypeFile = 1;
	public static final int WhiteListTypeApk = 2;
	public static final int WhiteListTypeApp = 3;

	/**
	 * Directory and file names, resolved under Context.getFilesDir by getListFile.
	 */
	public static final String sWhiteListDir = "whitelist";
	public static final String sAppListFile = "apps";
	public static final String sPathListFile = "paths";
	public static final String sApkListFile = "apks";

	/**
	 * JSON keys used by PathInfo; the display name is stored under "name".
	 */
	public static final String sKeyApp = "name";
	public static final String sKeyPkg = "pkg";
	public static final String sKeyPath = "path";
	public static final String sKeyDesc = "desc";

	Context context;

	ArrayList<PathInfo> appList;
	ArrayList<PathInfo> pathList;
	ArrayList<PathInfo> apkList;

	public WhiteListManager(Context c) {
		context = c;
	}

	public boolean addApkToWhiteList(String name, String pkgname, String apkfile) {
		return addApkToWhiteList(name, pkgname, apkfile, true);
	}

	/**
	 * Keyed on apkfile: an entry with the same path gets its name and package replaced, otherwise
	 * a new entry is appended. A null or empty path never matches, so every such call appends
	 * another entry. Always returns true, even when saving fails.
	 */
	public boolean addApkToWhiteList(String name, String pkgname, String apkfile, boolean save) {
		getApkWhiteList();
		int index = indexOfPath(apkList, apkfile);
		if (index == -1) {
			PathInfo info = new PathInfo(WhiteListTypeApk, name, pkgname, apkfile, null);
			apkList.add(info);
		} else {
			apkList.get(index).name = name;
			apkList.get(index).pkg = pkgname;
		}
		if (save) {
			saveList(apkList, sApkListFile);
		}
		return true;
	}

	public boolean addAppToWhiteList(String name, String pkgname) {
		return addAppToWhiteList(name, pkgname, true);
	}

	/**
	 * Keyed on package name; an existing entry only has its display name changed in effect, since
	 * pkg is set to the same value it matched.
	 */
	public boolean addAppToWhiteList(String name, String pkgname, boolean save) {
		getAppWhiteList();
		int index = indexOfPkg(appList, pkgname);
		if (index == -1) {
			PathInfo info = new PathInfo(WhiteListTypeApp, name, pkgname, null, null);
			appList.add(info);
		} else {
			appList.get(index).name = name;
			appList.get(index).pkg = pkgname;
		}
		if (save) {
			saveList(appList, sAppListFile);
		}
		return true;
	}

	public boolean addPathToWhiteList(String name, String pkgname, String path, String desc) {
		return addPathToWhiteList(name, pkgname, path, desc, true);
	}

	/**
	 * desc is stored only for new entries; updating an existing path keeps its old description.
	 */
	public boolean addPathToWhiteList(String name, String pkgname, String path, String desc,
			boolean save) {
		getPathWhiteList();
		int index = indexOfPath(pathList, path);
		if (index == -1) {
			PathInfo info = new PathInfo(WhiteListTypeDir, name, pkgname, path, desc);
			pathList.add(info);
		} else {
			pathList.get(index).name = name;
			pathList.get(index).pkg = pkgname;
		}
		if (save) {
			saveList(pathList, sPathListFile);
		}
		return true;
	}

	/**
	 * A missing or unreadable file leaves the list empty, or filled up to the bad item, and only
	 * logs the failure. Every later call returns the same cached object, so callers see and can
	 * change the live list.
	 */
	public ArrayList<PathInfo> getApkWhiteList() {
		if (apkList == null) {
			apkList = new ArrayList<PathInfo>();
			loadList(apkList, sApkListFile, WhiteListTypeApk);
		}
		return apkList;
	}

	public ArrayList<PathInfo> getAppWhiteList() {
		if (appList == null) {
			appList = new ArrayList<PathInfo>();
			loadList(appList, sAppListFile, WhiteListTypeApp);
		}
		return appList;
	}

	/**
	 * Builds a new list of package names in stored order; changing it does not touch the cache.
	 */
	public ArrayList<String> getAppWhiteListString() {
		ArrayList<PathInfo> list = getAppWhiteList();
		ArrayList<String> result = new ArrayList<String>();
		for (PathInfo pi : list) {
			result.add(pi.pkg);
		}
		return result;
	}

	public ArrayList<PathInfo> getPathWhiteList() {
		if (pathList == null) {
			pathList = new ArrayList<PathInfo>();
			loadList(pathList, sPathListFile, WhiteListTypeDir);
		}
		return pathList;
	}

	/**
	 * Linear search for the first entry whose path equals the argument. A null list, null path or
	 * empty path gives -1.
	 */
	private static int indexOfPath(ArrayList<PathInfo> list, String path) {
		if (list == null || path == null || path.length() == 0)
			return -1;
		for (int i = 0; i < list.size(); i++) {
			if (path.equals(list.get(i).path)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A missing file makes FileInputStream throw, so the first load on a fresh install returns
	 * false with the list empty. Array items that are not JSON objects are skipped.
	 */
	private boolean loadList(ArrayList<PathInfo> list, String pahtfile, int type) {
		File listFile = getListFile(pahtfile);
		com.alibaba.fastjson.JSONReader reader = null;
		try {
			reader = new com.alibaba.fastjson.JSONReader(new InputStreamReader(new FileInputStream(listFile), "utf-8"));
			// open the context of the top-level array
			reader.startArray();
			while (reader.hasNext()) {
				Object item = reader.readObject();
				if (item instanceof JSONObject) {
					PathInfo pi = PathInfo.fromJson(type, (JSONObject) item);
					list.add(pi);
				}
			}
			reader.endArray();
		} catch (Exception e) {
			QdLog.w(TAG, "Load whitelist file error: " + pahtfile);
			return false;
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return true;
	}

	/**
	 * Truncates the file and rewrites it as one array of toJson objects. If a write fails, false
	 * is returned and the file may be left incomplete.
	 */
	private boolean saveList(ArrayList<PathInfo> list, String pathfile) {
		// a list that was never loaded must not overwrite the stored file
		if (list == null) {
			return false;
		}
		File listFile = getListFile(pathfile);
		com.alibaba.fastjson.JSONWriter writer = null;
		try {
			writer = new com.alibaba.fastjson.JSONWriter(new OutputStreamWriter(new FileOutputStream(listFile), "utf-8"));
			writer.startArray();
			for (PathInfo pi : list) {
				JSONObject obj = pi.toJson();
				writer.writeValue(obj);
			}
			writer.endArray();
		} catch (Exception e) {
			QdLog.w(TAG, "Save whitelist file error: " + pathfile);
			return false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					QdLog.w(TAG, "Close whitelist file error.");
				}
			}
		}
		return true;
	}

	/**
	 * mkdirs runs on every lookup so that the FileOutputStream in saveList can create its file on
	 * a fresh install. For example, "apks" resolves to <filesDir>/whitelist/apks.
	 */
	private File getListFile(String fileName) {
		String filesDir = context.getFilesDir().getAbsolutePath();
		String listDir = filesDir + "/" + sWhiteListDir;
		new File(listDir).mkdirs();
		String fullpath = listDir + "/" + fileName;
		File file = new File(fullpath);
		return file;
	}

	/**
	 * Same search as indexOfPath but compares the package field.
	 */
	private static int indexOfPkg(ArrayList<PathInfo> list, String pkgname) {
		if (list == null || pkgname == null || pkgname.length() == 0)
			return -1;
		for (int i = 0; i < list.size(); i++) {
			if (pkgname.equals(list.get(i).pkg)) {
				return i;
			}
		}
		return -1;
	}

	public boolean removeApkFromWhiteList(String apkfile) {
		return removeApkFromWhiteList(apkfile, true);
	}

	/**
	 * Removes only the first match. When the path is not found, it returns false and writes
	 * nothing.
	 */
	public boolean removeApkFromWhiteList(String apkfile, boolean save) {
		getApkWhiteList();
		int index = indexOfPath(apkList, apkfile);
		if (index != -1) {
			apkList.remove(index);
			if (save) {
				saveList(apkList, sApkListFile);
			}
			return true;
		}
		return false;
	}

	public boolean removeAppFromWhiteList(String pkgname) {
		return removeAppFromWhiteList(pkgname, true);
	}

	public boolean removeAppFromWhiteList(String pkgname, boolean save) {
		getAppWhiteList();
		int index = indexOfPkg(appList, pkgname);
		if (index != -1) {
			appList.remove(index);
			if (save) {
				saveList(appList, sAppListFile);
			}
			return true;
		}
		return false;
	}

	public boolean removePathFromWhiteList(String path) {
		return removePathFromWhiteList(path, true);
	}

	public boolean removePathFromWhiteList(String path, boolean save) {
		getPathWhiteList();
		int index = indexOfPath(pathList, path);
		if (index != -1) {
			pathList.remove(index);
			if (save) {
				saveList(pathList, sPathListFile);
			}
			return true;
		}
		return false;
	}

	/**
	 * saveList skips any list that was never loaded; this method returns true whatever the
	 * individual saves return.
	 */
	public boolean saveAll() {
		savePathWhiteList();
		saveApkWhiteList();
		saveAppWhiteList();
		return true;
	}

	public boolean saveApkWhiteList() {
		return saveList(apkList, sApkListFile);
	}

	public boolean saveAppWhiteList() {
		return saveList(appList, sAppListFile);
	}

	public boolean savePathWhiteList() {
		return saveList(pathList, sPathListFile);
	}

	/**
	 * One whitelist entry. App entries fill name and pkg, apk entries also fill path, and path
	 * entries fill all four fields.
	 */
	public static class PathInfo {
		public int type;
		public String name;
		public String pkg;
		public String path;
		public String desc;

		public PathInfo() {
		}

		public PathInfo(int type, String name, String pkg, String path, String desc) {
			this.type = type;
			this.name = name;
			this.pkg = pkg;
			this.path = path;
			this.desc = desc;
		}

		/**
		 * The type comes from the caller, because toJson never writes it. Any exception while
		 * reading the object gives null.
		 */
		public static PathInfo fromJson(int type, JSONObject obj) {
			PathInfo info = null;
			try {
				info = new PathInfo();
				info.type = type;
				info.name = obj.getString(sKeyApp);
				info.pkg = obj.getString(sKeyPkg);
				info.path = obj.getString(sKeyPath);
				info.desc = obj.getString(sKeyDesc);
			} catch (Exception e) {
				info = null;
			}
			return info;
		}

		/**
		 * Null fields are written as empty strings, so a null path comes back as "" after a save
		 * and reload. indexOfPath never matches "".
		 */
		public JSONObject toJson() {
			JSONObject obj = new JSONObject();
			obj.put(sKeyApp, this.name == null ? "" : this.name);
			obj.put(sKeyPkg, this.pkg == null ? "" : this.pkg);
			obj.put(sKeyPath, this.path == null ? "" : this.path);
			obj.put(sKeyDesc, this.desc == null ? "" : this.desc);
			return obj;
		}
	}
}
