/*
 * Issues a combined request for the new-game page and splits the reply into two sections: an event
 * game list with its page info, and recommended games with stat info. Sub-results sit in the reply
 * object keyed by the string form of their CombineType ordinal. Each section fills its bundle keys
 * only when present. Games in both sections get reserve status and synced download state before
 * they are put in the bundle.
 */
package cn.brivovia.gamemanager.game.newgame.request;

import android.os.Bundle;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.recommend.RecommendData;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.CombineRequestTask;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.CombineRequestUtil;
import cn.brivovia.library.util.combine.CombineType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomePageRequest extends CombineRequestTask {
	private boolean forceRequest = false;
	
	public HomePageRequest(int category, int type, int sort, int level,
			int page, int size, boolean forceRefresh) {
		// Paging and filter arguments are packed into one combined request by CombineRequestUtil.
		super(CombineRequestUtil.createNewGameRequest(category, type, sort, level, page, size), 1);
		
		this.forceRequest = forceRefresh;
	}
	
    @Override
    protected void configRequest(Request request) {
        super.configRequest(request);
        // Only the memory cache is used, kept for 300 seconds; forceRefresh is passed through as
        // the force-request flag.
        request.setDataCacheEnabled(false);
        request.setMemoryCacheEnabled(true);
        request.setCacheTime(300);
        request.setForceRequestEnabled(forceRequest);
    }
    
    @Override
    protected Bundle parseResult(Result networkResult) {
        Bundle bundle = new Bundle();
        if (networkResult.checkResult()) {
            JSONObject netData = (JSONObject)networkResult.getData();
            
            // A missing data object returns null, whereas a failed result check falls through to
            // an empty bundle; callers must handle both.
            if (netData == null) {
            	return null;
            }
            
            JSONObject eventListObj = netData.optJSONObject(String.valueOf(CombineType.GAME_EVENT_LIST.ordinal()));
            if (eventListObj != null) {
            	JSONObject data = eventListObj.optJSONObject("data");
            	if (data != null) {
            		// 游戏事件模块
                	JSONArray eventListJson = data.optJSONArray("list");
                	ArrayList<DownLoadItemDataWrapper> eventWrapperItemList = new ArrayList<DownLoadItemDataWrapper>();
                    ArrayList<Game> eventGameItemList = new ArrayList<Game>();
                    if (eventListJson != null) {
                        for (int i = 0; i < eventListJson.length(); i++) {
                            JSONObject dataObject = eventListJson.optJSONObject(i);
                            Game game = null;
                            // Entries that fail to parse are skipped, so the event list can be
                            // shorter than the JSON array.
                            if ((game = Game.parse(dataObject)) != null) {
                            	eventGameItemList.add(game);
                                DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(game);
                                eventWrapperItemList.add(wrapper);
                            }
                        }
                    }
                    // Reserve status is fetched on the Game objects while download state is synced
                    // on their wrappers; both lists hold the same games in the same order.
                    GameReserveUtil.fetchReserveStatus(eventGameItemList);
                    DownloadHelper.syncDownloadState(eventWrapperItemList);
                    // 游戏事件分页
                    JSONObject pageJson = eventListObj.optJSONObject("page");
                    // The event page comes from the sub-result's own page object, not the combined
                    // reply's paging.
                    PageInfo page = PageInfo.parse(pageJson);
                    bundle.putParcelableArrayList("result_event_list", eventWrapperItemList);
                    bundle.putParcelable("result_event_page", page);
            	}
            }
            
            // 推荐游戏
            JSONObject recommendObject = netData.optJSONObject(String.valueOf(CombineType.GET_RECOMMEND_GAME_INFO.ordinal()));
            if (recommendObject != null) {
            	JSONObject data = recommendObject.optJSONObject("data");
            	if (data != null) {
            		RecommendData recommendData = RecommendData.parse(data);
        	        List<Game> gameList = recommendData.games;
        	        // wrapperList is set only when games exist; with none, the RecommendData is
        	        // still put in the bundle with its wrapperList untouched.
        	        if (gameList != null && gameList.size() > 0) {
        	        	ArrayList<DownLoadItemDataWrapper> recommendWrapperItemList = new ArrayList<DownLoadItemDataWrapper>();
        	        	for (Game game : gameList) {
                            DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(game);
                            recommendWrapperItemList.add(wrapper);
        	        	}
                        GameReserveUtil.fetchReserveStatus(recommendData.games);
                        DownloadHelper.syncDownloadState(recommendWrapperItemList);
                        recommendData.wrapperList = recommendWrapperItemList;
        	        }
        	        bundle.putParcelable("result_recommend_list", recommendData);
        	        // Stat info is built from the recommend data object, so it is absent whenever
        	        // the recommend section is.
        	        bundle.putParcelable("result_stat", StatInfo.wraperStatInfo(data));
            	}
            }
        }
        return bundle;
    }

}
