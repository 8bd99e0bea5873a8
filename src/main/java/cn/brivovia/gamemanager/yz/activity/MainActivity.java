/*
 * Hosts every screen of the client as a stack of pages inside one container view and drives them
 * mostly from events on the application's event bus. onCreate either hands off to
 * UserGuideActivity or builds the main view. Building the main view inflates the layout, registers
 * this activity for events, creates the sliding menu, pushes the main page and then processes the
 * launch intent. showPage pushes a page; switchPage does so for SWITCH_PAGE events; popPage and
 * popToMainPage remove pages. Activity lifecycle callbacks are forwarded to every page on the
 * stack. A single ConfirmDialog is reused by every confirmation prompt, so each show method
 * overwrites the previous title, tag, texts and listener.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.about.AboutPage;
import cn.brivovia.gamemanager.yz.biz.about.FeedbackPage;
import cn.brivovia.gamemanager.yz.biz.account.AccountManager;
import cn.brivovia.gamemanager.yz.biz.account.common.AccountStatus;
import cn.brivovia.gamemanager.yz.biz.account.page.AccountManagerPage;
import cn.brivovia.gamemanager.yz.biz.account.page.AccountPage;
import cn.brivovia.gamemanager.yz.biz.account.page.ChangePasswordPage;
import cn.brivovia.gamemanager.yz.biz.account.page.ForgetPasswordPage;
import cn.brivovia.gamemanager.yz.biz.account.page.LicencePage;
import cn.brivovia.gamemanager.yz.biz.account.page.RegisterPage;
import cn.brivovia.gamemanager.yz.biz.account.page.RegisterSuccessPage;
import cn.brivovia.gamemanager.yz.biz.account.page.SmsCodeLoginPage;
import cn.brivovia.gamemanager.yz.biz.account.page.SmsCodeSendPage;
import cn.brivovia.gamemanager.yz.biz.account.page.TicketLoginPage;
import cn.brivovia.gamemanager.yz.biz.account.page.UcidLoginPage;
import cn.brivovia.gamemanager.yz.biz.account.page.dialog.RegisterDialogPage;
import cn.brivovia.gamemanager.yz.biz.account.page.dialog.RegisterSuccessDialogPage;
import cn.brivovia.gamemanager.yz.biz.account.page.dialog.SmsCodeLoginDialogPage;
import cn.brivovia.gamemanager.yz.biz.account.page.dialog.SmsCodeSendDialogPage;
import cn.brivovia.gamemanager.yz.biz.account.page.dialog.TicketLoginDialogPage;
import cn.brivovia.gamemanager.yz.biz.account.page.dialog.UcidLoginDialogPage;
import cn.brivovia.gamemanager.yz.biz.account.page.menu.AccountStatusPresenter;
import cn.brivovia.gamemanager.yz.biz.base.page.BasePage;
import cn.brivovia.gamemanager.yz.biz.base.page.PageType;
import cn.brivovia.gamemanager.yz.biz.base.ui.AnimationsToast;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.DialogListener;
import cn.brivovia.gamemanager.yz.biz.base.ui.DownloadTaskTip;
import cn.brivovia.gamemanager.yz.biz.base.ui.IndexPageFrameLayout;
import cn.brivovia.gamemanager.yz.biz.base.ui.LoadingDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.NightModeController;
import cn.brivovia.gamemanager.yz.biz.base.ui.ReportDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.ReportPage;
import cn.brivovia.gamemanager.yz.biz.base.ui.UpgradeDialog;
import cn.brivovia.gamemanager.yz.biz.download.UrlDownloadHelper;
import cn.brivovia.gamemanager.yz.biz.favorite.FavorPage;
import cn.brivovia.gamemanager.yz.biz.interest.MyInterestedGamePage;
import cn.brivovia.gamemanager.yz.biz.monitor.NetworkMonitorPage;
import cn.brivovia.gamemanager.yz.biz.packages.DataPacketPage;
import cn.brivovia.gamemanager.yz.biz.packages.MorePackagesPage;
import cn.brivovia.gamemanager.yz.biz.packages.SpaceManagerPage;
import cn.brivovia.gamemanager.yz.biz.page.AFRecommendPage;
import cn.brivovia.gamemanager.yz.biz.page.CategoryDetailPage;
import cn.brivovia.gamemanager.yz.biz.page.ForumPage;
import cn.brivovia.gamemanager.yz.biz.page.FullscreenCommonPage;
import cn.brivovia.gamemanager.yz.biz.page.FullscreenRemotePage;
import cn.brivovia.gamemanager.yz.biz.page.GameCalendarPage;
import cn.brivovia.gamemanager.yz.biz.page.GameChannelPage;
import cn.brivovia.gamemanager.yz.biz.page.GameDetailPage;
import cn.brivovia.gamemanager.yz.biz.page.GiftPage;
import cn.brivovia.gamemanager.yz.biz.page.KeywordsDetailPage;
import cn.brivovia.gamemanager.yz.biz.page.MainPage;
import cn.brivovia.gamemanager.yz.biz.page.RemotePage;
import cn.brivovia.gamemanager.yz.biz.page.SpecialDownloadPage;
import cn.brivovia.gamemanager.yz.biz.page.SpecialInnerPage;
import cn.brivovia.gamemanager.yz.biz.page.SpecialPage;
import cn.brivovia.gamemanager.yz.biz.page.WebDialogPage;
import cn.brivovia.gamemanager.yz.biz.quickdown.QuickDownloadManager;
import cn.brivovia.gamemanager.yz.biz.search.SearchResultPage;
import cn.brivovia.gamemanager.yz.biz.search.SearchViewPage;
import cn.brivovia.gamemanager.yz.biz.settings.SettingsPage;
import cn.brivovia.gamemanager.yz.biz.slidingmenu.SlideShowPage;
import cn.brivovia.gamemanager.yz.biz.slidingmenu.SlidingMenu;
import cn.brivovia.gamemanager.yz.biz.slidingmenu.SlidingMenuController;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.stat.StatUploader;
import cn.brivovia.gamemanager.yz.biz.test.TestListViewInfoPage;
import cn.brivovia.gamemanager.yz.biz.test.TestListViewPage;
import cn.brivovia.gamemanager.yz.biz.test.TestPage;
import cn.brivovia.gamemanager.yz.biz.upgrade.UpgradeDownloadTask;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.ProcessUtil;
import cn.brivovia.gamemanager.yz.biz.util.NativeUtil;
import cn.brivovia.gamemanager.yz.biz.util.PageUtil;
import cn.brivovia.gamemanager.yz.biz.util.PrefJsonUtil;
import cn.brivovia.gamemanager.yz.biz.util.WindowUtil;
import cn.brivovia.gamemanager.yz.constant.PageId;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.RequestListener;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfo;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfoHelper;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.lib.util.SystemUtil;
import cn.brivovia.gamemanager.yz.model.pojo.AnimationsToastInfo;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.model.pojo.InstalledGameInfo;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadEventBus;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.module.event.IndexEventData;
import cn.brivovia.gamemanager.yz.module.log.Logger;
import cn.brivovia.gamemanager.yz.net.request.RequestFactory;
import cn.brivovia.gamemanager.yz.system.service.UpgradeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener,
		RequestListener, DownloadListener
{
	/**
	 * Set in onCreate, even when the activity immediately redirects to the guide, and cleared in
	 * onDestroy, so getInstance returns null before creation and after destruction.
	 */
	private static MainActivity instance;
	/**
	 * True only between onResume and onPause.
	 */
	private static boolean resumed = false;

	private long lastResumeTime;
	/**
	 * Zero means the current session has already been reported; onPause turns a non-zero value
	 * into a duration stat and then resets it.
	 */
	private long sessionStartTime;

	/**
	 * False while the user guide is being shown instead and after cleanUp; set true only at the
	 * end of initMainView. handleIntent reads it to classify how a notification click found the
	 * app.
	 */
	public static boolean isMainReady;

	/**
	 * When non-null, a PACKAGE_UNINSTALLED event for the same package installs this record's file
	 * if it still exists. The field is cleared after any uninstall event, matching or not.
	 */
	DownloadRecord pendingInstallRecord;

	/**
	 * Created in initSlidingMenu during initMainView and null before that, which is why some
	 * callers test it for null.
	 */
	SlidingMenuController slidingMenuController;

	private NightModeController nightModeController;

	/**
	 * Shared by the upgrade, warning, delete-record, signature-conflict and exit prompts; created
	 * lazily by whichever prompt is shown first.
	 */
	ConfirmDialog messageDialog;

	private LoadingDialog loadingDialog;

	private ReportDialog reportDialog;

	private UpgradeDialog upgradeDialog;

	/**
	 * Captured from the report dialog when its confirm button is clicked; submitReport sends this
	 * field as the report content.
	 */
	String reportContent;

	/**
	 * Holds BasePage objects from bottom to top; the last element is always the page shown as
	 * currentPage. Showing mainPage clears it, so mainPage then sits alone at the bottom.
	 */
	private LinkedList pageStack = new LinkedList();
	/**
	 * Null until initMainView runs, so lifecycle code must check it before use.
	 */
	private IndexPageFrameLayout pageContainer;
	private MainPage mainPage;
	BasePage currentPage;

	BrivoViaClientApplication app;
	DownloadEventBus eventManager;

	/**
	 * Set false when the startup recommendation page is pushed over the main page and back to true
	 * by a RECOMMEND_PAGE_IS_CLOSE event.
	 */
	boolean recommendPageClosed = true;

	/**
	 * Set by the my-games intent requests. The next NATIVE_DEFAULT_ACTION_STATE event that arrives
	 * while the menu action state is unlocked clears it and is otherwise ignored.
	 */
	private boolean jumpToMyGames = false;

	public static MainActivity getInstance()
	{
		return instance;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Logger.debug("MainActivity onCreate");
		WindowUtil.initDecorView(getWindow().getDecorView());

		app = (BrivoViaClientApplication) this.getApplication();
		eventManager = app.getEventBus();
		nightModeController = new NightModeController(this);

		// The application is told about creation before the guide check, so it is notified even
		// when this instance finishes at once.
		app.onMainActivityCreated();

		instance = this;

		boolean launchmygamespage = getIntent().getBooleanExtra(
				"launchmygamespage", false);

		// Until the guide has been shown, a normal launch goes to the guide. Example: a first
		// launcher start with no extras takes the redirect; a start carrying
		// launchmygamespage=true that is not from recents runs MainViewInitTask instead.
		if (!app.isUserGuideShown())
		{
			// A relaunch from the recent tasks list replays the old extras, so the history flag
			// forces the guide path even when launchmygamespage is true.
			if (!launchmygamespage
					|| (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)
			{
				isMainReady = false;

				Intent intent = new Intent(this, UserGuideActivity.class);

				if (getIntent() != null)
				{
					// All extras of the launch intent are copied onto the guide intent.
					intent.putExtras(getIntent());
				}

				startActivity(intent);

				// Finishing here means onDestroy runs for this instance and clears the static
				// instance again.
				finish();
			} else
			{
				// The main view is built through MainViewInitTask on TaskExecutor rather than by a
				// direct call to initMainView.
				TaskExecutor.execute(new MainViewInitTask(this, launchmygamespage));
			}
		} else
		{
			initMainView(launchmygamespage);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		BrivoViaClientApplication.getInstance().getApplicationInfo();

		// Every page on the stack is started from bottom to top, not only the visible one, so
		// pages hidden under others keep the same lifecycle as the top page.
		for (int i = 0; i < pageStack.size(); i++)
		{
			BasePage page = (BasePage) pageStack.get(i);
			if (page != null)
			{
				page.onStart();
			}

		}

		// pageContainer is still null when the activity redirected to the guide or the main view
		// has not been built yet.
		if (pageContainer != null)
			pageContainer.setRefreshStateEnable(true);
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Stops every stacked page in the same bottom-to-top order used by onStart.
		for (int i = 0; i < pageStack.size(); i++)
		{
			BasePage page = (BasePage) pageStack.get(i);
			if (page != null)
			{
				page.onStop();
			}

		}

		BrivoViaClientApplication.getInstance().getApplicationInfo();

		// Pending statistics are uploaded each time the activity leaves the foreground, not only
		// on exit.
		StatUploader.upload();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pages are destroyed after the superclass call; the stack itself is not cleared.
		for (int i = 0; i < pageStack.size(); i++)
		{
			BasePage page = (BasePage) pageStack.get(i);
			if (page != null)
			{
				page.onDestroy();
			}
		}

		instance = null;
	}

	/**
	 * Routes every listed event type to onDownloadEvent on this activity. It runs once from
	 * initMainView; cleanUp later unregisters this listener from all types at once.
	 */
	private void registerEventListeners()
	{
		eventManager.register(EventType.INSTALL_APP, this);
		eventManager.register(EventType.LAUNCH_APP, this);
		eventManager.register(EventType.UNINSTALL_APP, this);
		eventManager.register(EventType.SWITCH_PAGE, this);
		eventManager.register(EventType.SWITCH_INDEX, this);
		eventManager.register(EventType.POP_PAGE, this);
		eventManager.register(EventType.FORCE_UPGRADE_APP, this);
		eventManager.register(EventType.PROMPT_TO_ASK_DELETE_DOWNLOAD_RECORD, this);
		eventManager.register(EventType.SHOW_REPORT_DIALOG, this);
		eventManager.register(EventType.PACKAGE_UNINSTALLED, this);
		eventManager.register(EventType.USE_SYSTEM_INSTALLER_IN_ACTIVITY, this);
		eventManager.register(EventType.CHANGED_SLIDING_MENU_CAN_PAUSE, this);
		eventManager.register(EventType.TOGGLE_SLIDING_MENU, this);
		eventManager.register(EventType.SLIDING_MENU_CHECK_UPGRADE_TIME, this);
		eventManager.register(EventType.SLIDING_MENU_REBOUND, this);
		eventManager.register(EventType.SLIDING_MENU_IS_CLOSED, this);
		eventManager.register(EventType.NATIVE_DEFAULT_ACTION_STATE, this);
		eventManager.register(EventType.MAIN_PAGE_SWITCH, this);
		eventManager.register(EventType.EXIT, this);
		eventManager.register(EventType.EXTERNAL_SWITCH_PAGE, this);
		eventManager.register(EventType.CHECK_SDCARD_SIZE, this);
		eventManager.register(EventType.SHOW_UPGRADE_MESSAGE_BOX, this);
		eventManager.register(EventType.RECOMMEND_PAGE_IS_CLOSE, this);
		eventManager
				.register(EventType.DOWNLOAD_EVENT_NEW_DOWNLOAD_TASK, this);
		eventManager.register(EventType.SHOW_VERSION_INFO_MESSAGE_BOX, this);
		eventManager.register(EventType.OPEN_ASSISTANT_PAGE, this);
		eventManager.register(EventType.HAS_NEW_VERSION, this);
		eventManager.register(EventType.URL_DIRECTION_DOWNLOAD_FROM_REMOTE, this);
		eventManager.register(EventType.URL_DIRECTION_DOWNLOAD_FROM_LOCAL, this);

		eventManager.register(EventType.SHOW_ANIMATIONS_TOAST, this);
		eventManager.register(EventType.QUICK_DOWNLOAD_SET_DOWNLOAD_JSONOBJECT,
				this);
		eventManager.register(EventType.SHOW_ACCOUNT_TOAST, this);
		eventManager.register(EventType.ACCOUNT_STATUS_CHANGE,
				this);

		// 网络状态切换
		eventManager
				.register(EventType.NETWORK_STATE_CHANGED, this);
	}

	/**
	 * The steps run in a fixed order. The layout must be set before pageContainer can be found.
	 * The sliding menu must exist before the first showPage, because showPage calls
	 * updateSlidingMenuState, which returns early while the controller is null. The intent is
	 * handled only after mainPage is on the stack, so its currentPage != mainPage checks compare
	 * against a real page.
	 */
	void initMainView(boolean launchmygamespage)
	{
		setContentView(R.layout.main);

		pageContainer = (IndexPageFrameLayout) findViewById(R.id.container);
		if (pageContainer != null)
		{
			pageContainer.setRefreshStateEnable(true);
		}

		// Listeners are registered before any page is shown, so events posted by pages during
		// their creation reach this activity.
		registerEventListeners();

		try {
			// Cookie setup failures are logged and do not stop the main view from being built.
			CookieSyncManager.createInstance(this);
			CookieManager.getInstance().setAcceptCookie(true);
		} catch (Exception e) {
			Logger.printException(e);
		}

		initSlidingMenu();

		mainPage = new MainPage(this, launchmygamespage);
		showPage(mainPage);

		// A non-empty stored recommendation list pushes AFRecommendPage over the main page.
		// Example: with a stored JSON array the stack becomes [MainPage, AFRecommendPage]; with ""
		// it stays [MainPage].
		String recommendList = app.getPrefs().getString(
				"recommend_jsonarray_data", "");

		Logger.debug("recommendList>>" + recommendList);

		if (recommendList != null && !"".equals(recommendList))
		{
			AFRecommendPage recommendPage = new AFRecommendPage(this);
			showPage(recommendPage);
			recommendPageClosed = false;
		}

		// DelayedStartupTask runs 5000 ms after the main view is built.
		TaskExecutor.executeDelayed(5000L, new DelayedStartupTask(this));

		handleIntent(getIntent());

		// commit writes the preference synchronously; onNewIntent stores the same timestamp for
		// relaunches.
		app.getPrefs().edit()
				.putLong("pref_last_open_client", System.currentTimeMillis()).commit();

		// Only after this line does handleIntent count notification clicks as arriving with the
		// main view ready.
		isMainReady = true;
	}

	private void initSlidingMenu()
	{
		// 创建侧边栏
		slidingMenuController = new SlidingMenuController();
		SlidingMenu menu = slidingMenuController.createMenu(this);

		// The close listener gets the menu itself as well as this activity.
		menu.setOnClosedListener(new SlidingMenuClosedListener(this, menu));
	}

	private void applyNightMode()
	{

		// The preference is read again on every resume, so a change made while the activity was
		// paused takes effect on return.
		boolean isNightMode = app.getPrefs().getBoolean("pref_night_model", false);

		if (isNightMode)
		{
			nightModeController.enable();
		} else
		{
			nightModeController.disable();
		}

	}

	private void disableNightMode()
	{
		// Night mode is switched off on every pause and switched back on by applyNightMode in the
		// next onResume if the preference is still set.
		nightModeController.disable();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Resumes every page on the stack, bottom to top.
		for (int i = 0; i < pageStack.size(); i++)
		{
			BasePage page = (BasePage) pageStack.get(i);
			if (null != page)
			{
				page.onResume();
			}
		}

		// 处理夜间模式
		applyNightMode();

		// createInstance returns the existing CookieSyncManager if one exists, so this starts
		// syncing on the same manager that onPause stops.
		CookieSyncManager.createInstance(this).startSync();

		lastResumeTime = System.currentTimeMillis();
		// Both timestamps restart on every resume, so each foreground period is measured
		// separately.
		sessionStartTime = System.currentTimeMillis();

		resumed = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		for (int i = 0; i < pageStack.size(); i++)
		{
			BasePage page = (BasePage) pageStack.get(i);
			if (null != page)
			{
				page.onPause();
			}
		}

		// 取消夜间模式
		disableNightMode();

		if (lastResumeTime > 0)
		{
			lastResumeTime = 0;
		}

		// The foreground time is reported in whole seconds together with the network type name.
		// Example: paused 95,500 ms after resume gives "network`<type name>`95", and the stat is
		// sent once because the start time is then zeroed.
		if (sessionStartTime > 0)
		{
			NetworkInfo networkInfo = NetworkInfoHelper.getNetworkType();
			StatManager.getInstance().addStat(
					"network"
							+ "`"
							+ networkInfo.name()
							+ "`"
							+ ((System.currentTimeMillis() - sessionStartTime) / 1000));

			sessionStartTime = 0;
		}

		// Teardown happens here only when the activity is finishing, so a pause caused by another
		// activity keeps the listeners and views in place.
		if (isFinishing())
		{
			cleanUp();

		}

		CookieSyncManager.createInstance(this).stopSync();

		// The static flag drops to false on every pause, finishing or not.
		resumed = false;

	}

	/**
	 * Posts the finish event before unregistering, so this activity is still subscribed if that
	 * event reaches it. It then marks the main view as not ready and detaches all views from the
	 * window and the container.
	 */
	private void cleanUp()
	{
		// send a broadcast event
		eventManager.post(EventType.MAIN_ACTIVITY_FINISHED,
				Integer.valueOf(3), 3);
		app.onMainActivityFinished();
		isMainReady = false;

		eventManager.unregister(this);

		((ViewGroup) this.getWindow().getDecorView().getRootView())
				.removeAllViews();

		if (pageContainer != null)
		{
			pageContainer.removeAllViews();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// getIntent is not updated here, so only this call sees the new intent's request.
		handleIntent(intent);

		// Same timestamp that initMainView writes, refreshed on every relaunch that reuses this
		// activity.
		app.getPrefs().edit()
				.putLong("pref_last_open_client", System.currentTimeMillis()).commit();
	}

	private void handleIntent(Intent intent)
	{
		// Intents replayed from the recent tasks list are ignored, so a stale request is not run
		// twice.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)
		{
			// launched from the recent tasks list: the request was already handled
			return;
		}

		// The "request" extra selects one branch below; an intent without it changes nothing.
		String request = intent.getStringExtra("request");
		if (request != null)
		{
			if ("request_gsf_detail".equals(request))
			{
				// Builds a file URL to a page in the application's HTML directory with a fixed
				// gid, then lets ActionUtils append the common parameters before opening the game
				// detail page.
				String url = "file://" + app.getHtmlDir()
						+ "/cdetaillink/sipgamedetail.html" + "?gid=504484";

				url = ActionUtils.appendParams(url);

				eventManager
						.post(EventType.SWITCH_PAGE,
								new EventData(PageId.PAGE_ID_GAME_DETAIL, url),
								3);

				StatManager.getInstance().addStat("detail_game" + "`" + "ggkjdhk" + "`"
						+ "504484" + "`");
			} else if ("request_install_apk".equals(request))
			{
				// The download record is passed on to the application's IPC messenger with code
				// 20007 instead of being installed here.
				DownloadRecord record = (DownloadRecord) intent
						.getParcelableExtra("downloadRecord");

				Bundle data = new Bundle();
				data.putParcelable("downloadRecord", record);
				app.getIpcMessenger().send(20007, data);
			} else if ("request_jump_to_my_games_page".equals(request))
			{
				// Shows the menu content, returns to mainPage (which clears the stack) and posts
				// the jump event. The flag makes the next unlocked NATIVE_DEFAULT_ACTION_STATE
				// event be skipped.
				jumpToMyGames = true;
				if (slidingMenuController != null)
				{
					slidingMenuController.showContent();
				}

				Logger.debug(currentPage + "`" + "mMainPage" + mainPage);

				if (currentPage != mainPage)
				{
					showPage(mainPage);
				}

				eventManager
						.post(EventType.JUMP_TO_MY_GAMES_ALL_GAMES_PAGE,
								null, 3);

				StatManager
						.getInstance()
						.addStat("btn_mygame`sjzm``");
			} else if ("request_jump_to_my_games_download_page"
					.equals(request))
			{
				jumpToMyGames = true;
				if (slidingMenuController != null)
				{
					slidingMenuController.showContent();
				}

				Logger.debug(currentPage + "`" + "mMainPage" + mainPage);

				if (currentPage != mainPage)
				{
					showPage(mainPage);
				}

				eventManager
						.post(EventType.JUMP_TO_MY_GAMES_DOWNLOAD_GAMES_PAGE,
								null, 3);
			} else if ("request_show_dialog".equals(request))
			{
				// A missing dialog_id extra yields -1, which means no dialog is shown.
				int dialogId = intent.getIntExtra("dialog_id",
						-1);

				if (dialogId != -1)
				{
					Bundle bundle = intent
							.getBundleExtra("extra_bundle");
					PageUtil.showDialog(dialogId, bundle);
				}
			} else if ("request_jump_to_page".equals(request))
			{
				if (slidingMenuController != null)
				{
					slidingMenuController.showContent();
				}

				// With for_quick_download set, the current page is left in place instead of
				// returning to mainPage.
				boolean open_for_quick_download = intent.getBooleanExtra(
						"for_quick_download", false);
				if (!open_for_quick_download && currentPage != mainPage)
				{
					showPage(mainPage);
				}

				int pageId = intent.getIntExtra("page_id", -1);

				String pageType = intent
						.getStringExtra("page_type");

				String params = intent.getStringExtra("params");

				// page_id is treated as an index into PageId.values(). Example: page_id 0 selects
				// the first constant; a value at or beyond the number of constants is only logged.
				if (pageId >= 0)
				{
					PageId[] pageIds = PageId.values();
					if (pageId < pageIds.length)
					{
						PageId pid = pageIds[pageId];

						Object data = null;

						// show_in_main takes precedence over url. If neither extra is present,
						// data stays null and the SWITCH_PAGE handler ignores the event.
						if (intent.hasExtra("show_in_main"))
						{
							boolean hasTitlebar = intent.getBooleanExtra(
									"show_in_main", false);
							data = new EventData(pid, Boolean
									.valueOf(hasTitlebar));
						} else if (intent.hasExtra("url"))
						{
							String url = intent.getStringExtra("url");
							data = new EventData(pid, url);
						}

						eventManager.post(EventType.SWITCH_PAGE, data,
								3);
					} else
					{
						Logger.error("handle intent open page error : page_id "
								+ pageId);
					}

				} else if (pageType != null)
				{
					// When no page_id is given, page_type with optional JSON params is opened
					// through ActionUtils; malformed params are logged and nothing is opened.
					try
					{
						JSONObject jsonParams = null;

						if (params != null)
						{
							jsonParams = new JSONObject(params);
						}
						ActionUtils.openPage(pageType, jsonParams, null);

					} catch (JSONException e)
					{
						Logger.error("handle intent open page error :"
								+ params + " , " + e);
					}

				}

			} else if ("notifictions_jump_to_page".equals(request))
			{

				if (slidingMenuController != null)
				{
					slidingMenuController.showContent();
				}

				int notifications_type = intent.getIntExtra(
						"notifications_type", 0);

				String target_target_location = intent
						.getStringExtra("notifications_targert_location");

				// activeType is 1 when the main view is ready, 2 when it is not ready but the app
				// is reported running, and 0 otherwise; the value is appended to the click stat.
				int activeType = 1;

				if (!isMainReady)
				{
					activeType = 0;
					if (SystemUtil.isAppRunning(BrivoViaClientApplication.getInstance()))
					{
						activeType = 2;
					}
				}

				int notifications_id = intent.getIntExtra("notifications_id",
						0);

				int notificationAlarmType = intent.getIntExtra(
						"notification_alarm_type", -1);
				long notificationTargetType = intent.getLongExtra(
						"notification_target_type", -1);

				int notificationGameType = intent.getIntExtra(
						"notification_gameId_type", -1);

				// An alarm type selects one of four stat names; case 3 records the game type
				// instead of the target type. Without an alarm type, a msg_click stat with id,
				// type and activeType is recorded.
				if (-1 != notificationAlarmType)
				{
					switch (notificationAlarmType)
					{
					case 0:
						StatManager.getInstance().addStat(
								"noti_click" + "`" + "yd_lbfh" + "`"
										+ notificationTargetType + "`"
										+ activeType);
						break;
					case 1:
						StatManager.getInstance().addStat(
								"noti_click" + "`" + "gz_kc" + "`"
										+ notificationTargetType + "`"
										+ activeType);
						break;
					case 2:
						StatManager.getInstance().addStat(
								"noti_click" + "`" + "gz_lbfh" + "`"
										+ notificationTargetType + "`"
										+ activeType);
						break;
					case 3:
						StatManager.getInstance().addStat(
								"noti_click" + "`" + "gz_azb" + "`"
										+ notificationGameType + "`"
										+ activeType);
						break;

					default:
						break;

					}
				} else
				{
					StatManager.getInstance().addStat(
							"msg_click" + "`" + notifications_id + "`"
									+ notifications_type + "`"
									+ activeType);

					Logger.debug("msg_click" + "`" + notifications_id
							+ "`" + notifications_type + "`"
							+ activeType);

				}
				// The click is looked up first among the network-push ids and then among the
				// normal ones; a match yields prefix_seconds and removes that id. Example: stored
				// start 1,000,000 ms and now 1,045,000 ms in the network map gives "1_45".
				String notify_type = "";
				JSONObject network_idjsonobj = PrefJsonUtil
						.getJson("notifications_push_network_ids");
				if (network_idjsonobj != null && network_idjsonobj.length() > 0
						&& network_idjsonobj.has("" + notifications_id))
				{

					try
					{

						long start_time = network_idjsonobj.getLong("" + notifications_id);

						notify_type = "1" + "_"
								+ (System.currentTimeMillis() - start_time) / 1000L;
						PrefJsonUtil.remove("" + notifications_id,
								"notifications_push_network_ids");
					} catch (JSONException e2)
					{
						e2.printStackTrace();
					}

				}

				if ("".equals(notify_type))
				{
					JSONObject normal_idjsonobj = PrefJsonUtil
							.getJson("notifications_push_normal_ids");
					if (normal_idjsonobj != null
							&& normal_idjsonobj.length() > 0
							&& normal_idjsonobj.has("" + notifications_id))
					{

						try
						{
							long start_time = normal_idjsonobj.getLong("" + notifications_id);

							notify_type = "0" + "_"
									+ (System.currentTimeMillis() - start_time) / 1000L;
							PrefJsonUtil.remove("" + notifications_id,
									"notifications_push_normal_ids");
						} catch (JSONException e2)
						{
							e2.printStackTrace();
						}

					}
				}

				// The id is removed from this third map whether or not it was found in the other
				// two.
				PrefJsonUtil.remove("" + notifications_id,
						"notifications_msgid_mate_notifyid");

				// Type 1 and type 2 return to mainPage before posting their events; any other type
				// opens target_location, if one is given.
				switch (notifications_type)
				{
				case 1:

					if (currentPage != mainPage)
					{
						showPage(mainPage);
					}

					SharedPreferences.Editor editor = app.getPrefs().edit();

					// Each put is committed on its own, so the id is already stored when the
					// second write runs.
					editor.putInt("pref_key_from_notifictions_id", notifications_id).commit();

					editor.putBoolean("pref_key_from_notifictions_upgrade", true).commit();

					eventManager
							.post(EventType.NOTIFICATIONS_TO_SHOW_TYPE_1,
									Boolean.valueOf(true), 3);

					break;
				case 2:
					if (currentPage != mainPage)
					{
						showPage(mainPage);
					}

					TaskExecutor.execute(new NotificationTypeTwoTask(this));

					eventManager
							.post(EventType.NOTIFICATIONS_TO_SHOW_TYPE_2,
									null, 3);

					break;
				default:
					if (target_target_location != null
							&& target_target_location.length() > 0)
					{
						if (target_target_location.startsWith("http://"))
						{
							TaskExecutor.execute(new OpenRemoteUrlTask(this, target_target_location));
						} else
						{

							if (!target_target_location.startsWith("/"))
							{
								target_target_location = "/"
										+ target_target_location;
							}

							String url = PageUtil
									.getPageRootUrl(this)
									+ target_target_location;

							url = ActionUtils.appendParams(url);

							TaskExecutor.execute(new OpenNotificationPageTask(this,
									notifications_id, url,
									notificationAlarmType));

						}
					}

					break;
				}

			}
			// Removing the extra means a later call with this same Intent object finds no request
			// and does nothing.
			intent.removeExtra("request");
		}
	}

	/**
	 * Creates a new page for the id and pushes it through showPage, then gives data to whatever
	 * page ends up current. Ids with no case here, and the test ids in non-debug builds, push
	 * nothing, so onShow reaches the page that was already on top.
	 */
	private void switchPage(PageId pid, Object data)
	{

		switch (pid)
		{
		case PAGE_ID_GAME_DETAIL:
			showPage(new GameDetailPage(this));
			break;
		case PAGE_ID_SPECIAL:
			showPage(new SpecialPage(this));
			// Only the special, category detail, search view and search result pages record
			// themselves as the origin page on the application.
			app.setFromPage(SpecialPage.class.getName());
			break;
		case PAGE_ID_FORUM:
			showPage(new ForumPage(this));
			break;
		case PAGE_ID_SLIDE_SHOW:
			showPage(new SlideShowPage(this));
			break;
		case PAGE_ID_FAVORITE:
			showPage(new FavorPage(this));
			break;
		case PAGE_ID_NETWORK_MONITOR:
			showPage(new NetworkMonitorPage(this));
			break;
		case PAGE_ID_FEEDBACK:
			showPage(new FeedbackPage(this));
			break;
		case PAGE_ID_ABOUT:
			showPage(new AboutPage(this));
			break;

		case PAGE_ID_CATEGORY_DETAIL:
			showPage(new CategoryDetailPage(this));
			app.setFromPage(CategoryDetailPage.class.getName());
			break;
		case PAGE_ID_SEARCH_VIEW:
			showPage(new SearchViewPage(this));
			app.setFromPage(SearchViewPage.class.getName());
			break;
		case PAGE_ID_MORE_PKGS:
			showPage(new MorePackagesPage(this));
			break;
		case PAGE_ID_GAME_CHANNEL:
			showPage(new GameChannelPage(this));
			break;
		case PAGE_ID_SETTINGS_PAGE:
			showPage(new SettingsPage(this));
			break;
		case PAGE_ID_SEARCH_RESULT:
			showPage(new SearchResultPage(this));
			app.setFromPage(SearchResultPage.class.getName());
			break;
		case PAGE_ID_TEST:
			if (Logger.isDebug())
				showPage(new TestPage(this));
			break;
		case PAGE_ID_TEST_LISTVIEW:
			if (Logger.isDebug())
				showPage(new TestListViewPage(this));
			break;
		case PAGE_ID_TEST_LISTVIEW_INFO:
			if (Logger.isDebug())
				showPage(new TestListViewInfoPage(this));
			break;
		case PAGE_ID_KEYWORDS_DETAIL:
			showPage(new KeywordsDetailPage(this));
			break;
		case PAGE_ID_SPECIAL_INNER:
			showPage(new SpecialInnerPage(this));
			break;
		case PAGE_ID_DATAPACKET:
			showPage(new DataPacketPage(this));
			break;
		case PAGE_ID_SPECIAL_DOWNLOAD:
			showPage(new SpecialDownloadPage(this));
			break;
		case PAGE_ID_SPACE_MANAGER:
			showPage(new SpaceManagerPage(this));
			break;
		case PAGE_ID_WEB_DIALOG_PAGE:
			// For the web dialog page the event data must be a HashMap; any other type fails this
			// cast.
			HashMap keyValue = (HashMap) data;
			showPage(new WebDialogPage(this, keyValue));
			break;
		case PAGE_ID_GAME_CALENDAR_PAGE:
			showPage(new GameCalendarPage(this));
			break;
		case PAGE_ID_MY_INSTERESTED_GAME:
			showPage(new MyInterestedGamePage(this));
			break;
		case PAGE_ID_RECOMMEND:
			showPage(new AFRecommendPage(this));
			break;
		case PAGE_ID_REMOTE:
			showPage(new RemotePage(this));
			break;
		case PAGE_ID_GIFT:
			showPage(new GiftPage(this));
			break;
		case PAGE_ID_FULLSCREEN_REMOTE:
			showPage(new FullscreenRemotePage(this));
			break;
		case PAGE_ID_FULLSCREEN_COMMON:
			showPage(new FullscreenCommonPage(this));
			break;
		case PAGE_ID_ACCOUNT_MANAGER:
			showPage(new AccountManagerPage(this));
			break;
		case PAGE_ID_ACCOUNT_UCID_CHANGE_PASSWORD:
			showPage(new ChangePasswordPage(this));
			break;
		case PAGE_ID_ACCOUNT_SMSCODE_LOGIN:
			showPage(new SmsCodeLoginPage(this));
			break;
		case PAGE_ID_ACCOUNT_SMSCODE_SEND:
			showPage(new SmsCodeSendPage(this));
			break;
		case PAGE_ID_ACCOUNT_TICKET_LOGIN:
			showPage(new TicketLoginPage(this));
			break;
		case PAGE_ID_ACCOUNT_UCID_LOGIN:
			showPage(new UcidLoginPage(this));
			break;
		case PAGE_ID_ACCOUNT_UCID_REGISTER:
			showPage(new RegisterPage(this));
			break;
		case PAGE_ID_ACCOUNT_UCID_REGISTERSUCC:
			showPage(new RegisterSuccessPage(this));
			break;
		case PAGE_ID_ACCOUNT_UCID_FORGETPASSWORD:
			showPage(new ForgetPasswordPage(this));
			break;
		case PAGE_ID_ACCOUNT_LICENCE:
			showPage(new LicencePage(this));
			break;

		case PAGE_ID_ACCOUNT_SMSCODE_LOGIN_DIALOG:
			showPage(new SmsCodeLoginDialogPage(this));
			break;
		case PAGE_ID_ACCOUNT_SMSCODE_SEND_DIALOG:
			showPage(new SmsCodeSendDialogPage(this));
			break;
		case PAGE_ID_ACCOUNT_TICKET_LOGIN_DIALOG:
			showPage(new TicketLoginDialogPage(this));
			break;
		case PAGE_ID_ACCOUNT_UCID_LOGIN_DIALOG:
			showPage(new UcidLoginDialogPage(this));
			break;
		case PAGE_ID_ACCOUNT_UCID_REGISTER_DIALOG:
			showPage(new RegisterDialogPage(this));
			break;
		case PAGE_ID_ACCOUNT_UCID_REGISTERSUCC_DIALOG:
			showPage(new RegisterSuccessDialogPage(this));
			break;

		default:
			break;
		}

		// onShow runs after showPage, so the new page is already attached and visible when it
		// receives its data.
		currentPage.onShow(data);
	}

	/**
	 * Pushes page onto the stack and attaches its view. A TYPE_NORMAL page hides the previous page
	 * and replaces every child of the container; any other page type is added on top, so the pages
	 * beneath stay visible.
	 */
	private void showPage(BasePage page)
	{
		PageType pageType = page.getPageType();

		if (currentPage != null)
		{
			if (pageType == PageType.TYPE_NORMAL)
			{
				currentPage.getView().setVisibility(View.GONE);
			}
			// The previous page is always told it is hidden, even when a dialog-type page leaves
			// its view visible.
			currentPage.onHidden();
			currentPage.getView().clearFocus();

			// When bit 1 of the new page's flags is set and the top page has the same class, the
			// top entry is replaced instead of stacked. Example: GameDetailPage on top, pushing
			// another GameDetailPage with flag 1 leaves one GameDetailPage entry.
			if ((page.getFlags() & 1) != 0)
			{
				if (page.getClass() == currentPage.getClass())
				{
					pageStack.removeLast();
				}
			}
		}

		// Showing mainPage resets the stack, so it becomes the only entry and the bottom page.
		if (page == mainPage)
		{
			pageStack.clear();
		}

		currentPage = page;
		currentPage.getView().setVisibility(View.VISIBLE);

		pageStack.addLast(currentPage);

		// Only normal pages clear the container; dialog-type views pile up over the page beneath
		// them.
		if (pageContainer.getChildCount() > 0
				&& pageType == PageType.TYPE_NORMAL)
		{
			pageContainer.removeAllViews();
		}

		pageContainer.addView(currentPage.getView());

		currentPage.getView().requestFocus();

		// Sliding-menu availability is recomputed for every newly shown page.
		updateSlidingMenuState(currentPage.getClass());
	}

	/** Removes all account pages from the stack and shows the page left on top. */
	private void popToMainPage(Object params)
	{
		// Removes every AccountPage from anywhere in the stack, not only from the top. Example:
		// [MainPage, SettingsPage, UcidLoginPage, SmsCodeSendPage] becomes [MainPage,
		// SettingsPage], and SettingsPage is shown.
		Iterator iterator = LinkedList.class.cast(pageStack).iterator();
		while(iterator.hasNext())
		{
			BasePage page = BasePage.class.cast(iterator.next());
			if(page instanceof AccountPage)
			{
				iterator.remove();
				page.onRemoved();
				page.getView().clearFocus();
				// Removed pages are hidden but their views are not detached from the container
				// here.
				page.getView().setVisibility(View.GONE);

			}
		}

		currentPage = (BasePage) pageStack.getLast();

		// The surviving top page's view is added only when the container's first child is a
		// different view.
		if (pageContainer.getChildCount() > 0
				&& !pageContainer.getChildAt(0).equals(
						currentPage.getView()))
		{

			pageContainer.addView(currentPage.getView());

		}
		currentPage.getView().setVisibility(View.VISIBLE);

		// Unlike popPage, this calls onReturn on the new top page without calling onRemoved on it.
		currentPage.onReturn(params);

		currentPage.getView().requestFocus();

		updateSlidingMenuState(currentPage.getClass());
	}

	private void popPage(Object params)
	{
		// The bottom page is never popped; with one page on the stack nothing happens.
		if (pageStack.size() > 1)
		{
			BasePage page = (BasePage) pageStack.removeLast();
			page.getView().clearFocus();
			page.getView().setVisibility(View.GONE);

			currentPage = (BasePage) pageStack.getLast();

			// A dialog-type page was added last, so its view is the container's last child.
			if (page.getPageType() == PageType.TYPE_DIALOG)
			{
				pageContainer.removeViewAt(pageContainer.getChildCount() - 1);
			} else
			{
				// A normal page cleared the container when it was shown, so its view is child 0.
				// If the page now on top is a dialog-type page, the container is rebuilt below.
				pageContainer.removeViewAt(0);

				if (currentPage.getPageType() == PageType.TYPE_DIALOG)
				{
					List<BasePage> pendingAttachPageList = new ArrayList<BasePage>();

					int collectionStartPos = -1;
					int collectionOrder = 0;
					LinkedList<BasePage> stackList = (LinkedList<BasePage>) pageStack
							.clone();
					// Collects the run of consecutive dialog-type pages that reaches the top of
					// the stack; a normal page resets the run. The loop walks a copy of the stack.
					// Example: [Main, A(dialog), B, C(dialog), D(dialog)] after popping yields the
					// run C, D, which starts at index 3.
					for (BasePage vp : stackList)
					{
						if (vp.getPageType() == PageType.TYPE_DIALOG)
						{
							Logger.debug("PageStack center flow view : "
									+ vp.getClass().getName());

							if (collectionOrder == 0)
							{
								collectionStartPos = pageStack.indexOf(vp);
							}

							collectionOrder++;
							pendingAttachPageList.add(vp);
						} else if (collectionStartPos != -1)
						{
							pendingAttachPageList.clear();
							collectionOrder = 0;
							collectionStartPos = -1;
						}
					}

					// The normal page just below the run is re-added first, here B at index 2, and
					// then the run's views above it. A run that starts at index 0 has no page
					// beneath it.
					if (collectionStartPos != -1
							&& collectionStartPos - 1 >= 0)
					{
						// 只把集合最后一个非Dialog元素恢复即可,中间的非Dialog View会被覆盖,不需要恢复显示
						BasePage pageView = (BasePage) pageStack
								.get(collectionStartPos - 1);
						pageContainer.addView(pageView.getView());
					}

					for (BasePage vp : pendingAttachPageList)
					{
						pageContainer.addView(vp.getView());
					}
				} else
				{
					pageContainer.addView(currentPage.getView());
				}
			}

			// onRemoved runs after the popped view is detached and before the revealed page gets
			// onReturn.
			page.onRemoved();
			currentPage.getView().setVisibility(View.VISIBLE);

			currentPage.onReturn(params);

			currentPage.getView().requestFocus();

			updateSlidingMenuState(currentPage.getClass());

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		boolean consumed;
		// Back is always consumed. It first goes to the current page's handleBack, then pops a
		// non-main page, then closes an open menu, and on the bare main page asks to exit. With no
		// current page it is consumed and nothing happens.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			consumed = true;
			if (currentPage != null)
			{
				if (currentPage.handleBack())
				{
				} else
				{
					if (currentPage != mainPage)
					{
						popPage(null);
					} else
					{
						if (slidingMenuController != null
								&& slidingMenuController.isMenuShowing())
						{
							slidingMenuController.showContent();
						} else
						{
							showExitDialog();
						}
					}
				}
			}
		} else
		{
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean consumed;
		// The menu key toggles the sliding menu only while mainPage is on top; it is consumed
		// everywhere, so other pages ignore it.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			consumed = true;
			if (currentPage == mainPage && mainPage != null)
			{
				eventManager.post(EventType.TOGGLE_SLIDING_MENU,
						mainPage.shouldLockPage(), 3);
			}
		} else
		{
			consumed = super.onKeyUp(keyCode, event);
		}

		return consumed;
	}

	@Override
	public void onDownloadEvent(DownloadEvent event)
	{
		// Handles every event type registered in registerEventListeners; the event data's type
		// depends on event.type and is cast without checks.
		switch (event.type)
		{
		case ACCOUNT_STATUS_CHANGE:
		{
			// A new presenter is bound to the menu view on each event, and the status key is
			// compared by identity with the AccountStatus constants; an unmatched key changes
			// nothing.
			AccountStatusPresenter am = new AccountStatusPresenter(slidingMenuController.getMenuView());

			EventData eData = (EventData) event.data;
			if (eData.key == AccountStatus.INITING)
			{
				am.showIniting();

			} else if (eData.key == AccountStatus.INITED)
			{
				am.showInited();

			} else if (eData.key == AccountStatus.UNINITED)
			{
				am.showUninited();

			} else if (eData.key == AccountStatus.LOGINING)
			{
				am.showLogining();
			} else if (eData.key == AccountStatus.LOGINED)
			{
				am.showLogined();

			} else if (eData.key == AccountStatus.UNLOGINED)
			{
				am.showUnlogined();

			}

		}
			break;
		case SWITCH_PAGE:
			if (event.data != null)
			{
				EventData eData = (EventData) event.data;
				PageId pid = null;
				try
				{
					pid = (PageId) eData.key;

					// A Boolean false as value resets the menu before the switch. A key that is
					// not a PageId throws ClassCastException, which is swallowed here and leaves
					// pid null.
					if ((eData.value instanceof Boolean) && (eData.value != null && !((Boolean) eData.value).booleanValue()))
					{
						slidingMenuController.resetMenu();
					}

				} catch (Exception e)
				{
				}

				switchPage(pid, eData.value);
			}

			break;
		case SWITCH_INDEX:
			if (event.data != null)
			{
				IndexEventData eData = (IndexEventData) event.data;

				// The main page switches navigator only when the target differs from the current
				// one; in both cases mainPage is then brought to the top, which clears the stack.
				int navigatorId = mainPage.getCurrentNavigatorId();
				int targetNavigatorId = mainPage.getNavigatorId(String
						.valueOf(eData.tab));

				if (targetNavigatorId != navigatorId)
				{
					mainPage.switchNavigator(String.valueOf(eData.tab),
							(Integer) eData.position);
				}

				if (currentPage != mainPage)
				{
					showPage(mainPage);
				}
			}
			break;
		case POP_PAGE:
			// A web dialog passes the event data through setResult, and the page beneath receives
			// null. Account pages are all removed together. Any other page passes the data to
			// onReturn of the page revealed.
			if (currentPage instanceof WebDialogPage)
			{
				WebDialogPage tempPage = (WebDialogPage) currentPage;
				tempPage.setResult(event.data);
				popPage(null);
			} else if (currentPage instanceof AccountPage)
			{
				popToMainPage(null);
			} else
			{
				popPage(event.data);
			}
			break;
		case LAUNCH_APP:
			PackageManager pm = getPackageManager();
			// No launch intent means the package has no launcher entry or is not installed, and a
			// failure toast is shown.
			Intent intent = pm.getLaunchIntentForPackage((String) event.data);
			if (intent != null)
			{
				// Launch and uninstall requests arrive with the package name as a String.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				startActivity(intent);
			} else
			{
				app.showToast("启动应用失败!", null, 0, 0);
			}
			break;
		case UNINSTALL_APP:
			uninstallPackage((String) event.data);
			break;
		case MORE_PKGS:
			switchPage(PageId.PAGE_ID_MORE_PKGS, event.data);
			break;

		case PROMPT_TO_ASK_DELETE_DOWNLOAD_RECORD:
			DownloadRecord r = (DownloadRecord) event.data;
			showDeleteRecordDialog(r);
			break;

		case SHOW_REPORT_DIALOG:
			showGameInfoDialog((JSONObject) event.data);
			break;

		case PACKAGE_UNINSTALLED:
			if (pendingInstallRecord != null)
			{
				String pkgName = ((InstalledGameInfo) event.data).packageName;
				if (pkgName.equals(pendingInstallRecord.pkgName))
				{
					// The saved file is installed only when the uninstalled package matches the
					// pending record and its file still exists on disk.
					if (NativeUtil.fileExists(pendingInstallRecord.appDestPath))
					{
						installApk(pendingInstallRecord);
					}
				}

				pendingInstallRecord = null;
			}
			break;

		case USE_SYSTEM_INSTALLER_IN_ACTIVITY:
		{
			Bundle b = (Bundle) event.data;
			// The bundle carries the record plus the two signature flags under the keys read here.
			DownloadRecord record = (DownloadRecord) b.getParcelable("download_record");
			boolean should_check_sign = b.getBoolean("should_check_sign");
			boolean is_sign_matched = b.getBoolean("is_sign_matched");
			checkAndInstall(record, should_check_sign, is_sign_matched);

		}
			break;

		case CHANGED_SLIDING_MENU_CAN_PAUSE:

			EventData eData = (EventData) event.data;
			// The key is the requested sliding state and the value chooses the mode. When the
			// value is true, the state is applied only if the menu is hidden or the request
			// enables sliding. Example: value true, key false, menu showing, means no change. When
			// the value is false, the key is applied unconditionally.
			Boolean pausePosition = (Boolean) eData.key;
			if ((Boolean) eData.value)
			{
				if (!slidingMenuController.isMenuShowing())
				{
					slidingMenuController.setSlidingEnabled(pausePosition);
				}
				if (pausePosition)
				{
					slidingMenuController
							.setSlidingEnabled(pausePosition);
				}
			} else
			{
				slidingMenuController.setSlidingEnabled(pausePosition);
			}
			break;

		case TOGGLE_SLIDING_MENU:

			Boolean should_lock_page = (Boolean) event.data;

			Logger.debug("" + should_lock_page);

			// Locking enables sliding and page locking together; unlocking only clears the lock,
			// leaving the sliding flag as it was.
			if (should_lock_page)
			{
				slidingMenuController.setSlidingEnabled(true);

				slidingMenuController.setPageLockEnabled(true);
				slidingMenuController.setPageLocked(true);
			} else
			{
				slidingMenuController.setPageLocked(false);
			}

			slidingMenuController.toggle();

			// The stat is recorded only when the toggle leaves the menu open.
			if (slidingMenuController.isMenuShowing())
			{
				StatManager.getInstance().addStat("tab_more" + "`" + "" + "`" + "" + "`");
			}

			AccountStatusPresenter am = new AccountStatusPresenter(slidingMenuController
					.getMenuView());

			// After each toggle the menu's account area is refreshed from AccountManager, checking
			// logged in first, then inited.
			if (AccountManager.getInstance().isLogined())
			{
				am.showLogined();
			} else if (AccountManager.getInstance().isInited())
			{
				am.showUnlogined();
			} else
			{
				am.showUninited();
			}

			break;

		case SHOW_ACCOUNT_TOAST:

			AnimationsToast.show(
					(AnimationsToastInfo) event.data,
					MainActivity.this);

			break;

		case SLIDING_MENU_CHECK_UPGRADE_TIME:
			slidingMenuController.checkUpgradeTime();
			break;

		case SLIDING_MENU_REBOUND:
			popPage(event.data);
			break;

		case NATIVE_DEFAULT_ACTION_STATE:
			// A locked action state ignores the event. The return below has the same effect as
			// break, since nothing follows the switch.
			if (!slidingMenuController.isActionStateLocked())
			{
				if (jumpToMyGames)
				{
					jumpToMyGames = false;
					return;
				}

				JSONObject jsonData = (JSONObject) event.data;
				try
				{
					// A missing "enabled" key throws before any menu setter runs, so the menu
					// stays unchanged. true enables both the main page and menu actions; false
					// only marks the main page as shown.
					Boolean enabled = jsonData.getBoolean("enabled");
					slidingMenuController.setSlidingEnabled(enabled);

					if (null != enabled && enabled)
					{
						slidingMenuController.setMainPageActionEnabled(true);
						slidingMenuController.setMenuActionEnabled(true);
					} else
					{
						slidingMenuController.setMainPageShown(true);
					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}

			}
			break;

		case EXIT:
			showExitDialog();
			break;

		case MAIN_PAGE_SWITCH:
			// The data must be a Boolean; a null would fail when unboxed.
			boolean should_show = (Boolean) event.data;
			slidingMenuController.setMainPageShown(should_show);
			break;

		case CHECK_SDCARD_SIZE:
			List sdcards = (List) event.data;
			slidingMenuController.getSdcardView().update(sdcards);
			break;

		case SHOW_VERSION_INFO_MESSAGE_BOX:
			// The key holds the message text and the value the dialog listener.
			EventData Data = (EventData) event.data;
			showWarningDialog((String) Data.key, (DialogListener) Data.value);
			break;

		case SHOW_UPGRADE_MESSAGE_BOX:
			try
			{
				JSONObject jsonUpgrade = (JSONObject) event.data;
				// An upgrade prompt needs description, appUrl and force; a missing key is printed
				// and no dialog appears.
				if (jsonUpgrade != null && jsonUpgrade.length() > 0)
					showUpgradeDialog(
							jsonUpgrade.getString("description"),
							jsonUpgrade.getString("appUrl"),
							jsonUpgrade.getBoolean("force"));
			} catch (JSONException e1)
			{
				e1.printStackTrace();
			}

			break;

		case RECOMMEND_PAGE_IS_CLOSE:
			recommendPageClosed = true;
			break;

		case DOWNLOAD_EVENT_NEW_DOWNLOAD_TASK:

			DownloadRecord r1 = (DownloadRecord) event.data;

			// The download tip is shown only for downloads that are not quick downloads.
			if (!QuickDownloadManager.isQuickDownload(r1.gameId))
			{
				DownloadTaskTip.show(this, r1);
			}

			break;

		case HAS_NEW_VERSION:

			if (slidingMenuController != null)
			{
				slidingMenuController.checkUpgradeTime();
			}
			break;

		case URL_DIRECTION_DOWNLOAD_FROM_REMOTE:
			// Null data becomes an empty URL string; the final argument is true for the remote
			// variant and false for the local one.
			UrlDownloadHelper.download(this,
					event.data == null ? "" : event.data
							.toString(), true);
			break;

		case URL_DIRECTION_DOWNLOAD_FROM_LOCAL:
			UrlDownloadHelper.download(this,
					event.data == null ? "" : event.data
							.toString(), false);

			break;

		case SHOW_ANIMATIONS_TOAST:

			AnimationsToast.show(
					(AnimationsToastInfo) event.data,
					MainActivity.this);

			break;
		case QUICK_DOWNLOAD_SET_DOWNLOAD_JSONOBJECT:
			JSONObject jsonobj = (JSONObject) event.data;

			QuickDownloadManager.getInstance()
					.setDownloadJson(jsonobj);

			break;
		case NETWORK_STATE_CHANGED:
			// Any network change re-enables the container's refresh state.
			pageContainer
					.setRefreshStateEnable(true);
			break;

		default:
			break;

		}
	}

	void uninstallPackage(String packageName)
	{
		// A package: URI with ACTION_DELETE asks the system to uninstall that package.
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, Uri
				.fromParts("package", packageName, null));
		startActivity(uninstallIntent);
	}

	private void checkAndInstall(final DownloadRecord record,
			boolean should_check_sign, boolean is_sign_matched)
	{
		// When the APK file is missing nothing happens. When the package is already installed, the
		// signature check runs on a background task behind a loading dialog; otherwise the file is
		// installed at once.
		final InstalledGameInfo info = app
				.getInstalledGameManager().getInstalledGame(record.pkgName);

		if (!NativeUtil.fileExists(record.appDestPath))
		{
			return;
		}

		if (info != null)
		{
			showLoading("正在检查安装包,请稍候...");

			// 异步线程处理
			TaskExecutor.execute(new SignatureCheckTask(this,
					is_sign_matched, should_check_sign, info, record));
		} else
		{
			installApk(record);
		}
	}

	void installApk(DownloadRecord record)
	{
		// Opens the APK as a file URI with the package-archive MIME type; FLAG_ACTIVITY_NEW_TASK
		// starts the installer in its own task.
		Uri contentUri = Uri.parse("file://" + record.appDestPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(contentUri,
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		// The cancel button closes the dialog and cancels its report page.
		case R.id.reportButton01:
			reportDialog.close();

			ReportPage sub = (ReportPage) reportDialog.getReportPage();
			sub.cancel();

			break;
		case R.id.reportButton02: // 确认开始提交
			// The network check comes before reading the selection, so an offline user gets the
			// network toast even with nothing selected.
			if (NetworkInfoHelper
					.getNetworkType() == NetworkInfo.UNAVAILABLE)
			{
				app.showToast("网络已断开,反馈提交失败", null,
						0, 0);
				return;
			}

			reportContent = reportDialog.getSelectedContent();

			// An empty selection stops the submit with a toast and leaves the dialog open.
			if ("".equals(reportContent))
			{

				app.showToast("请选择举报内容!", null, 0, 0);
				return;
			}

			ReportPage subpage = (ReportPage) reportDialog.getReportPage();
			subpage.submit();
			break;
		default:
			break;
		}

	}

	/**
	 * Fills the shared dialog for an upgrade. Both the forced and the normal prompt pass the
	 * channel id and URL to their listener; the forced prompt uses an exit button, the
	 * UPGRADE_FORCE tag and its own cancel listener. Each variant records a stat when shown.
	 */
	private void showUpgradeDialog(String message, final String url,
			boolean is_force)
	{
		final String channelId = ActionUtils.getChannel(this);

		if (messageDialog == null)
		{
			messageDialog = new ConfirmDialog(this);
		}

		messageDialog.setTitleText("版本更新");
		messageDialog
				.setRightButtonText(getString(R.string.upgrade_content_ok));

		if (is_force)
		{
			messageDialog.setLeftButtonText("退出");
			messageDialog.setDialogTag("UPGRADE_FORCE");
			messageDialog.setListener(new ForceUpgradeListener(this, channelId,
					url));
			messageDialog.setCancelable(true);
			messageDialog.setOnCancelListener(new ForceUpgradeCancelListener(this));

			StatManager
					.getInstance()
					.addStat("btn_upgradedialog`qzgx``");
		} else
		{
			messageDialog.setLeftButtonText(getString(R.string.upgrade_content_cancel));
			messageDialog.setDialogTag("UPGRADE");
			messageDialog.setListener(new UpgradeListener(this, channelId, url));
			messageDialog.setCancelable(true);
			messageDialog.setOnCancelListener(new UpgradeCancelListener(this,
					channelId));

			StatManager.getInstance().addStat(
					"btn_upgradedialog`zcgx``");
		}

		messageDialog.setMessageText(message);
		messageDialog.show(true, false);
	}

	/**
	 * The title, buttons, listener and message are replaced, but the dialog tag set by an earlier
	 * prompt is left unchanged.
	 */
	private void showWarningDialog(String message, DialogListener listener)
	{
		if (messageDialog == null)
		{
			messageDialog = new ConfirmDialog(this);
		}

		messageDialog.setTitleText("温馨提示");
		messageDialog.setLeftButtonText("仍然下载");
		messageDialog.setRightButtonText("暂不下载");

		messageDialog.setCancelable(true);
		messageDialog.setListener(listener);
		messageDialog.setMessageText(message);
		messageDialog.show(true, false);
	}

	private void showDeleteRecordDialog(final DownloadRecord r)
	{
		if (r != null)
		{
			if (messageDialog == null)
			{
				messageDialog = new ConfirmDialog(this);
			}

			messageDialog.setTitleText("温馨提示");
			messageDialog.setLeftButtonText("取消");
			messageDialog.setRightButtonText("确认");

			// Records in state 3 get a one-line message. Others get two lines with the second
			// highlighted: highlightStartIndex is the first line's length plus the newline, so the
			// gray color starts at the second line.
			if (r.state == 3)
			{
				messageDialog.setMessageText("删除安装包后无法恢复, 确认删除?");
			} else
			{
				String msg = "确认删除该游戏下载任务?" + "\n" + "同时会删除源文件.";
				int highlightStartIndex = "确认删除该游戏下载任务?\n".length();

				messageDialog.setHighlightedMessage(msg, highlightStartIndex, app
						.getResources().getColor(R.color.light_gray6));
			}
			messageDialog.setDialogTag("ASK_DELETE_DOWNLOAD_RECORD");
			messageDialog.setListener(new DeleteRecordListener(this, r));
			messageDialog.show(true, false);
		}
	}

	/**
	 * The caller supplies the listener, so what happens on confirm is decided by the caller; this
	 * method only sets text and the REMOVEAPP tag.
	 */
	void showSignatureConflictDialog(DialogListener listener)
	{
		if (messageDialog == null)
		{
			messageDialog = new ConfirmDialog(this);
		}

		messageDialog.setTitleText("版本升级");
		messageDialog.setLeftButtonText("取消");
		messageDialog.setRightButtonText("确定");

		messageDialog.setMessageText("当前安装包与现有安装包签名冲突,请卸载现有安装包后再安装.");
		messageDialog.setDialogTag("REMOVEAPP");
		messageDialog.setListener(listener);
		messageDialog.show(true, false);
	}

	private void showExitDialog()
	{
		if (messageDialog == null)
		{
			messageDialog = new ConfirmDialog(this);
		}

		messageDialog.setTitleText("退出");
		messageDialog.setDialogTag("EXIT");
		messageDialog.setLeftButtonText(getString(R.string.exit_app_cancel));
		messageDialog.setRightButtonText(getString(R.string.exit_app_ok));
		messageDialog.setMessageText(getString(R.string.exit_app_content));
		// A new ExitDialogListener is created on every show, bound to this activity.
		messageDialog.setListener(new ExitDialogListener(this));

		messageDialog.show(true, false);
	}

	final void dismissLoadingDialog()
	{
		// Skipped while finishing, as well as when no loading dialog was ever created.
		if (loadingDialog != null && !isFinishing())
		{
			loadingDialog.dismissDialog();
		}
	}

	final void startUpgradeService(String url)
	{
		// The upgrade URL goes to UpgradeService under the appUrl extra, and a toast reports that
		// background download began.
		Intent intent = new Intent(this, UpgradeService.class);
		intent.putExtra("appUrl", url);
		startService(intent);

		app.showToast("启动后台下载...", null, 0, 0);
	}

	final void downloadUpgradeApk(String url)
	{
		if (upgradeDialog == null)
		{
			upgradeDialog = new UpgradeDialog(this);
		}

		// A null URL only shows a toast. Otherwise a non-cancelable progress dialog stays up while
		// UpgradeDownloadTask downloads the URL.
		if (url == null)
		{
			app.showToast("更新地址出错.", null, 0, 0);
		} else
		{
			upgradeDialog.setCancelable(false);
			upgradeDialog.show();

			new UpgradeDownloadTask(this, upgradeDialog)
					.execute(url);
		}
	}

	private void showGameInfoDialog(JSONObject Data)
	{
		if (Data != null)
		{
			try
			{
				// Expects a nested "jsonObj" with gameid, gamename and gameversion; any missing
				// key is printed and no dialog is shown.
				JSONObject jsonobj = Data.getJSONObject("jsonObj");
				showGameVersionDialog(jsonobj.getString("gameid"),
						jsonobj.getString("gamename"),
						jsonobj.getString("gameversion"));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private void showGameVersionDialog(String gameid, String gamename,
			String gameversion)
	{
		// One report dialog is reused with this activity as its click listener, so its two buttons
		// land in onClick; the report listener is replaced for each game.
		if (reportDialog == null)
		{
			reportDialog = new ReportDialog(this,
					this);
		}

		reportDialog
				.setReportListener(new ReportListener(this, gameid, gamename, gameversion));

		reportDialog.show();
	}

	final void submitReport(String gameId, String gameName, String gameVersion,
			String versionConflict, String securityWorry,
			String otherConflicts, String resourceConsumption, String other,
			String sdkVersion)
	{
		// Sends the stored reportContent and the encoded device model through the net manager with
		// this activity as listener; the reply comes back in onRequestResult or onRequestError.
		app.getNetManager().execute(RequestFactory.createReportRequest(gameId,
				gameName, gameVersion, reportContent, SystemUtil
						.encode(Build.MODEL), "1", "", "", ""), this);
	}

	private void handleReportResult(Bundle bundle)
	{
		try
		{
			// A null bundle, a missing result or "{}" counts as failure. Success needs status
			// "000000". Example: {"status":"000000"} thanks the user and closes the dialog, while
			// {"status":"1"} shows the failure toast.
			String ADJSON = bundle != null ? bundle
					.getString("result") : null;

			JSONObject rJsonObject = null;
			if (ADJSON != null && !ADJSON.equals("{}"))
			{
				rJsonObject = new JSONObject(ADJSON);
			}
			boolean result = rJsonObject != null
					&& "000000".equals(rJsonObject
							.getString("status"));

			if (result)
			{
				app.showToast("感谢你的参与!", null, 0, 0);
				reportDialog.close();
			} else
			{
				app.showToast("举报失败", null, 0, 0);
			}
		} catch (Exception e)
		{
			app.showToast("举报失败", null, 0, 0);
		}

		// The loading dialog is dismissed after every outcome, including parse errors.
		loadingDialog.dismissDialog();
	}

	public void showLoading(String message)
	{
		// Created once and reused; each call replaces only the text. An exception from show is
		// printed and otherwise ignored.
		if (loadingDialog == null)
		{
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setLoadingText(message);
		try
		{
			loadingDialog.show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void updateSlidingMenuState(Class clazz)
	{
		// Nothing changes while the controller or its menu view is missing.
		if (slidingMenuController == null
				|| slidingMenuController.getMenuView() == null)
		{
			return;
		}

		boolean shouldEnableSlidingmenu = isMenuEnabledFor(clazz);

		// The setter runs only when the state actually changes.
		if (slidingMenuController.isSlidingEnabled() != shouldEnableSlidingmenu)
		{
			slidingMenuController
					.setSlidingEnabled(shouldEnableSlidingmenu);
		}
	}

	private boolean isMenuEnabledFor(Class clazz)
	{
		// Only MainPage can enable sliding, and currentPage is cast to MainPage, so callers pass
		// the current page's class. Any of the four allowances returns true, checked in order;
		// otherwise the result is false. Example: sliding not allowed but native sliding allowed
		// gives true.
		boolean shouldEnableSlidingmenu = false;

		String className = clazz.getName();
		if (className.equals(MainPage.class.getName()))
		{
			MainPage mainPage = (MainPage) currentPage;

			if (mainPage.isSlidingAllowed())
			{
				shouldEnableSlidingmenu = true;
			} else if (mainPage.isNativeSlidingAllowed())
			{
				shouldEnableSlidingmenu = true;
			} else if (mainPage.isWebSlidingAllowed())
			{
				shouldEnableSlidingmenu = true;
			} else if (mainPage.isDefaultSlidingAllowed())
			{
				shouldEnableSlidingmenu = true;
			} else if (mainPage.shouldLockPage())
			{
				shouldEnableSlidingmenu = false;
			}  else if (mainPage.isSlidingBlocked())
			{
				shouldEnableSlidingmenu = false;
			}

		}

		return shouldEnableSlidingmenu;
	}

	final void exitApp()
	{
		// Sends message 60001 with no bundle over IPC, cleans up processes, starts a thread named
		// KillMainProcess running KillProcessTask, and finishes the activity.
		BrivoViaClientApplication.getInstance().getIpcMessenger()
				.send(60001, (Bundle) null);

		ProcessUtil.cleanUp(BrivoViaClientApplication.getInstance());

		new Thread(new KillProcessTask(this),
				"KillMainProcess").start();

		finish();
	}

	public BasePage getCurrentPage()
	{
		return this.currentPage;
	}

	@Override
	public void onRequestResult(Request request, Bundle resultData)
	{
		// Only request code 2001 is handled; its replies go to handleReportResult.
		switch (request.getRequestCode())
		{
		case 2001:
			handleReportResult(resultData);
			break;
		default:
			break;
		}

	}

	@Override
	public void onRequestError(Request request, Bundle resultData,
			int errorCode, int msgCode)
	{
		// Errors for code 2001 take the same path as results, so an error bundle without a success
		// status ends in the failure toast.
		switch (request.getRequestCode())
		{
		case 2001:
			handleReportResult(resultData);
			break;

		default:
			break;
		}
	}

	/**
	 * Null until initMainView has built the sliding menu.
	 */
	public SlidingMenuController getSlidingMenu()
	{
		return slidingMenuController;
	}

}
