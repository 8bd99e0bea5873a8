/*
 * Shows the home page's online games ranking as a three-column grid of game cards whose download
 * buttons follow download and install events. requestData posts MESSAGE_NET_GAME_RANK through
 * MessageCenter. onMessage stores the reply, and bindData turns its JSON game list into the header
 * cover, a card adapter and an itemMap keyed by game and channel. onEvent passes each download bus
 * event, with that map and the current adapter and grid, to DownloadEventHandler. The header's
 * more link and the grid items open rank and detail targets and report index statistics: the link
 * as position 1, and items from 2 on.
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
import cn.brivovia.gamemanager.yz.biz.game.model.AdCardModel;
import cn.brivovia.gamemanager.yz.biz.main.adapter.NewGameRecommendAdapter;
import cn.brivovia.gamemanager.yz.biz.main.common.BasePanel;
import cn.brivovia.gamemanager.yz.biz.main.common.DownloadEventHandler;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.CommonUtils;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.model.pojo.AdGameData;
import cn.brivovia.gamemanager.yz.model.pojo.AdStatData;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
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

public class NetGameRankPanel extends BasePanel implements View.OnClickListener, AdapterView.OnItemClickListener, DataPanel, DownloadListener {
    
    private NewGameRecommendAdapter rankAdapter;
    private GridView rankGrid;
    /**
     * Cards keyed by ActionUtils.buildKey(gameId, channelId) for DownloadEventHandler. The map is
     * rebuilt on each bind that yields cards.
     */
    private Map itemMap = new HashMap();
    /**
     * Parsed games in grid order. onItemClick reads the same position from this list and from the
     * adapter.
     */
    private List gameList;

    private View headerLayout ;
    private Resources resources = getResources();
    /**
     * Reply bundle waiting to be bound. bindData nulls it afterwards so one reply is applied only
     * once.
     */
    private Bundle dataBundle;
    
    public NetGameRankPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.home_page_game_grid_pannel, this);
        
        rankGrid = (GridView) findViewById(R.id.gameGrid);
        rankGrid.setOnItemClickListener(this);

        // The layout's focus picture is hidden, because this panel has no banner.
        findViewById(R.id.pic).setVisibility(View.GONE);
        
        headerLayout = findViewById(R.id.headerLayout);
        
        CommonUtils.setupHeader(headerLayout, resources.getString(R.string.online_games_rank), 
                null, resources.getString(R.string.more), this);
        
        // Each registration here is undone by onDetach's unregister(this).
        DownloadEventBus downloadEventBus = BrivoViaClientApplication.instance().getDownloadBus();
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_PREPARE,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_RECEIVE_FILE_LENGTH,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_PAUSE,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_RESUME,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_CANCEL,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_COMPLETE,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_ERROR,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_PROGRESS_UPDATE,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_PENDING, this);
        downloadEventBus.register(EventType.DELETE_DOWNLOAD_RECORD_COMPLETE, this);
        downloadEventBus.register(EventType.PACKAGE_INSTALLED,this);
        downloadEventBus.register(EventType.PACKAGE_UNINSTALLED,this);
        downloadEventBus.register(EventType.PACKAGE_START_SILENT_INSTALL,this);
        downloadEventBus.register(EventType.PACKAGE_START_EXTRACTING_DATA_PACKAGE,this);
        downloadEventBus.register(EventType.PACKAGE_EXTRACTING_DATA_PACKAGE,this);
        downloadEventBus.register(EventType.PACKAGE_CLEAR_INSTALLING_OR_EXTRACTING_STATE,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_RETRY,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_QUEUE,this);
        downloadEventBus.register(EventType.DOWNLOAD_EVENT_STOP,this);
        downloadEventBus.register(EventType.FOLLOW_STATE_CHANGE,this);

        // Three columns with six placeholders give two rows before data arrives. Mode 1 is set
        // again on every rebuilt adapter.
        rankGrid.setNumColumns(3);
        rankGrid.setBackgroundColor(resources.getColor(R.color.home_page_inner_panel));
        
        rankAdapter = new NewGameRecommendAdapter(CommonUtils.createPlaceholders(6), inflater, appContext);
        rankAdapter.setMode(1);
        rankGrid.setAdapter(rankAdapter);

    }
    
    @Override
    public void initPanel() {
    }
    
    @Override
    public void requestData(int pageNo) {
        Message msg = MessageCenter.getInstance().createMessage(this, MessageIds.MESSAGE_NET_GAME_RANK);
        MessageCenter.getInstance().sendMessage(msg);
    }

    @Override
    public void onDetach() {
        BrivoViaClientApplication.instance().getDownloadBus().unregister(this);
        MessageCenter.getInstance().removeListener(MessageIds.MESSAGE_NET_GAME_RANK, this);
    }

    @Override
    public void onTabChanged(int pageNo) {
    }
    

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String redId = null;
        
        // Before a reply is bound, gameList is null, so only the statistic is sent, with a null
        // game id.
        if(gameList != null && gameList.size() > 0) {
            // The card comes from the adapter, but the ad click below uses gameList at the same
            // position, so both must follow the same order.
            AdCardModel gameSetting = (AdCardModel) rankAdapter.getItem(position);
            DownloadRecord rd = gameSetting.record;
            if (rd != null) {
                // A game id of 0 is reported as null rather than "0".
                redId = (rd.gameId == 0 ? null : rd.gameId + "");
                CommonUtils.openGameDetail("game_detail" , rd.gameId, rd.gameName, "sy", "wyph", gameSetting.getStatKey());
            }
            
            AdStatData.reportEvent(((AdGameData)gameList.get(position)).statData, "ad_click");
        }
       
        // Sent for every click. Position 0 is reported as "2", after the more link's "1".
        StatReporter.reportIndex((JSONObject) null, "index", "wyph", redId, null, String.valueOf(position+2));
    }


    /**
     * 处理网游排行模块所有可点击的事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvMore://view more
            // More opens the rank target on tab 1, where the hot games panel uses tab 0.
            ActionUtils.openTarget("rank", 1, null, null);
            StatManager.getInstance().reportClick("btn_getmore`sy_wyph``");
            
            StatReporter.reportIndex((JSONObject) null, "index", "wyph", null, null, "1");
            break;

        }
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

            String gamesData = bundle.getString("netGameRankIconsData");
            gameList = AdGameData.parseList(DataUtils.toJson(gamesData));

            // The header cover comes from the first ranked game.
            if (gameList != null) {
                bindList(rankGrid, AdGameData.toStatDataList("netgame", gameList, "sy"));
                if(gameList.size() > 0) {
                    CommonUtils.loadHeaderCover(appContext, headerLayout, (AdGameData)gameList.get(0));
                }
            }

            // An empty payload sets state 5 and skips building cards, leaving the current adapter
            // in place.
            if (TextUtils.isEmpty(gamesData)) {
                setState(5, true);
            } else {
                setState(2, true);
                List gamesRecordList = AdGameData.toCardModels(gameList);
                // gameSettings is read by index against gameList below, so both need the same
                // order and at least newSize items each.
                List gameSettings = GameListBuilder.build(gamesRecordList);
                int newSize = gameSettings == null ? 0 : gameSettings.size();

                if (newSize > 0) {
                    itemMap = new HashMap();
                    for (int i = 0; i < newSize; i++) {
                        AdCardModel gs = (AdCardModel) gameSettings.get(i);
                        gs.setStatData(gameList == null ? null : ((AdGameData) gameList.get(i)).statData);
                        DownloadRecord record = gs.record;
                        if (record.priority == 0) record.priority = -1;
                        // A repeated game and channel key keeps only the later card in itemMap.
                        itemMap.put(ActionUtils.buildKey(record.gameId, record.channelId), gs);
                    }
                    // The adapter is replaced rather than updated. onEvent, refresh and
                    // onItemClick all use the latest one.
                    rankAdapter = new NewGameRecommendAdapter(gameSettings, inflater, appContext);
                    rankAdapter.setMode(1);
                    rankAdapter.setStatKey("sy_wyph");
                    // Stat positions start at 2, matching onItemClick.
                    rankAdapter.setStatData("index", "wyph", 2);
                    rankGrid.setAdapter(rankAdapter);
                }
            }
            dataBundle = null;
        }
    }

    @Override
    public void onEvent(DownloadEvent event) {
        Logger.log("HotGamePanel>>>onReceiveMessage>>>" + event.type);
        // Events reach only cards from the most recent bind, since itemMap and rankAdapter are
        // swapped there.
        DownloadEventHandler.handle(event, itemMap, rankAdapter, rankGrid, appContext);
    }

    @Override
    public void refresh() {
        // rankAdapter is set in the constructor and only ever replaced by a new instance, so this
        // redraw always runs.
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
    }

}
