/*
 * Home-page panel that shows a daily recommended game as a downloadable card in a list. At
 * construction it inflates its layout, makes itself the header's click listener, subscribes to
 * many download and package events, and shows a one-item placeholder adapter. registerMessage
 * posts a request through PanelMessageCenter; handleMessage stores the delivered bundle and
 * showRecommend parses it, replacing itemMap and the adapter with ones built from the first parsed
 * game. Download events are then passed to DownloadEventHandler together with that itemMap and
 * adapter, and onDetach drops both the event-bus and message-center subscriptions.
 */
package cn.brivovia.gamemanager.yz.biz.main;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.ad.card.AdCardAdapter;
import cn.brivovia.gamemanager.yz.biz.ad.card.AdCardModel;
import cn.brivovia.gamemanager.yz.biz.base.panel.DataPanel;
import cn.brivovia.gamemanager.yz.biz.base.ui.CustomListView;
import cn.brivovia.gamemanager.yz.biz.main.common.BasePanel;
import cn.brivovia.gamemanager.yz.biz.main.common.DownloadEventHandler;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.CommonUtils;
import cn.brivovia.gamemanager.yz.lib.json.DataUtils;
import cn.brivovia.gamemanager.yz.model.pojo.AdGameData;
import cn.brivovia.gamemanager.yz.model.pojo.AdStatData;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.download.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.download.DownloadEventBus;
import cn.brivovia.gamemanager.yz.module.download.DownloadListener;
import cn.brivovia.gamemanager.yz.module.download.EventType;
import cn.brivovia.gamemanager.yz.module.game.GameListBuilder;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页的每日推荐 
 */
