/*
 * Shows the home-page new-game recommendation block: one focus picture above a grid of game icons.
 * requestData posts MESSAGE_NEW_GAME_RECOMMEND through MessageCenter, and handleMessage stores the
 * reply and calls refreshData. refreshData takes the first item of "newGameRecommendPicsData" as
 * the focus game, parses "newGameRecommendIconsData" into iconGames and turns those into card
 * models through GameListBuilder. It indexes the models in itemsByKey and installs a new grid
 * adapter. The constructor subscribes the panel to many download and package events. Each event is
 * passed to DownloadEventHandler together with the current itemsByKey and adapter. onPageDetach
 * ends both the message and the download subscriptions.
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
import cn.brivovia.gamemanager.yz.biz.card.model.AdCardModel;
import cn.brivovia.gamemanager.yz.biz.main.adapter.NewGameRecommendAdapter;
import cn.brivovia.gamemanager.yz.biz.main.common.BasePanel;
import cn.brivovia.gamemanager.yz.biz.main.common.DownloadEventHandler;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.CommonUtils;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.model.pojo.AdBinder;
import cn.brivovia.gamemanager.yz.model.pojo.AdGameData;
import cn.brivovia.gamemanager.yz.model.pojo.AdStatData;
import cn.brivovia.gamemanager.yz.module.image.ImageLoader;
import cn.brivovia.gamemanager.yz.module.game.GameListBuilder;
import cn.brivovia.gamemanager.yz.module.log.Logger;
import cn.brivovia.gamemanager.yz.module.download.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.download.DownloadEventBus;
import cn.brivovia.gamemanager.yz.module.download.DownloadListener;
import cn.brivovia.gamemanager.yz.module.download.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewGameRecommendPanel extends BasePanel implements View.OnClickListener,
		AdapterView.OnItemClickListener, DataPanel, DownloadListener {

	private NewGameRecommendAdapter iconAdapter;
	private View headerLayout;
	private View focusLayout;
	private AdBinder focusGame;
	/**
	 * Raw list of AdGameData from the icon JSON. Grid taps index into it by position.
	 */
	private List iconGames;
	private int screenWidth;
	private int focusHeight;
	private GridView iconGrid;
	private Bundle data;
	private RecyclingImageView picView;
	private Resources resources = getResources();
	/**
	 * Maps the key ActionUtils.buildKey makes from a game id and package name to that game's
	 * AdCardModel. Download events are matched through it, and a new map replaces it on each
	 * refresh that has models.
	 */
	private Map itemsByKey = new HashMap();


  public NewGameRecommendPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater.inflate(R.layout.home_page_game_grid_pannel_2, this);
		iconGrid = (GridView) findViewById(R.id.gameGrid);
		iconGrid.setOnItemClickListener(this);
		focusLayout = findViewById(R.id.recycling_layout);
		focusHeight = getResources().getDimensionPixelSize(R.dimen.game_focus_height);
		screenWidth = DataUtils.getScreenWidth(ctx);
		headerLayout = findViewById(R.id.headerLayout);
		CommonUtils.setupHeader(headerLayout, resources.getString(R.string.new_games), null,
				resources.getString(R.string.more), this);

		// These subscriptions stay active until onPageDetach unregisters the panel from the bus.
		DownloadEventBus eventBus = BrivoViaClientApplication.instance().getDownloadEventBus();
		eventBus.register(EventType.DOWNLOAD_EVENT_PREPARE, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_RECEIVE_FILE_LENGTH, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_PAUSE, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_RESUME, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_CANCEL, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_COMPLETE, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_ERROR, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_PROGRESS_UPDATE, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_PENDING, this);
		eventBus.register(EventType.DELETE_DOWNLOAD_RECORD_COMPLETE, this);
		eventBus.register(EventType.PACKAGE_INSTALLED, this);
		eventBus.register(EventType.PACKAGE_UNINSTALLED, this);
		eventBus.register(EventType.PACKAGE_START_SILENT_INSTALL, this);
		eventBus.register(EventType.PACKAGE_START_EXTRACTING_DATA_PACKAGE, this);
		eventBus.register(EventType.PACKAGE_EXTRACTING_DATA_PACKAGE, this);
		eventBus.register(EventType.PACKAGE_CLEAR_INSTALLING_OR_EXTRACTING_STATE, this);


		eventBus.register(EventType.DOWNLOAD_EVENT_RETRY, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_QUEUE, this);
		eventBus.register(EventType.DOWNLOAD_EVENT_STOP, this);

		eventBus.register(EventType.FOLLOW_STATE_CHANGE, this);


		// Starts with four empty placeholder items so the grid has content before any reply
		// arrives.
		iconAdapter = new NewGameRecommendAdapter(CommonUtils.createEmptyItems(4), inflater, ctx);
		iconGrid.setAdapter(iconAdapter);

	}

	@Override
	public void requestData(int tab) {
		Message msg = MessageCenter.getInstance().obtainMessage(this,
				MessageType.MESSAGE_NEW_GAME_RECOMMEND);
		MessageCenter.getInstance().sendMessage(msg);
	}

	@Override
	public void onPageDetach() {
		// Drops the picture's click listener and stops receiving recommend replies and download events.
		if (picView != null) {
			picView.setOnClickListener(null);
			picView = null;
		}
		MessageCenter.getInstance().unregister(MessageType.MESSAGE_NEW_GAME_RECOMMEND, this);
		BrivoViaClientApplication.instance().getDownloadEventBus().unregister(this);
	}

	@Override
	public void onPageHidden(int tab) {
	}

	@Override
	public void onPageShown() {
	}

	/**
	 * bind focus pic view
	 */
	private void bindFocusPic() {
		// picView is looked up and wired only here, so it stays null until a focus game has been
		// parsed.
		if (focusGame != null) {
			picView = (RecyclingImageView) findViewById(R.id.pic);
			picView.setOnClickListener(this);
			// Requests the image at the full screen width and the game_focus_height dimension,
			// with bg_lg_s as the fallback drawable.
			ImageLoader.load((View) picView, focusGame.imageUrl, screenWidth, focusHeight,
					0.0F, R.drawable.bg_lg_s);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		data = msg.getData();
		refreshData();
		return true;
	}

	public void refreshData() {

		// Acts only on an unconsumed reply. The field is cleared at the end, so each message is
		// bound once.
		if (this.data != null) {
			Bundle data = this.data;
			String newGameRecommendPicsData = data
					.getString("newGameRecommendPicsData");
			List focusGames = null;
			JSONObject datas = DataUtils.parseJson(newGameRecommendPicsData);
			focusGames = AdBinder.parseList(datas);

			// Only the first focus item is used. An empty or unparsable list keeps the previous
			// focusGame and picture.
			if (focusGames != null && focusGames.size() > 0) {
				focusGame = (AdBinder) focusGames.get(0);
				bindAdStat(focusLayout, AdBinder.toStatDataList("newgameRecommend_focus", focusGame, "sy"));
				bindFocusPic();
			}

			String newGameRecommendIconsData = data.getString("newGameRecommendIconsData");
			JSONObject iconData = DataUtils.parseJson(newGameRecommendIconsData);
			iconGames = AdGameData.parseList(iconData);
			if (iconGames != null) {
				bindAdStat(iconGrid, AdGameData.toStatDataList("newgameRecommend_list", iconGames,
						"sy"));
				if (iconGames.size() > 0) {
					// The header's ad is taken from the first icon game.
					CommonUtils.bindHeaderAd(ctx, headerLayout, (AdGameData) iconGames.get(0));
				}
			}

			// State 5 is chosen only when both strings are empty. If either one has content, the
			// panel gets state 2 and the model build runs.
			if (TextUtils.isEmpty(newGameRecommendPicsData) && TextUtils.isEmpty(newGameRecommendIconsData)) {
				setLoadingState(5, true);
			} else {
				setLoadingState(2, true);
				List models = AdGameData.toCardModels(iconGames);
				
				models = GameListBuilder.build(models);

				// A null result from the builder counts as size 0, which leaves the current
				// adapter and map untouched.
				int size = models == null ? 0 : models.size();
				if (size > 0) {
					// a fresh map so download events are matched against the latest list
					itemsByKey = new HashMap();
					for (int i = 0; i < size; ++i) {
						AdCardModel model = (AdCardModel) models.get(i);
						// Stat data is copied by position, so model i receives the stat data of
						// iconGames entry i.
						model.setStatData(iconGames != null ? ((AdGameData) iconGames.get(i)).statData
								: null);
						// A game state of 0 is rewritten to -1 before the adapter sees the model.
						if (model.gameInfo.state == 0) {
							model.gameInfo.state = -1;
						}
						// Two models with the same id and package share one key, and the later
						// model replaces the earlier one in the map.
						itemsByKey.put(ActionUtils.buildKey(model.gameInfo.gameId, model.gameInfo.packageName),
								model);
					}
					// A new adapter is installed rather than refreshed. Later download events use
					// this instance because onDownloadEvent reads the field each time.
					iconAdapter = new NewGameRecommendAdapter(models, inflater, ctx);
					iconAdapter.setStatTag("sy_xytj");
					// The offset 3 matches the pos + 3 that onItemClick reports, so the first icon
					// is reported as position 3.
					iconAdapter.setStatInfo("index", "xytj", 3);
					iconGrid.setAdapter(iconAdapter);
				}
			}
			this.data = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pic:
			// The action runs only when both the focus game and its action exist, but the click
			// report below is sent either way.
			if (null != focusGame && null != focusGame.action) {
				ActionUtils.handleAction(null, null,
						StatReporter.appendStatParams(focusGame.action, "sy", 
								"xytj", focusGame.statData));
				AdStatData.report(focusGame.statData, "ad_click");
			}
				StatReporter.reportClick(null, "index", 
						"xytj", 
						 focusGame != null && focusGame.gameId != 0 ? focusGame.gameId + "" : null, null, "2");
			break;
		case R.id.tvMore:
			// Opens the full new-game page with no parameters and reports position "1", the header
			// slot.
			ActionUtils.openPage("common", 0, "/newgame.html", null);
            StatManager.getInstance().record("btn_getmore`sy_xytj``");
            StatReporter.reportClick(null, "index", 
                    "xytj", null, null, "1");
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		String gameId = null;
		if (iconGames != null && iconGames.size() > 0) {
			// A tap before icon data arrives lands on a placeholder cell. It opens nothing but is
			// still reported, with a null game id.
			AdGameData game = (AdGameData) iconGames.get(pos);
			CommonUtils.openGame("game_detail", game.gameId, game.gameName, "sy", "xytj", game.statData);
			AdStatData.report(game.statData, "ad_click");
			gameId = game.gameId + "";
		}
		StatReporter.reportClick(null, "index", 
				"xytj", gameId, null, String.valueOf(pos + 3));
	}

	@Override
	public void onDownloadEvent(DownloadEvent event) {
		Logger.debug("DownloadManagerPage>>>onReceiveMessage>>>" + event.type);
		// The handler receives the current map, adapter and grid, so it works on whatever the
		// latest refreshData installed.
		DownloadEventHandler.handle(event, itemsByKey, iconAdapter, iconGrid, ctx);
	}

	@Override
	public void refreshViews() {
		// Rebinds the focus picture as well as the grid. If no focus game has been parsed yet,
		// that step does nothing.
		bindFocusPic();
		if(iconAdapter!=null){
			iconAdapter.notifyDataSetChanged();
		}
	}

}
