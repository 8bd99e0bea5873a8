/*
 * Shows the home-page list of anticipated new games and reacts to taps on it. requestData posts a
 * MESSAGE_NEW_GAME_EXPECT request through the shared MessageCenter. The reply reaches
 * handleMessage, which keeps its Bundle in the data field and calls refreshData. refreshData
 * parses the "newGameExpectWordsData" JSON into gameList, binds ad statistics, sets the loading
 * state and refreshes the adapter. Taps on the header's "more" link or on a list row open pages
 * and report click statistics, and row taps read their game from gameList by position.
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
import cn.brivovia.gamemanager.yz.biz.base.panel.DataPanel;
import cn.brivovia.gamemanager.yz.biz.base.ui.CustomListView;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.game.interest.GameIconResolver;
import cn.brivovia.gamemanager.yz.biz.main.common.BasePanel;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.CommonUtils;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.model.pojo.AdGameData;
import cn.brivovia.gamemanager.yz.model.pojo.AdStatData;
import cn.brivovia.gamemanager.yz.model.pojo.InterestRequest;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.util.List;

import org.json.JSONObject;

public class NewGameExpectPanel extends BasePanel implements View.OnClickListener,
		AdapterView.OnItemClickListener, DataPanel {

	private NewGameExpectAdapter adapter;
	private View headerLayout;
	private Bundle data;
	private CustomListView gameListView;
	/**
	 * Initialized before the constructor body runs, so the header setup in the constructor can
	 * already read strings through it.
	 */
	private Resources resources = getResources();
	GameIconResolver interestManager;
	ConfirmDialog panelHelper;
	/**
	 * Raw list of AdGameData. It is null until the first reply is parsed and is replaced on every
	 * refreshData.
	 */
	List gameList;

	public NewGameExpectPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater.inflate(R.layout.home_page_new_game_expect_pannel, this);
		gameListView = (CustomListView) findViewById(R.id.gameListView);
		gameListView.setOnItemClickListener(this);

		headerLayout = findViewById(R.id.headerLayout);
		CommonUtils.setupHeader(headerLayout, resources.getString(R.string.new_game_except),
				null, resources.getString(R.string.more), this);

		adapter = new NewGameExpectAdapter(this);
		gameListView.setAdapter(adapter);
		interestManager = GameIconResolver.getInstance();
		panelHelper = new ConfirmDialog(ctx);
	}

	@Override
	public void requestData(int tab) {
		// The panel itself is handed to obtainMessage, and the reply comes back as a Message whose
		// Bundle handleMessage consumes.
		Message msg = MessageCenter.getInstance().obtainMessage(this,
				MessageType.MESSAGE_NEW_GAME_EXPECT);
		MessageCenter.getInstance().sendMessage(msg);
	}

	@Override
	public void onPageHidden(int tab) {
	}

	@Override
	public void onPageDetach() {
	}

	@Override
	public void onPageShown() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvMore:
			JSONObject params = new JSONObject();
			DataUtils.put(params, "type", 103);
            ActionUtils.openPage("common", 0, "/newgame/expectList.html", params);
            StatManager.getInstance().record("btn_getmore`sy_xyqdb``");
            StatReporter.reportClick(null, "index", "xyqdb", null, null, "1");
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// The row position is used directly as an index into gameList, so a tap does nothing until
		// a reply has been parsed.
		if (gameList != null && gameList.size() > 0) {
			AdGameData game = (AdGameData) gameList.get(pos);
			CommonUtils.openGame("game_detail", game.gameId, game.gameName, "sy", "xyqdb", game.statData);
			AdStatData.report(game.statData, "ad_click");
			// Positions are reported shifted by two, so the first row (pos 0) is sent as "2". The
			// "more" link reports "1".
			StatReporter.reportClick(null, "index", "xyqdb", game.gameId + "", null, String.valueOf(pos + 2));
		}
	}

	@Override
	public boolean handleMessage(Message msg) {

		// The Bundle is held in a field so refreshData can consume it and then clear it.
		data = msg.getData();
		refreshData();
		return true;
	}
	/**
	 * 重新绑定数据
	 */
	public void refreshData(){
		// Returns at once when no unconsumed reply is pending, for example on a second call after
		// the same message.
		if(null == data){
			return ;
		}
		String newGameExpectWordsData = data.getString("newGameExpectWordsData");
		Logger.debug(newGameExpectWordsData);
		JSONObject object = DataUtils.parseJson(newGameExpectWordsData);
		gameList = AdGameData.parseList(object);
		// A null parse result skips only the stat binding, and the loading state below is still
		// set.
		if (gameList != null) {
			bindAdStat(gameListView, AdGameData.toStatDataList("newgame", gameList, "sy"));
		}

		// The state is chosen from the raw string, not the parsed list. A non-empty string that
		// yields no games still gets state 2 and an adapter refresh.
		if (TextUtils.isEmpty(newGameExpectWordsData)) {
			setLoadingState(5, true);
		} else {
			setLoadingState(2, true);
			adapter.notifyDataSetChanged();
		}
		// Clearing the field binds each reply only once.
		data = null;
	}

	private boolean addInterestedGame(AdGameData game) {
		InterestRequest iGame = new InterestRequest();
		iGame.gameName = game.gameName;
		iGame.summary = ctx.getString(R.string.interested_game_no_summary);
		iGame.logoUrl = game.logoUrl;
		iGame.gameId = game.gameId;
		iGame.packageName = game.packageName;
		interestManager.addInterestedGame(iGame, true);
		return true;
	}

	@Override
	public void refreshViews() {
		// Guards against a call that arrives before the constructor has assigned the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
