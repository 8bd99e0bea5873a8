/*
 * Static entry points that a page in a WebView calls by name, each taking the calling WebView and
 * a JSON argument and answering either with a returned string or through a later callback. Most
 * handlers read a few fields and hand off: UI changes are posted to the application event bus,
 * database or file work is queued on TaskExecutor as a task object, and server requests go through
 * DataApiRequester. The replies to those requests come back into the handle*Result methods, which
 * update GiftManager and build the reply object. Asynchronous replies are matched to the page's
 * request by its callbackId and sent through callbackJS and BridgeNotifier. Shared state is the
 * application singleton, its preferences, its key-value cache and its DataCache.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import static cn.brivovia.gamemanager.yz.api.bridge.BridgeNotifier.genCallbackJson;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.activity.MainActivity;
import cn.brivovia.gamemanager.yz.api.bridge.request.DataApiRequester;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.account.AccountManager;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.biz.base.browser.UrlResolver;
import cn.brivovia.gamemanager.yz.biz.data.download.DownloadStateResolver;
import cn.brivovia.gamemanager.yz.biz.data.manager.FollowManager;
import cn.brivovia.gamemanager.yz.biz.data.manager.GiftManager;
import cn.brivovia.gamemanager.yz.biz.intercept.UrlInterceptor;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.AppListUtils;
import cn.brivovia.gamemanager.yz.biz.util.PageUtil;
import cn.brivovia.gamemanager.yz.biz.util.PermissionHelper;
import cn.brivovia.gamemanager.yz.biz.util.PermissionInfo;
import cn.brivovia.gamemanager.yz.constant.PageId;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfoHelper;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.lib.util.FileUtil;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.db.dao.GiftRecordDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.model.pojo.GiftRecord;
import cn.brivovia.gamemanager.yz.model.pojo.SubscribeRecord;
import cn.brivovia.gamemanager.yz.module.cache.DataCache;
import cn.brivovia.gamemanager.yz.module.config.RemoteConfig;
import cn.brivovia.gamemanager.yz.module.download.DownloadTaskHelper;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrivoViaClientJSBridge {

	/**
	 * MULTILINE changes only how ^ and $ anchor, so this single-character pattern matches every
	 * apostrophe the same as it would without the flag.
	 */
	static final Pattern SINGLE_QUOTE_PATTERN = Pattern.compile("'",
			Pattern.MULTILINE);

	private static final Map CACHE_MAP = new HashMap<>();

	/**
	 * Reads gameInfo.key.pkgName and launches that package. The "btn_open" stat is reported only
	 * when the launch overload returns true. Any missing JSON field or launch error is printed and
	 * swallowed, so the page gets no reply either way.
	 */
	public static void startupApp(WebView webview, JSONObject jsonObject) {
		try {
			String packageName = jsonObject.getJSONObject("gameInfo").getJSONObject("key")
					.getString("pkgName");
			if (startupApp(BrivoViaClientApplication.getInstance(), packageName)) {
				StatReporter.report(jsonObject, "btn_open", null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the app was launched, and also when the requested package is this client
	 * itself, which only shows a toast. Returns false when the package manager has no launch
	 * intent for the name (not installed, or no launcher activity) or when starting the activity
	 * throws. packageName must not be null, since equals is called on it.
	 */
	public static boolean startupApp(BrivoViaClientApplication context, String packageName) {
		boolean startResult = true;
		if (packageName.equals(context.getPackageName())) {
			context.showToast(context.getString(R.string.already_start_nine_game), null, 0, 0);
		} else {
			try {
				Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(
						packageName);
				if (startIntent != null) {
					startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					context.startActivity(context.getPackageManager().getLaunchIntentForPackage(
							packageName));
				} else {
					startResult = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				startResult = false;
			}
		}
		return startResult;
	}

	/**
	 * 调用参数
	 * 
	 * <pre>
	 * {
	 *     "callbackId": "",
	 *     "gameInfo": {
	 *         "key": {
	 *             "gameId": 1234,
	 * 		       "pkgName": ""
	 *         }
	 *     }
	 * }
	 * </pre>
	 */
	public static void startDownloadApp(WebView webview, JSONObject jsonObject) {
		// The download is started before any JSON field below is read, so a JSONException from the
		// notification-stat step leaves the download running and only skips the stat.
		try {
			DownloadTaskHelper.startDownload(webview, jsonObject, true);

			BrivoViaClientApplication ngapp = BrivoViaClientApplication.getInstance();
			SharedPreferences sharedPref = ngapp.getPrefs();
			// These two preferences mark that the client was opened from a special notification;
			// when the flag is set, the stat is tagged with that notification's id. For gameId
			// 1234 and stored id 7 the stat string becomes "btn_down`zt_xx`1234`7". The game id
			// here is read from "jsonObj", not from gameInfo.key.
			Boolean isNotificationsGift = sharedPref.getBoolean(
					"pref_key_from_notifictions_special", false);
			if (isNotificationsGift) {
				int notificationId = sharedPref.getInt("pref_key_from_notifictions_id", 0);
				JSONObject key = jsonObject.getJSONObject("jsonObj");

				StatManager
						.getInstance()
						.addStat("btn_down`zt_xx`" + key.getLong("gameId") + "`"
								+ notificationId);
				Logger.debug("btn_down`zt_xx`" + key.getLong("gameId") + "`"
						+ notificationId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 安装应用
	 * 
	 * <pre>
	 * {
	 *     "callbackId": "",
	 *     "gameInfo": {
	 *         "key": {
	 *             "gameId": 1234,
	 * 		       "pkgName": ""
	 *         }
	 *     }
	 * }
	 * </pre>
	 * 
	 */
	public static void installApp(WebView view, JSONObject jsonObject) {
		// Looks up the stored download record by gameId and pkgName. If one exists, it is sent as
		// a parcelable under "downloadRecord" through the application's IPC messenger with message
		// code 20007. With no record nothing is sent and no stat is reported, and missing JSON
		// fields only show a toast.
		BrivoViaClientApplication brivoViaClientApplication = BrivoViaClientApplication.getInstance();
		try {
			JSONObject gameInfo = jsonObject.getJSONObject("gameInfo");
			JSONObject key = gameInfo.getJSONObject("key");
			if (key != null) {
				DownloadListDao dao = (DownloadListDao) ModelLocator.get(DownloadListDao.class);
				DownloadRecord downloadRecord = dao.findRecord(key.getInt("gameId"), key
						.getString("pkgName"));
				if (downloadRecord != null) {
					Bundle data = new Bundle();
					data.putParcelable("downloadRecord", downloadRecord);
					brivoViaClientApplication.getIpcMessenger().send(20007, data);
					StatReporter.report(jsonObject, "btn_install", null, null, null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			brivoViaClientApplication.showToast("\u542f\u52a8\u5b89\u88c5\u5931\u8d25.", null, 0, 0);
		}
	}

	public static void getCurDownloadingTasksAsync(WebView webview, JSONObject jsonObject) {
		// Returns at once; the work runs later in GetDownloadingTasksTask on TaskExecutor, which
		// is given both the request and the WebView.
		TaskExecutor.execute(new GetDownloadingTasksTask(jsonObject, webview));
	}

	public static void getPackageState(WebView webView, JSONObject jsonObject) {
		// Returns at once; GetPackageStateTask runs on TaskExecutor with the request and the
		// WebView.
		TaskExecutor.execute(new GetPackageStateTask(jsonObject, webView));
	}

	/**
	 * Builds the state object for one game. The result gets gameId first, and its state comes from
	 * getPlayType. For a downloadable apk (1) it carries the text from DownloadStateResolver plus
	 * network type, pkgName and byte counts; for a web game (2) it is "400"; for anything else,
	 * parse error -1 included, it is "1". If parsing fails midway, the exception is printed and
	 * the partly filled object is returned, possibly empty or holding only gameId.
	 */
	static JSONObject getDownloadStateJson(JSONObject let) {
		JSONObject result = new JSONObject();
		try {
			JSONObject base = let.getJSONObject("base");
			int gameId = base.getInt("gameId");
			result.put("gameId", gameId);
			JSONObject pkg = null;
			if (let.has("pkg")) {
				pkg = let.getJSONObject("pkg");
			}

			int playType = getPlayType(base, pkg);
			// getPlayType returns 1 only when pkg is non-null and pkg.apk has downloadUrl, so pkg
			// and apk can be used here without a null check.
			if (playType == 1) {
				BrivoViaClientApplication gameApplication = BrivoViaClientApplication.getInstance();
				JSONObject apk = pkg.getJSONObject("apk");
				String pkgName = apk.getString("pkgName");
				int versionCode = apk.getInt("versionCode");

				String currNet = NetworkInfoHelper.getNetworkType().name();
				String downloadFlagText = DownloadStateResolver.getStateText(gameApplication, gameId, pkgName,
						versionCode);

				// Progress and size add the main record and its extra record, if any. A main
				// record at 40 of 100 bytes with an extra record at 10 of 50 gives downloadedBytes
				// 50 and fileSize 150. With no main record the extra record is never looked up,
				// and both values stay 0.
				long progress = 0;
				long fileSize = 0;
				DownloadListDao downloadRecordDao = (DownloadListDao) ModelLocator.get(DownloadListDao.class);
				DownloadRecord downloadRecord = downloadRecordDao.findRecord(gameId, pkgName);
				if (downloadRecord != null) {
					progress = downloadRecord.downloadedBytes;
					fileSize = downloadRecord.fileLength;
					downloadRecord = downloadRecordDao.findExtraRecord(gameId, pkgName);
					if(downloadRecord != null) {
						progress += downloadRecord.downloadedBytes;
						fileSize += downloadRecord.fileLength;
					}
				}

				JSONObject dataJSON = new JSONObject();
				dataJSON.put("network", currNet);
				dataJSON.put("downloadedBytes", progress);
				dataJSON.put("fileSize", fileSize);
				result.put("data", dataJSON);
				result.put("pkgName", pkgName);
				result.put("state", downloadFlagText);
			} else if (playType == 2) {
				result.put("state", "400");
			} else {
				result.put("state", "1");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 停止下载应用
	 * 
	 * <pre>
	 * {
	 *     "callbackId": "",
	 *     "gameInfo": {
	 *         "key": {
	 *             "gameId": 1234,
	 * 		       "pkgName": ""
	 *         }
	 *     }
	 * }
	 * </pre>
	 */
	public static void stopDownloadApp(WebView webView, JSONObject jsonObject) {
		// Both gameId and pkgName must be present; if either is missing the request is only logged
		// and no download is touched. The true flag and the whole request go on to
		// DownloadTaskHelper.stopDownload.
		try {
			JSONObject gameInfo = jsonObject.getJSONObject("gameInfo");
			JSONObject key = gameInfo.getJSONObject("key");

			DownloadTaskHelper.stopDownload(key.getInt("gameId"), key.getString("pkgName"),
					true, jsonObject);
		} catch (JSONException e) {
			Logger.error("stopDownloadTask json object error : " + e);
		}
	}

	/**
	 * 启动下载应用
	 * 
	 * <pre>
	 * {
	 *     "callbackId": "",
	 *     "gameInfo": {
	 *         "key": {
	 *             "gameId": 1234,
	 * 		       "pkgName": ""
	 *         }
	 *     }
	 * }
	 * </pre>
	 */
	public static void resumeDownloadApp(WebView webView, JSONObject jsonObject) {
		resumeDownloadTask(webView, jsonObject);
	}

	private static void resumeDownloadTask(WebView webView, JSONObject jsonObject) {
		// A null request counts as success but sends nothing, since the callback needs a
		// callbackId from the request. When gameInfo fields are missing, a toast is shown and, if
		// the request has a callbackId, the page gets a failed callback carrying the exception
		// message.
		boolean success = false;
		String msgText = "";
		if (jsonObject != null) {
			try {
				JSONObject gameInfo = jsonObject.getJSONObject("gameInfo");
				JSONObject key = gameInfo.getJSONObject("key");

				DownloadTaskHelper.resumeDownload(key.getInt("gameId"), key.getString("pkgName"),
						jsonObject);
				success = true;
			} catch (JSONException e) {
				BrivoViaClientApplication.getInstance().showToast(
						"\u542f\u52a8\u4e0b\u8f7d\u4efb\u52a1\u5931\u8d25.", null, 0, 0);

				msgText = e.getMessage();
				e.printStackTrace();
			}
		} else {
			success = true;
		}

		if (jsonObject != null && jsonObject.has("callbackId")) {
			try {
				// The cast requires the calling WebView to be a BrowserTab; a plain WebView would
				// throw ClassCastException here, which this catch does not handle.
				callbackJS((BrowserTab) webView, jsonObject.getString("callbackId"),
						success, msgText, null);
			} catch (JSONException e) {
				// ignore
			}
		}
	}

	public static void setEnableTouchScrollForWebView(WebView webView, JSONObject jsonObject) {
		try {
			// "flag" is required; the WebView is attached to the posted event along with the flag
			// value.
			boolean enable = jsonObject.getBoolean("flag");
			BrivoViaClientApplication.getInstance().getEventBus().post(
					EventType.WEBVIEW_EVENT_SET_ENABLE_TOUCH_SCROLL_FOR_WEBVIEW, enable,
					3, webView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 弹出一个消息提示对话框
	 */
	@Deprecated
	public static void showMessage(WebView webView, JSONObject jsonObject) {
		try {
			// Shows the "msg" text as a toast; a missing field only prints the exception.
			String msg = jsonObject.getString("msg");
			BrivoViaClientApplication.getInstance().showToast(msg, null, 0, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void showSearchDialog(WebView webView) {
		// Opens the search page with an empty keyword appended to the page root URL from PageUtil.
		String url = PageUtil.getPageRootUrl(webView.getContext()) + "/search.html?keyword=";
		BrivoViaClientApplication.getInstance().getEventBus().post(
				EventType.SWITCH_PAGE,
				new EventData(PageId.PAGE_ID_SEARCH_VIEW, url),
				3);
	}

	public static void showReportDialog(WebView webview, JSONObject jsonObject) {
		// The request object is passed through unparsed; no field is checked here.
		BrivoViaClientApplication.getInstance().getEventBus().post(EventType.SHOW_REPORT_DIALOG, jsonObject,
				3);
	}

	public static void setTabTitle(WebView webView, JSONObject jsonObject) {
		// The request goes to the tab-title event unparsed, with the WebView attached.
		BrivoViaClientApplication.getInstance().getEventBus().post(EventType.WEBVIEW_EVENT_SET_TAB_TITLE,
				jsonObject, 3, webView);
	}

	public static void switchTab(WebView webView, JSONObject jsonObject) {
		// The request goes to the tab-switch event unparsed, with the WebView attached.
		BrivoViaClientApplication.getInstance().getEventBus().post(EventType.PAGE_SWITCH_TAB, jsonObject,
				3, webView);
	}

	public static void setSession(WebView webView, JSONObject jsonObject) {
		// Stores into the application-level cache that getSession reads back, which is separate
		// from the DataCache used by setCache and getCache. Both key and value are required.
		try {
			String key = jsonObject.getString("key");
			String value = jsonObject.getString("value");
			BrivoViaClientApplication.putCache(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String getSession(WebView webView, JSONObject jsonObject) {
		// Returns the value directly when the request has no callbackId; with a callbackId it
		// returns "" and delivers the value through callbackJS instead. A key with no stored value
		// always yields "" and no callback. With "clearCache": true the entry is removed after it
		// is read, so a second call returns "".
		String msgText = "";
		boolean success = false;
		String callbackId = null;
		String callbackResult = null;
		try {
			String key = jsonObject.getString("key");
			callbackResult = BrivoViaClientApplication.getCache(key,
					null);
			if (callbackResult != null) {
				boolean clearCache = false;
				if (jsonObject.has("clearCache")) {
					clearCache = jsonObject.getBoolean("clearCache");
				}

				if (clearCache) {
					BrivoViaClientApplication.removeCache(key);
				}

			} else {
				return "";
			}

			if (jsonObject.has("callbackId")) {
				callbackId = jsonObject.getString("callbackId");
			} else {
				return callbackResult;
			}

			success = true;

		} catch (JSONException e) {
			// If a JSON error happens before callbackId is read, callbackId is still null and
			// callbackJS below sends nothing.
			msgText = e.getMessage();
			e.printStackTrace();
		}

		callbackJS((BrowserTab) webView, callbackId, success, msgText, callbackResult);
		return "";
	}

	public static void setPackageInfo(WebView webview, JSONObject jsonObject) {
		// Passes the whole request on as its JSON text, tagged with the WebView; a null request is
		// ignored.
		if (jsonObject != null) {
			BrivoViaClientApplication ngapp = BrivoViaClientApplication.getInstance();
			String value = jsonObject.toString();
			ngapp.getEventBus().post(EventType.WEBVIEW_EVENT_SET_DOWNLOAD_OBJECT, value,
					3, webview);
		}
	}

	public static void addStat(WebView webview, JSONObject jsonObject) {
		// Sends the request as-is to StatReporter with no action name. The error log applies only
		// to a null request, since no "key" field is actually checked.
		if (jsonObject != null) {
			StatReporter.report(jsonObject, null, null, null, null);
		} else {
			Logger.error("jsonObject is null or have no value mapped by 'key'");
		}
	}

	public static void showSlideShow(WebView webview, JSONObject jsonObject) {
		// The raw request becomes the data of the slide-show page switch.
		BrivoViaClientApplication.getInstance().getEventBus().post(
				EventType.SWITCH_PAGE, new EventData(PageId.PAGE_ID_SLIDE_SHOW, jsonObject), 3);
	}

	/**
	 * 按dip单位获取webview的尺寸
	 * 
	 * @param webview
	 * @return 失败返回null, 成功则返回值固定有 "width" 和 "height" 两个key
	 */
	private static JSONObject getWebViewDimension(WebView webview) {
		// Converts pixels to dip by dividing by density: a 1080 by 1920 pixel view at density 3.0
		// gives width 360.0 and height 640.0. A view not yet laid out reports 0, so each zero side
		// falls back to the screen size.
		JSONObject dimension = null;
		try {
			float density = webview.getResources().getDisplayMetrics().density;
			dimension = new JSONObject();
			int w = webview.getWidth();
			int h = webview.getHeight();
			if (w == 0) {
				w = webview.getResources().getDisplayMetrics().widthPixels;
			}

			if (h == 0) {
				h = webview.getResources().getDisplayMetrics().heightPixels;
			}
			dimension.put("width", w / density);
			dimension.put("height", h / density);
		} catch (JSONException e) {
			e.printStackTrace();
			dimension = null;
		}
		return dimension;
	}

	private static void runAsyncLoad(final WebView webview, final JSONObject jsonObject) {
		// Returns before the file is read; ReadFileTask receives the request and the WebView.
		TaskExecutor.execute(new ReadFileTask(jsonObject, webview));
	}

	static String readFileContent(WebView view, JSONObject jsonObject) {
		// Reads the file at the html directory joined with "path", in the given "encoding", but
		// only when isInsideDir accepts the joined path. Returns null when either field is missing
		// or the path resolves outside the html directory. The path is appended with no separator:
		// if the base "/h" does not end in one, "x.json" becomes "/hx.json", which isInsideDir
		// then rejects.
		String content = null;
		try {
			String baseDir = BrivoViaClientApplication.getInstance().getHtmlDir();
			String appendPath = jsonObject.getString("path");
			String encoding = jsonObject.getString("encoding");
			String path = baseDir + appendPath;
			if (isInsideDir(baseDir, path)) {
				content = FileUtil.readText(path, encoding);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}

	private static boolean isInsideDir(String baseDir, String path) {
		// Compares canonical paths, which resolve "..", "." and symbolic links, so "base/../other"
		// counts as outside. A separator is added before the prefix test, so a sibling such as
		// "/h2/a" is not accepted for the base "/h". An empty or null base means the current
		// directory, and an IOException while resolving is treated as outside.
		try {
			String base = new File(baseDir == null || baseDir.length() == 0 ? "." : baseDir)
					.getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	public static String readFile(WebView view, JSONObject jsonObject) {
		// Answers synchronously with the file content when there is no callbackId. Otherwise it
		// queues the read and returns null, leaving the reply to the queued task.
		try {
			if (!jsonObject.has("callbackId")) {
				return readFileContent(view, jsonObject);
			}
			runAsyncLoad(view, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void setWebViewState(WebView webView, JSONObject jsonObject) {
	}

	public static void setHitPageBottomThreshold(WebView webView, JSONObject jsonObject) {
		// Requires a BrowserTab; a missing or non-integer "threshold" is ignored silently.
		try {
			BrowserTab browser = (BrowserTab) webView;
			int val2Js = jsonObject.getInt("threshold");
			browser.setHitPageBottomThreshold(val2Js);
		} catch (JSONException e) {
			// ignore
		}
	}

	public static void setNavTitle(WebView webView, JSONObject jsonObject) {
		// "value" becomes the navigation title; a missing value is ignored.
		try {
			String val2Js = jsonObject.getString("value");
			BrivoViaClientApplication.getInstance().getEventBus().post(EventType.WEBVIEW_EVENT_SET_TITLE,
					val2Js, 3, webView);
		} catch (JSONException e) {
			// ignore
		}
	}

	public static void setConfig(WebView webView) {
	}

	public static String getConfig(WebView webView, JSONObject jsonObject) {
		// With a "key", returns that single setting as a string, or "{}" for any unknown key.
		// Without a key, returns all settings as one JSON object text. image_disabled is "1" or
		// "0" from the pref_no_images preference, and the console and stat filter keys always give
		// "".
		String getVal = null;
		try {
			if (jsonObject != null && jsonObject.has("key")) {
				String key = jsonObject.getString("key");
				if ("image_disabled".equals(key)) {
					getVal = String
							.valueOf(BrivoViaClientApplication.getInstance().getPrefs()
									.getBoolean("pref_no_images", false) ? "1" : "0");
				} else if ("h5_api_server".equals(key)) {
					getVal = BrivoViaClientApplication.getInstance().getH5ApiHost();
				} else if ("console_filter".equals(key)) {
					getVal = "";
				} else if ("stat_filter".equals(key)) {
					getVal = "";
				} else if ("console_level".equals(key)) {
					getVal = "";
				} else if ("client_api_server".equals(key)) {
					getVal = BrivoViaClientApplication.getInstance().getApiHost();
				} else if ("image_cache_dir".equals(key)) {
					getVal = "file://" + ActionUtils.getImageCacheDir(BrivoViaClientApplication.getInstance()).getAbsolutePath();
				} else if ("uninstall_level".equals(key)) {
					getVal = RemoteConfig.get(key);
				} else if ("ch".equals(key)) {
					getVal = ActionUtils.getChannel(BrivoViaClientApplication.getInstance());
				} else if ("network_type".equals(key)) {
					getVal = NetworkInfoHelper.getNetworkType().name();
				} else {
					getVal = "{}";
				}
			} else {
				// This full object carries the same keys as the single-key branch, ch and
				// network_type included.
				JSONObject config = new JSONObject();
				if (BrivoViaClientApplication.getInstance().getPrefs().getBoolean(
						"pref_no_images", false)) {
					config.put("image_disabled", "1");
				} else {
					config.put("image_disabled", "0");
				}
				config.put("ch", ActionUtils.getChannel(BrivoViaClientApplication.getInstance()));
				config.put("network_type", NetworkInfoHelper.getNetworkType().name());
				config.put("h5_api_server", BrivoViaClientApplication.getInstance().getH5ApiHost());
				config.put("console_filter", "");
				config.put("stat_filter", "");
				config.put("console_level", "");
				config.put("client_api_server", BrivoViaClientApplication.getInstance().getApiHost());
				config.put("image_cache_dir",
						"file://"
								+ ActionUtils.getImageCacheDir(BrivoViaClientApplication.getInstance()).getAbsolutePath());
				config.put("uninstall_level", RemoteConfig.get("uninstall_level"));
				getVal = config.toString();
			}
		} catch (JSONException e) {
			// A JSON failure while building the full object yields "{}" rather than a partial
			// object.
			getVal = "{}";
			e.printStackTrace();
		}
		return getVal;
	}

	public static String encryptDataSync(WebView webView, JSONObject jsonObject) {
		// Encrypts the "data" text with ActionUtils.encrypt and Base64-encodes the bytes. The
		// string becomes bytes in the platform default charset, and flag 0 is Base64.DEFAULT,
		// which wraps long output with line breaks. A missing field returns null.
		String result = null;
		try {
			String data = jsonObject.getString("data");
			result = Base64.encodeToString(ActionUtils.encrypt(data.getBytes()), 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getPermissionDesc(WebView webView, JSONObject jsonObject) {
		// Looks up each id in "ids" and returns an object keyed by the id as text, each value
		// holding "def" and "desc". Unknown ids are left out: for ids [3, 99] where only 3 is
		// known, the result has the single key "3". Any error, including a non-integer id, returns
		// "{}" rather than the part already built.
		String resultsText = "{}";
		try {
			JSONArray ids = jsonObject.getJSONArray("ids");
			JSONObject results = new JSONObject();
			for (int i = 0; i < ids.length(); i++) {
				int permissionId = ids.getInt(i);
				PermissionInfo permission = PermissionHelper.getPermission(permissionId);
				if (permission != null) {
					JSONObject jsonPermission = new JSONObject();
					jsonPermission.put("def", permission.definition);
					jsonPermission.put("desc", permission.description);
					results.put(String.valueOf(permissionId), jsonPermission);
				}
			}
			resultsText = results.toString();
		} catch (Exception e) {

		}
		return resultsText;
	}

	public static String getEnv(WebView webView, JSONObject jsonObject) {
		// Returns one device or client value for "key" as a string, or null for an unknown key or
		// a missing "key". The "real" width and height keys give screen pixels, not the view's
		// size, while the "dimension" keys come from getWebViewDimension in dip.
		BrivoViaClientApplication ngapp = BrivoViaClientApplication.getInstance();
		String result = null;
		try {
			String key = jsonObject.getString("key");
			if ("uuid".equals(key)) {
				result = ActionUtils.getUuid(ngapp);
			} else if ("imei".equals(key)) {
				result = ActionUtils.getImei(ngapp);
			} else if ("imsi".equals(key)) {
				result = ActionUtils.getImsi(ngapp);
			} else if ("model".equals(key)) {
				result = Build.MODEL;
			} else if ("mac".equals(key)) {
				result = ActionUtils.getMac(ngapp);
			} else if ("network".equals(key)) {
				result = NetworkInfoHelper.getNetworkType().name();
			} else if ("apk_version".equals(key)) {
				result = AppListUtils.getVersionName(ngapp);
			} else if ("version_code".equals(key)) {
				result = String.valueOf(AppListUtils.getVersionCode(ngapp));
			} else if ("template_version".equals(key)) {
				result = ActionUtils.getTemplateVersion(ngapp);
			} else if ("system_version".equals(key)) {
				result = Build.VERSION.RELEASE;
			} else if ("cpu_cores".equals(key)) {
				result = String.valueOf(DataUtils.getCpuCores());
			} else if ("cpu_freq".equals(key)) {
				result = String.valueOf(DataUtils.getCpuFrequency());
			} else if ("webview_real_width".equals(key)) {
				result = String.valueOf(webView.getResources().getDisplayMetrics().widthPixels);
			} else if ("webview_real_height".equals(key)) {
				result = String.valueOf(webView.getResources().getDisplayMetrics().heightPixels);
			} else if ("density".equals(key)) {
				result = String.valueOf(webView.getResources().getDisplayMetrics().density);
			} else if ("webview_dimension_width".equals(key)) {
				JSONObject size = getWebViewDimension(webView);
				if (size != null) {
					result = String.valueOf(size.get("width"));
				}
			} else if ("webview_dimension_height".equals(key)) {
				JSONObject size = getWebViewDimension(webView);
				if (size != null) {
					result = String.valueOf(size.get("height"));
				}
			} else if ("ram_total".equals(key)) {
				result = String.valueOf(DataUtils.getTotalRam());
			} else if ("storage_external".equals(key)) {
				// For the two storage keys, only the key field of the returned result is reported.
				result = String.valueOf(DataUtils.getExternalStorageSize().key);
			} else if ("storage_internal".equals(key)) {
				result = String.valueOf(DataUtils.getInternalStorageSize().key);
			} else if ("storage_total".equals(key)) {
				result = String.valueOf(DataUtils.getTotalStorageSize());
			} else if ("mode".equals(key)) {
				// "mode" is "prod" only when the api_host resource equals this fixed host string;
				// any other value gives "dev".
				if (ngapp.getString(R.string.api_host).equals("http://assistant.gamecenter.example")) {
					result = "prod";
				} else {
					result = "dev";
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void setLotteryState(WebView webView, JSONObject jsonObject) {
		// Returns at once; SetLotteryStateTask does the work on TaskExecutor.
		TaskExecutor.execute(new SetLotteryStateTask(jsonObject, webView));
	}

	public static void setGameDetailPageScroll(WebView webView, JSONObject jsonObject) {
		BrivoViaClientApplication.getInstance().getEventBus()
				.post(EventType.GAME_DETAIL_VIEW_PAGE_CAN_SCROLL, jsonObject, 3,
						webView);
	}

	public static void setNativeDefaultActionState(WebView webView, JSONObject jsonObject) {
		BrivoViaClientApplication.getInstance().getEventBus()
				.post(EventType.NATIVE_DEFAULT_ACTION_STATE, jsonObject, 3);
	}

	public static void hackDestroyWebView(WebView webView) {
		Logger.debug(">>>>>> hackDestroyWebView called.");
		// Queues DestroyWebViewTask to run 2000 ms later rather than acting on the view at once.
		TaskExecutor.executeDelayed(2000L, new DestroyWebViewTask(webView));
	}

	/**
	 * 获取订阅规划列表
	 */
	public static void getSubscribeInfos(WebView webView, JSONObject jsonObject) {
		// Returns at once; the list is gathered in GetSubscribeInfosTask on TaskExecutor.
		TaskExecutor.execute(new GetSubscribeInfosTask(jsonObject, webView));
	}

	/**
	 * 获取我的礼包列表
	 */
	public static void getMyGiftInfos(WebView webView, JSONObject jsonObject) {
		// Returns at once; the list is gathered in GetMyGiftInfosTask on TaskExecutor.
		TaskExecutor.execute(new GetMyGiftInfosTask(jsonObject, webView));
	}

	public static void getFollowApps(WebView webView, JSONObject jsonObject) {
		TaskExecutor.execute(new GetFollowAppsTask(jsonObject, webView));
	}

	/**
	 * 获取手机上已安装的应用
	 */
	public static void getInstalledApp(WebView webView, JSONObject jsonObject) {
		// 异步操作回调
		TaskExecutor.execute(new GetInstalledAppTask(jsonObject, webView));
	}

	public static JSONObject handleSubscriResult(JSONObject genResultjSON, JSONObject dataKey,
			JSONObject jSON) {
		// Turns the server reply to a subscribe request into the callback object. genResultjSON is
		// filled in place with "data" and "code", then wrapped by genCallbackJson. Success means
		// state.code starts with "200"; otherwise state.msg, if present, becomes the message. A
		// missing state or code, or a request without giftInfo, counts as failure with the
		// exception message.
		String msgText = "";
		boolean success = false;
		try {
			JSONObject key = dataKey.getJSONObject("giftInfo");
			JSONObject data = null;

			if (jSON.has("data")) {
				data = jSON.getJSONObject("data");
				genResultjSON.put("data", data);
			}

			JSONObject state = jSON.getJSONObject("state");
			String codeString = state.getString("code");
			genResultjSON.put("code", codeString);
			if (codeString.startsWith("200") && key != null) {
				success = true;
				// A local reminder is stored only when the reply data has getStartTime. The
				// reminder time is 1800000 ms, that is 30 minutes, before that start: a start of
				// 3600000 gives a remindTime of 1800000.
				if (data != null && data.has("getStartTime")) {
					Logger.debug("resultjSON has getStartTime, begin to insert data to database");
					SubscribeRecord gift = buildSubscribeRecord(key);
					if (gift != null) {
						long startTime = DataUtils.getLong(data, "getStartTime");
						gift.remindTime = startTime - 1800000;

						GiftManager m = GiftManager.getInstance();
						m.addSubscribe(gift);
						// The stat is reported only when a record was built and stored.
						StatReporter.report(dataKey, "btn_bookgift", null, null, null);
					}
				}
			} else {
				success = false;
				if (state.has("msg")) {
					msgText = state.getString("msg");
				}
			}
		} catch (Exception e) {
			success = false;
			msgText = e.getMessage();
			e.printStackTrace();
		}
		return genCallbackJson(success, msgText, genResultjSON);
	}

	/**
	 * 订阅礼包信息
	 */
	public static void subscribeGift(WebView webView, JSONObject jsonObject) {
		DataApiRequester.subscribeGift(webView, jsonObject);
	}

	private static SubscribeRecord buildSubscribeRecord(JSONObject resultjSON) {
		// Copies fields from the request's giftInfo; optional fields default to 0 or "", and valid
		// is set only when subscribeValid exists. Any error yields null, so the caller stores
		// nothing.
		try {
			SubscribeRecord subscri = new SubscribeRecord();
			subscri.sceneId = DataUtils.getLong(resultjSON, "sceneId");
			subscri.gameId = (resultjSON.has("gameId")) ? (int) DataUtils.getLong(resultjSON, "gameId")
					: 0;
			subscri.name = (resultjSON.has("name")) ? resultjSON.getString("name") : "";
			subscri.body = resultjSON.has("body") ? resultjSON.getString("body") : "";
			subscri.iconUrl = (resultjSON.has("icon")) ? resultjSON.getString("icon") : "";
			subscri.remark = "";
			if (resultjSON.has("subscribeValid")) {
				subscri.valid = resultjSON.getBoolean("subscribeValid") ? 1 : 0;
			}

			if (!subscri.iconUrl.equals("")) {
				subscri.iconPath = ActionUtils.getIconPath(
						subscri.iconUrl);
			}

			return subscri;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 取消订阅处理 */
	public static JSONObject handleUnsubscriResult(JSONObject genResultjSON, JSONObject dataKey,
			JSONObject jSON) {
		// Success starts out true, so a reply whose state has no "code" is reported as success
		// without removing the local subscription. sceneId is read from giftInfo both as a number
		// for removal and as text for the reply.
		String msgText = "";
		boolean success = true;
		try {
			JSONObject key = dataKey.getJSONObject("giftInfo");
			JSONObject state = jSON.getJSONObject("state");

			long sceneId = DataUtils.getLong(key, "sceneId");
			genResultjSON.put("sceneId", key.getString("sceneId"));
			if (state != null && state.has("code")) {
				String code = state.getString("code");
				genResultjSON.put("code", code);
				// A code starting with "200" removes the local subscription for this sceneId and
				// reports the unbook stat.
				if (code.startsWith("200")) {
					success = true;
					GiftManager m = GiftManager.getInstance();
					m.removeSubscribe(sceneId);
					StatReporter.report(dataKey, "btn_unbookgift", null, null, null);
				} else {
					success = false;
					if (state.has("msg")) {
						msgText = state.getString("msg");
					}
				}
			}
		} catch (Exception e) {
			success = false;
			msgText = e.getMessage();
			e.printStackTrace();
		}
		return genCallbackJson(success, msgText, genResultjSON);
	}

	public static void notifyGiftChange(JSONObject obj) throws JSONException {
		// Posts only the reply's "data" object. It throws JSONException to the caller when "data"
		// is absent, and does nothing for null.
		if (obj != null) {
			BrivoViaClientApplication.getInstance().getEventBus()
					.post(EventType.GIFT_STATE_CHANGE, obj.getJSONObject("data"), 3);
		}
	}

	/**
	 * 取消订阅礼包
	 */
	public static void unsubscribeGift(WebView webView, JSONObject jsonObject) {
		DataApiRequester.unsubscribeGift(webView, jsonObject);
	}

	private static GiftRecord buildGiftRecord(JSONObject resultjSON) {
		// Same fields as fillGiftRecord with both type fields set to 0. buildRegisterGiftRecord
		// sets subscribeType 1 instead, and buildDredgeGiftRecord sets giftType 1.
		try {
			GiftRecord gift = new GiftRecord();
			fillGiftRecord(gift, resultjSON);

			gift.subscribeType = 0;// 订阅类型
			gift.giftType = 0;// 礼包类型

			return gift;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 领取礼包处理 */
	public static JSONObject handleGetGiftResult(JSONObject genResultjSON, JSONObject dataKey,
			JSONObject jSON) {
		// Same reply handling as handleSubscriResult, but a success stores the gift at once. The
		// reply data is kept as JSON text in gift.data, which readGiftInfo later returns.
		String msgText = "";
		boolean success = false;
		JSONObject key;
		try {
			key = dataKey.getJSONObject("giftInfo");
			JSONObject data = null;
			if (jSON.has("data")) {
				data = jSON.getJSONObject("data");
				genResultjSON.put("data", data);
			}
			JSONObject state = jSON.getJSONObject("state");
			if (state != null) {
				String codeString = state.getString("code");
				genResultjSON.put("code", codeString);
				if (codeString.startsWith("200")) {
					success = true;
					GiftRecord gift = buildGiftRecord(key);
					if (gift != null) {
						gift.data = data != null ? data.toString() : null;
						GiftManager m = GiftManager.getInstance();
						m.addGift(gift);

						StatReporter.report(dataKey, "btn_getgift", null, null, null);
					}
				} else {
					success = false;
					if (state.has("msg")) {
						msgText = state.getString("msg");
					}
				}
			}
		} catch (Exception e) {
			success = false;
			msgText = e.getMessage();
			e.printStackTrace();
		}
		return genCallbackJson(success, msgText, genResultjSON);
	}

	/**
	 * 领取礼包
	 */
	public static void getGift(WebView webView, JSONObject jsonObject) {
		DataApiRequester.getGift(webView, jsonObject);
	}

	private static GiftRecord buildRegisterGiftRecord(JSONObject resultjSON) {
		// Sets subscribeType 1, which sets records from the register flow apart from those built
		// by buildGiftRecord.
		try {
			GiftRecord gift = new GiftRecord();
			fillGiftRecord(gift, resultjSON);

			gift.subscribeType = 1;// 订阅类型
			gift.giftType = 0;// 礼包类型
			return gift;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 注册礼包处理 */
	public static JSONObject handleRegisterGiftResult(JSONObject genResultjSON, JSONObject dataKey,
			JSONObject jSON) {
		// Like handleGetGiftResult, except that it reports no stat and builds the record with
		// buildRegisterGiftRecord.
		String msgText = "";
		boolean success = false;
		try {
			JSONObject key = dataKey.getJSONObject("giftInfo");
			JSONObject data = null;
			if (jSON.has("data")) {
				data = jSON.getJSONObject("data");
				genResultjSON.put("data", data);
			}
			JSONObject state = jSON.getJSONObject("state");
			if (state != null) {
				String codeString = state.getString("code");
				genResultjSON.put("code", codeString);
				if (codeString.startsWith("200")) {
					success = true;
					GiftRecord gift = buildRegisterGiftRecord(key);
					if (gift != null) {
						gift.data = data != null ? data.toString() : null;
						GiftManager m = GiftManager.getInstance();
						m.addGift(gift);
					}
				} else {
					success = false;
					if (state.has("msg")) {
						msgText = state.getString("msg");
					}
				}
			}
		} catch (Exception e) {
			success = false;
			msgText = e.getMessage();
			e.printStackTrace();
		}
		return genCallbackJson(success, msgText, genResultjSON);
	}

	/**
	 * 注册礼包
	 */
	public static void registerGift(WebView webView, JSONObject jsonObject) {
		DataApiRequester.registerGift(webView, jsonObject);
	}

	/**
	 * 填充礼包信息
	 * 
	 * @param gift
	 *            礼包实体对象
	 * @param resultjSON
	 *            解析的json对象
	 */
	private static void fillGiftRecord(GiftRecord gift, JSONObject resultjSON) {
		// Fills missing optional fields with 0 or "", leaves valid unchanged when exchangeValid is
		// absent, and derives iconPath only for a non-empty icon URL. Exceptions are caught here,
		// so the build methods that call this never see them and get a partly filled record rather
		// than null.
		try {
			if (gift != null) {
				gift.sceneId = DataUtils.getLong(resultjSON, "sceneId");
				gift.gameId = (resultjSON.has("gameId")) ? (int) DataUtils.getLong(resultjSON, "gameId")
						: 0;
				gift.name = (resultjSON.has("name")) ? resultjSON.getString("name") : "";
				gift.body = resultjSON.has("body") ? resultjSON.getString("body") : "";
				gift.iconUrl = (resultjSON.has("icon")) ? resultjSON.getString("icon") : "";
				gift.remark = "";
				gift.exchangeStartTime = (resultjSON.has("exchangeStarttime")) ? DataUtils.getLong(resultjSON,
						"exchangeStarttime") : 0;
				gift.exchangeEndTime = (resultjSON.has("exchangeEndtime")) ? DataUtils.getLong(resultjSON,
						"exchangeEndtime") : 0;

				if (resultjSON.has("exchangeValid")) {
					gift.valid = resultjSON.getBoolean("exchangeValid") ? 1 : 0;
				}

				if (!gift.iconUrl.equals("")) {
					gift.iconPath = ActionUtils.getIconPath(
							gift.iconUrl);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static GiftRecord buildDredgeGiftRecord(JSONObject resultjSON) {
		// Leaves subscribeType at the GiftRecord starting value and sets giftType 1.
		try {
			GiftRecord gift = new GiftRecord();
			fillGiftRecord(gift, resultjSON);
			gift.giftType = 1;
			return gift;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 开通礼包处理 */
	public static JSONObject handledredgeGiftResult(JSONObject genResultjSON, JSONObject dataKey,
			JSONObject jSON) {
		// On success, removeGift is called with this sceneId before addGift, so the new record
		// takes the place of an earlier stored one for the same scene. The reply also gains an
		// empty "giftName".
		String msgText = "";
		boolean success = false;
		try {
			JSONObject key = dataKey.getJSONObject("giftInfo");
			JSONObject data = null;
			if (jSON.has("data")) {
				data = jSON.getJSONObject("data");
				genResultjSON.put("data", data);
			}
			JSONObject state = jSON.getJSONObject("state");
			String codeString = state.getString("code");
			genResultjSON.put("code", codeString);
			if (codeString.startsWith("200")) {
				success = true;
				genResultjSON.put("giftName", "");
				GiftRecord gift = buildDredgeGiftRecord(key);
				if (gift != null) {
					gift.data = data != null ? data.toString() : null;
					GiftManager m = GiftManager.getInstance();
					m.removeGift(gift.sceneId);
					m.addGift(gift);

					StatReporter.report(dataKey, "btn_diggift", null, null, null);
				}
			} else {
				success = false;
				if (state.has("msg")) {
					msgText = state.getString("msg");
				}
			}
		} catch (Exception e) {
			success = false;
			msgText = e.getMessage();
			e.printStackTrace();
		}
		return genCallbackJson(success, msgText, genResultjSON);
	}

	/**
	 * 开通礼包
	 */
	public static void dredgeGift(WebView webView, JSONObject jsonObject) {
		DataApiRequester.dredgeGift(webView, jsonObject);
	}

	public static String readGiftInfo(WebView webView, JSONObject jsonObject) {
		// Returns the stored reply data for a gift as text. A non-zero storeId takes priority over
		// sceneId; no record, no data, a null request or any error all give "".
		try {
			Logger.debug("call readGiftInfo");
			if (jsonObject != null) {
				long sceneId = DataUtils.getLong(jsonObject, "sceneId");
				int storeId = 0;
				if (jsonObject.has("storeId")) {
					storeId = jsonObject.getInt("storeId");
				}

				GiftRecordDao gfDao = (GiftRecordDao) ModelLocator.get(GiftRecordDao.class);
				GiftRecord record = null;
				if (storeId != 0)
					record = gfDao.findByStoreId(storeId);
				else
					record = gfDao.findBySceneId(sceneId);

				return (record != null && record.data != null) ? record.data : "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 打开浏览器新窗口
	 * 
	 * <pre>
	 * {
	 *     "callbackId": "",
	 *     "url": "http://www.baidu.com",
	 *     "params": {
	 *         "title": "baidu",
	 *     },
	 *     "options": {
	 *         "target": "self" // self (Default) | blank | system
	 *
	 *     }
	 *
	 * }
	 * </pre>
	 * 
	 * @param webView
	 *            打开新页面的webview
	 * @param jsonObject
	 */
	public static void openWindow(WebView webView, JSONObject jsonObject) {
		Logger.debug("openWindow jsonObject:" + jsonObject);

		try {

			String url = null;
			if (jsonObject.has("url")) {
				url = jsonObject.optString("url");
			}

			JSONObject expansion = ActionUtils.parseUrlExpansion(url);

			JSONObject params;
			if (jsonObject.has("params")) {
				params = jsonObject.optJSONObject("params");
			} else {
				params = new JSONObject();
			}

			JSONObject options = null;
			if (jsonObject.has("options")) {
				options = jsonObject.optJSONObject("options");
			}

			// The page stays where it is only when all three hold: the URL starts with "http", the
			// view has URL direction handling on, and UrlInterceptor intercepts based on the new
			// and current URLs. In that case nothing else happens here.
			boolean intercepted = false;
			if (url != null && url.startsWith("http")) {
				if (BrowserTab.isUrlDirectionHandled(webView)) {
					boolean result = UrlInterceptor.shouldIntercept(url, webView.getUrl());
					if (result) {
						intercepted = true;
					}
				}
			}

			if (!intercepted) {
				// The target decides where the page opens. "self" loads in this view; "blank"
				// posts a web dialog page carrying the url, the owner view, the options and an
				// optional callbackId; "system" hands the URL to the system browser. Every other
				// value, "fullscreen" included, goes to ActionUtils.openPage under that target
				// name.
				String targetValue = ActionUtils.getTarget(url, expansion, jsonObject);
				Logger.debug("openWindow target:" + targetValue);
				String processedUrl = lookupUrlWithParams(url, expansion, params);
				Logger.debug("openWindow url:" + processedUrl);

				if ("self".equals(targetValue)) {
					webView.loadUrl(processedUrl);
				} else if ("blank".equals(targetValue)) {
					HashMap<String, Object> data = new HashMap<String, Object>(4);
					data.put("url", processedUrl);
					data.put("owner", webView);
					data.put("options", options);
					if (jsonObject.has("callbackId")) {
						data.put("callbackId", jsonObject.getString("callbackId"));
					}
					BrivoViaClientApplication
							.getInstance()
							.getEventBus()
							.post(EventType.SWITCH_PAGE,
									new EventData(PageId.PAGE_ID_WEB_DIALOG_PAGE,
											data), 3);

				} else if ("system".equals(targetValue)) {
					ActionUtils.openInSystemBrowser(processedUrl);

				} else if ("fullscreen".equals(targetValue)) {
					ActionUtils.openPage("fullscreen", params, processedUrl);

				} else {
					ActionUtils.openPage(targetValue, params, processedUrl);
				}
			}
		} catch (JSONException e) {
			// JSON errors are printed only when Logger.isDebug() is true; the page gets no reply.
			if (Logger.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	public static String lookupUrlWithParams(String url, JSONObject expansion, JSONObject params) {
		if (url != null) {
			UrlResolver urlMappingBean = BrivoViaClientApplication
					.getInstance().getUrlResolver();
			if (expansion != null) {
				try {
					// Expansion values overwrite params entries with the same name, and the
					// caller's params object is changed in place. A JSON error stops the merge
					// partway and is ignored.
					JSONArray names = expansion.names();
					if (names != null) {
						for (int i = 0, len = names.length(); i < len; i++) {
							String name = names.getString(i);
							params.put(name, expansion.getString(name));
						}
					}
				} catch (JSONException e) {

				}
			}

			if (url.startsWith("/")) {
				url = BrivoViaClientApplication.getInstance().getHtmlDir() + url;
			}
			// Only the query built from params survives; any query already in the URL is discarded
			// here.
			int qsIndex = url.indexOf("?");
			if (qsIndex != -1) {
				url = url.substring(0, qsIndex);
			}

			String queryString = ActionUtils.buildQueryString(params);
			if (queryString != null)
				url += queryString;
			url = urlMappingBean.resolve(url);

			if (url.startsWith("/")) {
				url = "file://" + url;
			}
		}
		return url;
	}

	public static void closeWindow(WebView webView, JSONObject jsonObject) {
		// The raw request goes with the pop-page event; no field is read here.
		BrivoViaClientApplication.getInstance().getEventBus()
				.post(EventType.POP_PAGE, jsonObject, 3);
	}

	@SuppressLint("NewApi")
	public static void setClipboard(WebView webView, JSONObject jsonObject) {
		// Copies the trimmed "value" text to the clipboard with the API matching the device level;
		// a missing value leaves the clipboard unchanged.
		try {
			String content = null;
			if (jsonObject.has("value")) {
				content = jsonObject.getString("value");
			}
			if (content != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// API 11 以后， 剪贴板用的是 android.content.ClipboardManager 类
					android.content.ClipboardManager mClip = (android.content.ClipboardManager) webView
							.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(null, content.trim());
					mClip.setPrimaryClip(clip);
					Logger.debug("setClipboard 11+ :" + content.trim());
				} else {
					// API 11 以前， 剪贴板用的是 android.text.ClipboardManager 类
					android.text.ClipboardManager mClip = (android.text.ClipboardManager) webView
							.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					mClip.setText(content.trim());
					Logger.debug("setClipboard 11- :" + content.trim());
				}

			}
		} catch (JSONException e) {
			Logger.error("could not get data from webview :" + jsonObject + " , " + e);
		}
	}

	@SuppressLint("NewApi")
	public static String getClipboard(WebView webview) {
		// Returns "" when no clip is present on newer devices. Otherwise the first item is coerced
		// to text whatever its MIME type, and only the older-device branch trims it.
		String result = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) webview
					.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard.hasPrimaryClip()) {
				ClipData data = clipboard.getPrimaryClip();

				ClipData.Item item = data.getItemAt(0);

				ClipDescription description = data.getDescription();
				if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					CharSequence text = item.getText();
					if (text != null) {
						Logger.debug("get from clipboard!!! ");
						text.toString();
					}
				}

				CharSequence cs = item.coerceToText(webview.getContext());
				result = cs.toString();
			}
		} else {
			android.text.ClipboardManager mClip = (android.text.ClipboardManager) webview
					.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			result = mClip.getText().toString().trim();
		}
		Logger.debug("get Clipboard result: " + result);
		return result;
	}

	public static void followApp(WebView webView, JSONObject jsonObject) {
		TaskExecutor.execute(new FollowAppTask(jsonObject, webView));
	}

	public static void unfollowApp(WebView webView, JSONObject jsonObject) {
		TaskExecutor.execute(new UnfollowAppTask(jsonObject, webView));
	}

	public static String isFollowApp(WebView webView, JSONObject jsonObject) {
		// Returns the text "true" when the game is followed, and "" otherwise, including for a
		// null request or missing fields.
		String msg = "";
		try {
			if (jsonObject != null) {
				JSONObject gameInfo = jsonObject.getJSONObject("gameInfo");
				JSONObject key = gameInfo.getJSONObject("key");
				int gameId = key.getInt("gameId");

				boolean isSave = FollowManager.getInstance().isFollowed(gameId);
				if (isSave) {
					msg = "true";
				} else
					msg = "";
			}
		} catch (JSONException e) {
		}
		return msg;
	}

	public static void DataApi(WebView webView, JSONObject jSON) {
		DataApiRequester.requestData(webView, jSON);
	}

	public static void setCache(final WebView webView, final JSONObject jsonObject) {
		// The write happens later on TaskExecutor through SetCacheTask, so a getCache issued right
		// after may not yet see the value.
		if (jsonObject != null) {
			TaskExecutor.execute(new SetCacheTask(jsonObject));
		}
	}

	public static String getCache(WebView webView, JSONObject jsonObject) {
		// Reads synchronously from the application's DataCache; returns "" for a null request or a
		// missing key. With "clearCache": true the entry is removed after it is read, making it a
		// one-time value.
		String resultText = "";
		if (jsonObject != null) {
			DataCache cacheManager = BrivoViaClientApplication
					.getInstance().getDataCache();
			String key = null;
			try {
				if (jsonObject.has("key")) {
					key = jsonObject.getString("key");
				}

				if (key != null) {
					resultText = cacheManager.get(key);
					if (jsonObject.has("clearCache")
							&& jsonObject.getBoolean("clearCache")) {
						cacheManager.remove(key);
					}
				}
			} catch (Exception e) {
			}
		}
		return resultText;
	}

	public static void setPageActionStat(WebView webView, JSONObject jsonObject) {
		// Saves "value" under open_game_detail_page_from_which_page; commit writes to storage
		// before returning, unlike apply. The request must not be null.
		if (jsonObject.has("value")) {
			try {
				Logger.debug("setPageActionStat>>>>" + jsonObject.getString("value"));
				BrivoViaClientApplication.getInstance().getPrefs().edit()
						.putString("open_game_detail_page_from_which_page", jsonObject.getString("value"))
						.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static void callbackJS(BrowserTab browser, String callbackId,
			boolean isSuccess, String msg, Object value) {
		// A null callbackId makes this a no-op, so callers can pass it without checking. Otherwise
		// the result is wrapped by genCallbackJson and sent to the tab under that id.
		if (callbackId != null) {
			JSONObject json = genCallbackJson(isSuccess, msg, value);
			Logger.debug("callbackJS callbackId " + callbackId + " " + json);
			BridgeNotifier.sendCallback(browser, callbackId, json);
		}
	}

	public static int getPlayType(JSONObject game) {
		// Pulls base and the optional pkg out of a game object; a null game or a missing base
		// gives -1.
		if (game != null) {
			try {
				JSONObject base = game.getJSONObject("base");
				JSONObject pkg = null;
				if (game.has("pkg")) {
					pkg = game.getJSONObject("pkg");
				}
				return getPlayType(base, pkg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	/**
	 * 1: downloadable apk, 2: web game with a server url, 0: neither, -1: parse error
	 */
	public static int getPlayType(JSONObject base, JSONObject pkg) {
		// Starts at 1 and keeps it only when playType is 0 or 1, pkg exists and pkg.apk has
		// downloadUrl; otherwise playType -1 with a serverUrl gives 2, and anything else gives 0.
		// Examples: playType 0 with a downloadUrl gives 1; -1 with serverUrl and no pkg gives 2; 1
		// without pkg gives 0. A missing playType gives -1, and so does a playType of 0 or 1 with
		// a pkg lacking "apk", since that lookup throws.
		int result = 1;
		try {
			int playType = base.getInt("playType");
			if ((playType != 1 && playType != 0) || pkg == null
					|| !pkg.getJSONObject("apk").has("downloadUrl")) {
				result = playType == -1 && base.has("serverUrl") ? 2 : 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	public static void registerEvent(WebView webview, JSONObject json) {

	}

	public static void unregisterEvent(WebView webview, JSONObject json) {
	}

	public static void triggerEvent(WebView webview, JSONObject json) {
		// Forwards the whole request to the event bus as a triggered WebView event.
		BrivoViaClientApplication
				.getInstance()
				.getEventBus()
				.post(EventType.WEBVIEW_EVENT_TRIGGERED,
						json, 2);
	}

	public static void downloadImage(WebView webview, JSONObject json) {
		// Returns at once; DownloadImageTask runs on TaskExecutor with the request and the
		// WebView.
		TaskExecutor.execute(new DownloadImageTask(json, webview));
	}

	/**
	 * 检查客户端更新
	 */
	public static void checkClientUpdate(WebView webview) {
		// Runs the update check through the main activity instance, passing false to check.
		new UpdateChecker(MainActivity.getInstance())
				.check(false);
	}

	public static void searchGift(WebView webview, JSONObject json) {
		// Both "url" and "data" are required; the search runs in GiftSearcher, and getSearchResult
		// reads GiftSearcher's result.
		try {
			String url = json.getString("url");
			String data = json.getString("data");
			GiftSearcher.search(url, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String getSearchResult(WebView webview) {
		return GiftSearcher.getResult();
	}

	public static void login(WebView webview, JSONObject json) {
		// A null request is ignored; a new LoginCallback is handed to AccountManager with the
		// WebView and request.
		if (json != null) {
			AccountManager.getInstance().login(webview, json,
					new LoginCallback());
		}
	}

	public static String getAccountInfo(WebView webview) {
		// Always returns an object with a "data" member. It holds sid, ucid and nickName only when
		// logged in, and is empty otherwise, as {"data":{}}.
		JSONObject result = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			AccountManager account = AccountManager.getInstance();
			if (account.isLogined()) {
				info.put("sid", account.getSid());
				info.put("ucid", account.getUcid());
				info.put("nickName", account.getNickName());
			}
			result.put("data", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result.toString();
	}
}
