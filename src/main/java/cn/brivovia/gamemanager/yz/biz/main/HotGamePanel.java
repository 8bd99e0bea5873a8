/*
 * Shows the home page's hot games block: one focus picture above a grid of game cards whose
 * download buttons follow download and install events. requestData posts a MESSAGE_HOT_GAME
 * request through MessageCenter. The reply reaches onMessage, and bindData turns its bundle's two
 * JSON strings into the focus banner, the header cover and a rebuilt grid adapter. The cards built
 * there are also indexed in itemMap by game and channel key. onEvent hands that map, with the
 * current adapter and grid, to DownloadEventHandler. Clicks on the header's more link, the picture
 * and grid items open targets and report statistics at positions 1, 2 and 3 onward.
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
import android.widget.GridView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.panel.DataPanel;
import cn.brivovia.gamemanager.yz.biz.base.ui.RecyclingImageView;
import cn.brivovia.gamemanager.yz.biz.game.model.AdCardModel;
import cn.brivovia.gamemanager.yz.biz.main.adapter.NewGameRecommendAdapter;
import cn.brivovia.gamemanager.yz.biz.main.common.BasePanel;
import cn.brivovia.gamemanager.yz.biz.main.common.DownloadEventHandler;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.CommonUtils;
import cn.brivovia.gamemanager.yz.model.pojo.AdBinder;
import cn.brivovia.gamemanager.yz.model.pojo.AdGameData;
import cn.brivovia.gamemanager.yz.model.pojo.AdStatData;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.image.ImageLoader;
import cn.brivovia.gamemanager.yz.module.game.GameListBuilder;
import cn.brivovia.gamemanager.yz.module.log.Logger;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadEventBus;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HotGamePanel extends BasePanel implements View.OnClickListener, AdapterView.OnItemClickListener, DataPanel, DownloadListener {

    /**
     * First entry of the parsed focus list. It stays null until a reply with a non-empty list
     * arrives, and onClick and updateFocusPicture both check for that.
     */
    private AdBinder focusData;
    /**
     * AdGameData items parsed from the last reply. onItemClick reads it by grid position, so its
     * order must match the adapter's cards.
     */
    private List gameList;
    private NewGameRecommendAdapter adapter;
    private GridView gameGrid;
    /**
     * Cards keyed by ActionUtils.buildKey(gameId, channelId) and shared with DownloadEventHandler
     * so an event can find its card. The whole map is replaced on each bind that produces cards.
     */
    private Map itemMap = new HashMap();

    private View headerLayout, focusLayout;

    private int focusHeight;
    private int focusWidth;
    private Resources resources = getResources();

    /**
     * Reply bundle waiting to be bound. bindData clears it afterwards so the same reply is not
     * applied twice.
     */
    private Bundle dataBundle;

    private RecyclingImageView pictureView;

    public HotGamePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.home_page_game_grid_pannel_2, this);

        gameGrid = (GridView) findViewById(R.id.gameGrid);
        gameGrid.setOnItemClickListener(this);

        focusLayout = findViewById(R.id.recycling_layout);
        focusHeight = getResources().getDimensionPixelSize(R.dimen.game_focus_height);
        // The focus image is sized to the full screen width and a fixed dimension height.
        focusWidth = DataUtils.getScreenWidth(appContext);
        headerLayout = findViewById(R.id.headerLayout);
        CommonUtils.setupHeader(headerLayout, resources.getString(R.string.hot_games), null,
                resources.getString(R.string.more), this);

        // Each registration below is undone in onDetach through unregister(this).
        DownloadEventBus downloadEventBus = BrivoViaClientApplication.instance().getDownloadBus();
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
        downloadEventBus.register(EventType.FOLLOW_STATE_CHANGE, this);

        // Four placeholder cards fill the grid until a reply is bound.
        adapter = new NewGameRecommendAdapter(CommonUtils.createPlaceholders(4), inflater, appContext);

        gameGrid.setAdapter(adapter);
    }

    @Override
    public void initPanel() {

    }

    @Override
    public void requestData(int pageNo) {
        // The panel passed here is removed as listener for this same id in onDetach.
        Message msg = MessageCenter.getInstance().createMessage(this, MessageIds.MESSAGE_HOT_GAME);
        MessageCenter.getInstance().sendMessage(msg);
    }

    @Override
    public void onDetach() {
        // Drops the click listener on the focus image so the view no longer calls back into this
        // panel after detach.
        if (pictureView != null) {
            pictureView.setOnClickListener(null);
            pictureView = null;
        }
        MessageCenter.getInstance().removeListener(MessageIds.MESSAGE_HOT_GAME, this);
        BrivoViaClientApplication.instance().getDownloadBus().unregister(this);
    }

    @Override
    public boolean onMessage(Message msg) {
        dataBundle = msg.getData();
        bindData();
        return true;
    }

    public void bindData() {
        if (dataBundle != null) {
            Bundle bundle = dataBundle;
            // binding Focus data
            String picsData = bundle.getString("hotGamePicsData");
            List focusBinderList = AdBinder.parseList(DataUtils.toJson(picsData));

            String gamesData = bundle.getString("hotGameIconsData");
            gameList = AdGameData.parseList(DataUtils.toJson(gamesData));

            // Only the first focus entry is shown. An empty or missing list leaves any earlier
            // focus picture in place.
            if (focusBinderList != null && focusBinderList.size() > 0) {
                // 只显示第一个
                focusData = (AdBinder) focusBinderList.get(0);
                bindList(focusLayout, AdBinder.buildFocusStats("hotgame_focus", focusData, "sy"));
                updateFocusPicture();
            }

            // binding game grid data
            if (gameList != null) {
                bindList(gameGrid, AdGameData.toStatDataList("hotgame_list", gameList, "sy"));
                // The header cover is taken from the first game in the list.
                if (gameList.size() > 0) { 
                    CommonUtils.loadHeaderCover(appContext, headerLayout, (AdGameData) gameList.get(0));
                }
            }

            // 下载相关信息
            if (TextUtils.isEmpty(picsData) && TextUtils.isEmpty(gamesData)) {
                setState(5, true);
            } else {
                setState(2, true);
                List gamesRecordList = AdGameData.toCardModels(gameList);

                // gameSettings is read by the same index as gameList below, so the loop relies on
                // both lists lining up item for item.
                List gameSettings = GameListBuilder.build(gamesRecordList);
                int newSize = gameSettings == null ? 0 : gameSettings.size();

                // With no built cards, the old adapter and itemMap stay as they were, so the
                // placeholders or the previous list remain visible.
                if (newSize > 0) {
                    itemMap = new HashMap();
                    for (int i = 0; i < newSize; i++) {
                        AdCardModel gs = (AdCardModel) gameSettings.get(i);
                        if (gs != null) {
                            gs.setStatData(gameList == null ? null : ((AdGameData) gameList.get(i)).statData);
                            DownloadRecord record = gs.record;
                            if (record.priority == 0) record.priority = -1;
                            // Two cards with the same game and channel key leave only the later
                            // one in itemMap, so events update just that card.
                            itemMap.put(ActionUtils.buildKey(record.gameId, record.channelId), gs);
                        }
                    }
                    // A fresh adapter is installed instead of updating the old one. onEvent and
                    // refresh use whichever adapter this field last holds.
                    adapter = new NewGameRecommendAdapter(gameSettings, inflater, appContext);
                    adapter.setStatKey("sy_rmyx");
                    // Stat positions start at 3, matching onItemClick, which reports grid item 0
                    // as "3".
                    adapter.setStatData("index", "rmyx", 3);
                    gameGrid.setAdapter(adapter);
                }
            }
            dataBundle = null;
        }
    }

    private void updateFocusPicture() {
        if (focusData != null) {
            // The image is looked up and wired on each call, so a refresh after onDetach set
            // pictureView to null finds it again.
            pictureView = (RecyclingImageView) findViewById(R.id.pic);
            pictureView.setOnClickListener(this);

            // focusData.summary is what ImageLoader loads, fitted to focusWidth by focusHeight,
            // with bg_lg_s shown meanwhile.
            ImageLoader.display((View) pictureView, focusData.summary, focusWidth, focusHeight, 0.0F,
                    R.drawable.bg_lg_s);
        }
    }

    @Override
    public void onTabChanged(int pageNo) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.pic:
            // Opening the focus target needs gifting. Without it, only the index statistic below
            // is sent.
            if (focusData != null && focusData.gifting != null) {
                ActionUtils.openAction((String) null, (JSONObject) null, StatReporter.buildStat(
                        focusData.gifting, "sy", "rmyx", focusData.gameName));
                AdStatData.reportEvent(focusData.gameName, "ad_click");
            }
            // The statistic carries operationStatus as text, or null when there is no focus item
            // or the status is 0. The position is always "2".
            StatReporter.reportIndex((JSONObject) null, "index", "rmyx", focusData == null || focusData.operationStatus == 0 ? null
                    : focusData.operationStatus + "", null, "2");
            break;

        case R.id.tvMore:
            // More opens the rank target on tab 0 and reports position "1".
            ActionUtils.openTarget("rank", 0, null, null);
            StatManager.getInstance().reportClick("btn_getmore`sy_rmyx``");
            StatReporter.reportIndex((JSONObject) null, "index", "rmyx", null, null, "1");
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Before any reply has been bound, gameList is null, so clicks on placeholders do nothing.
        if(gameList != null && gameList.size() > 0) {
            AdGameData gameUIData = (AdGameData) gameList.get(position);
            CommonUtils.openGameDetail("game_detail", gameUIData.gameId, gameUIData.gameName, "sy",
                    "rmyx", gameUIData.statData);
            AdStatData.reportEvent(gameUIData.statData, "ad_click");
            // Positions follow the more link (1) and the focus picture (2), so the first grid
            // item, position 0, reports "3".
            StatReporter.reportIndex((JSONObject) null, "index", "rmyx", gameUIData.gameId + "", null, String.valueOf(position+3));
        }
    }
    

    @Override
    public void onEvent(DownloadEvent event) {
        Logger.log("HotGamePanel>>>onReceiveMessage>>>" + event.type);
        // The handler gets the current itemMap and adapter, so events reach the cards from the
        // latest bind.
        DownloadEventHandler.handle(event, itemMap, adapter, gameGrid, appContext);
    }

    @Override
    public void refresh() {
        // Re-binds the focus image before redrawing the grid.
        updateFocusPicture();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