public class DailyRecommendPanel extends BasePanel implements View.OnClickListener,
        AdapterView.OnItemClickListener, DataPanel, DownloadListener {
	
    private CustomListView listView;
    private View headerView;
    private Resources resources;
    /**
     * Bundle from the last message. showRecommend consumes it and sets it back to null, so a
     * second call without a new message does nothing.
     */
    private Bundle pendingData;
    /**
     * Keyed by ActionUtils.getRecordKey(gameId, packageName) and passed to DownloadEventHandler on
     * every download event. showRecommend replaces it with a new map instead of clearing it, so it
     * starts out empty until data arrives.
     */
    private Map itemMap = new HashMap();
    /**
     * Replaced by a new instance each time data loads; onDownloadEvent, onItemClick and refresh
     * all read the field at call time, so they act on whichever adapter is current.
     */
    private AdCardAdapter adapter;
    
    public DailyRecommendPanel(Context context, AttributeSet as) {
        super(context, as);
        initViews();
    }
     

    /**
     * 初始化操作,控件,数据等.
     */
    private void initViews() {
        inflater.inflate(R.layout.home_page_game_recommend_game_panel, this);
        resources = getResources();
        headerView = findViewById(R.id.headerLayout);
        CommonUtils.setupHeader(headerView, resources.getString(R.string.recommend_per_day), null,
                resources.getString(R.string.recommend_detail), this);

        listView = (CustomListView) findViewById(R.id.lvDownloadedForHomePage);
        listView.setOnItemClickListener(this);

        // The panel subscribes to download lifecycle, install, uninstall and data-package
        // extraction events; onDetach removes this listener again with a single unregister(this)
        // call.
        DownloadEventBus downloadEventBus = BrivoViaClientApplication.instance().getDownloadEventBus();		
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_PREPARE, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_RECEIVE_FILE_LENGTH, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_PAUSE, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_RESUME, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_CANCEL, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_COMPLETE, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_ERROR, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_PROGRESS_UPDATE, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_PENDING, this);
		downloadEventBus.register(EventType.DELETE_DOWNLOAD_RECORD_COMPLETE, this);
		downloadEventBus.register(EventType.PACKAGE_INSTALLED, this);
		downloadEventBus.register(EventType.PACKAGE_UNINSTALLED, this);
		downloadEventBus.register(EventType.PACKAGE_START_SILENT_INSTALL, this);
		downloadEventBus.register(EventType.PACKAGE_START_EXTRACTING_DATA_PACKAGE, this);
		downloadEventBus.register(EventType.PACKAGE_EXTRACTING_DATA_PACKAGE, this);
		downloadEventBus.register(EventType.PACKAGE_CLEAR_INSTALLING_OR_EXTRACTING_STATE, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_RETRY, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_QUEUE, this);
		downloadEventBus.register(EventType.DOWNLOAD_EVENT_STOP, this);
         
		// Until handleMessage supplies data, the list shows an adapter over one placeholder item
		// from CommonUtils.
		adapter = new AdCardAdapter(CommonUtils.createPlaceholderItems(1), inflater, panelContext);
         
             
        listView.setAdapter(adapter);
    }

    
	@Override
	public void onClick(View v) {
		// Only the header's tvMore view is acted on. It opens the common page /dailyRecommend.html
		// with a JSON tab whose type is 400, then records a stat and reports the click; any other
		// id is ignored.
		switch (v.getId()) {
		case R.id.tvMore:
			JSONObject tab = new JSONObject();
			DataUtils.putInt(tab, "type", 400);
			ActionUtils.openPage("common", 0, "/dailyRecommend.html",
					tab);

			StatManager.getInstance().addStat("btn_getmore`sy_mryj``");
			StatReporter.report(null, "index", "mryj",
					null, null, "1");
			break;
		default:
			break;
		}
	}

    @Override
	public void registerMessage(int panelId) {
    	// Posts a MESSAGE_DAILY_RECOMEND message addressed to this panel through the shared
    	// PanelMessageCenter; onDetach unregisters this panel from the same message type.
    	Message msg = PanelMessageCenter.getInstance().obtainMessage(this, PanelMessageType.MESSAGE_DAILY_RECOMEND);
		PanelMessageCenter.getInstance().sendMessage(msg);
	}

	@Override
	public void onDetach() {
		// Both subscriptions are dropped here, the event bus one from initViews and the
		// message-center one, so a detached panel stops receiving download events and messages.
		BrivoViaClientApplication.instance().getDownloadEventBus().unregister(this);
		PanelMessageCenter.getInstance().unregister(PanelMessageType.MESSAGE_DAILY_RECOMEND, this);
	}

	@Override
	public void onHide(int deepth) {
	}

	@Override
	public void onShow() {
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The bundle is stored in the field first because showRecommend takes no parameter and
		// reads the data from pendingData.
		pendingData = msg.getData();
        showRecommend();
		return true;
	}
	

    public void showRecommend() {
        // A null pendingData makes this a no-op, for example when showRecommend runs again after
        // the data was already consumed.
        if (pendingData != null) {
            String iconsDataJson = pendingData.getString("dailyRecommendIconsData");
            Logger.log("RecommendGamePanel:" + iconsDataJson);

            // A missing or empty JSON string skips all parsing and sets content state 5 instead of
            // 2; the current adapter and itemMap stay as they were.
            if (!TextUtils.isEmpty(iconsDataJson)) {
                setContentState(2, true);

                List adGames = AdGameData.parseList(DataUtils
                        .toJsonArray(iconsDataJson));

                // Stat entries are built from all parsed games and bound to the list before the
                // card exists; list.get(0) further down attaches the first stat entry to the card
                // made from the first game.
                List list = AdGameData.toStatDataList("daily", adGames, "sy");
                if (list != null) {
                    bindAdStats(listView, list);
                }

                // Only the first parsed game becomes a card. With three games parsed, all three
                // feed the stat list but only the first appears as a row.
                if (adGames != null && adGames.size() > 0) {
                    AdGameData downloadObj = (AdGameData) adGames.get(0);
                    Logger.log("RecommendGamePanel->downloadObj:"
                            + downloadObj.gameInfoJson);

                    // The record starts as not yet downloaded: zero bytes done, status and
                    // errorCode -1, priority 100 and isUpdate false.
                    DownloadRecord downloadRecord = new DownloadRecord();
                    downloadRecord.gameName = downloadObj.gameName;
                    downloadRecord.gameId = downloadObj.gameId;
                    downloadRecord.packageName = downloadObj.packageName;
                    downloadRecord.versionName = downloadObj.versionName;
                    downloadRecord.versionCode = downloadObj.versionCode;
                    downloadRecord.downloadUrl = downloadObj.downloadUrl;
                    downloadRecord.logoUrl = downloadObj.logoUrl;
                    downloadRecord.simpleFlag = downloadObj.simpleFlag;
                    downloadRecord.category = downloadObj.category;
                    downloadRecord.fileSize = downloadObj.fileSize;
                    downloadRecord.downloadedSize = 0;
                    downloadRecord.status = -1;
                    downloadRecord.errorCode = -1;
                    downloadRecord.priority = 100;
                    downloadRecord.isUpdate = false;
                    AdCardModel adCardModel = new AdCardModel(downloadRecord);
                    if (list != null) {
                        adCardModel.setStatData((AdStatData) list.get(0));
                    }
                    adCardModel.gameInfoJson = downloadObj.gameInfoJson;
                    // The description from statData takes precedence; when it is null or empty,
                    // the game's instruction text is used instead.
                    String serverUrl = downloadObj.statData.description;
                    adCardModel.description = (serverUrl == null || "".equals(serverUrl)) ? downloadObj.instruction : serverUrl;

                    // A fresh map replaces the previous one, so DownloadEventHandler only sees the
                    // current card, found under the key built from its gameId and packageName.
                    itemMap = new HashMap();
                    itemMap.put(ActionUtils.getRecordKey(
                            downloadRecord.gameId,
                            downloadRecord.packageName), adCardModel);

                    // A new adapter is created and set on each load instead of updating the old
                    // one, so the placeholder adapter from initViews is discarded on the first
                    // successful load.
                    List cardModels = GameListBuilder.buildList(itemMap);
                    adapter = new AdCardAdapter(cardModels, inflater, panelContext);
                    adapter.setViewType(AdCardAdapter.VIEW_TYPE_DAILY_RECOMMEND);
                    adapter.setStatInfo("index", "mryj", 2);
                    listView.setAdapter(adapter);
                }
            } else {
                setContentState(5, true);
            }

            // Cleared after use so the same bundle is not rendered twice.
            pendingData = null;
        }

    }


    @Override
	public void onDownloadEvent(DownloadEvent msg) {
		// Every event type registered in initViews arrives here. Events that come before any data
		// load are handled against the initial empty itemMap and the placeholder adapter.
		Logger.log("DownloadManagerPage>>>onReceiveMessage>>>" + msg.type);
		DownloadEventHandler.handle(msg,itemMap, adapter, listView,
                panelContext);
	}


    @Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Looks up the clicked card by its position in the current adapter. When the card has a
        // downloadRecord, it opens the game detail page with the card's stat data, then tracks an
        // ad_click and reports the game id.
        AdCardAdapter adapter = this.adapter;
        AdCardModel model = (AdCardModel) (adapter != null ? adapter.getItem(position):null);
        DownloadRecord downloadRecord = model.downloadRecord;

        if(downloadRecord != null) {
        	CommonUtils.startAction("game_detail", downloadRecord.gameId,
                    downloadRecord.gameName, "sy", "mryj", model.getStatData());
        	
        	AdStatData.trackEvent(model.getStatData(),"ad_click");
        	StatReporter.report(null, "index", "mryj",
        			String.valueOf(downloadRecord.gameId), null, "2");
         }
    }


    @Override
    public void refresh() {
        // Redraws the rows from the existing models; it does not re-read pendingData.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
