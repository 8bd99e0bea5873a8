/*
 * Holder for one game row: it binds a download wrapper into a home game item view and keeps that
 * view's recommendation panel in step with app events. While attached it listens for the
 * download-recommend broadcast, which opens the panel on the row whose game id matches and closes
 * it on the others. Other events are forwarded to the home data loader for the game and for any
 * recommended games shown under it. reset undoes the registration and closes an open panel, so a
 * recycled view starts without one.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.download.PayGameManager;
import cn.brivovia.gamemanager.game.newgame.expandable.pojo.GameItemData;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.HomeGameItemView;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGameViewHolder extends BaseViewHolder implements EventListener {
    
	public DownLoadItemDataWrapper gameItem;
    public HomeGameItemView gameView;
    public boolean refreshEnabled = true;
    
	public ExpandableGameViewHolder(View itemView) {
	    super(itemView);
	    initViews();
	}
	
	public void initViews() {
	    gameView = (HomeGameItemView)itemView;
	    // -1 is the ARGB int with every bit set, an opaque white background.
	    gameView.setBackgroundColor(-1);
	    gameView.downloadItemView.setOnClickListener(new ExpandableGameClickListener(this));
	    gameView.downloadItemView.downloadButton.setOnClickListener(new ExpandableGameHolderListener(this));
	}
	
	public void bindItem(HorizontalGameItemView paramGameItemView, int position) {
	    paramGameItemView.bindData(this.gameItem, false, position);
	}
	
	@Override
	public final void bindData(Object item) {
	    GameItemData itemData = (GameItemData)item;
	    if (itemData != null) {
	        gameItem = itemData.downLoadItemDataWrapper;
	        // A recommendType of 0 or less keeps the value the adapter gave the view at creation.
	        if (itemData.recommendType > 0) {
	        	gameView.recommendType = itemData.recommendType;
	        }
	        // Pay status is updated before drawing so the row binding below sees it.
	        PayGameManager.getInstance().updatePayStatus(gameItem);
	        if (gameItem != null && gameView.downloadItemView != null) {
	            // The row index can be NO_POSITION (-1) while a layout is pending.
	            bindItem(gameView.downloadItemView, getAdapterPosition());
	        }
	    }
	}
	
	@Override
	public void onAttached() {
	    HomeExposureRegistry.register(this);
		EventCenter.getInstance().getEnvironment().registerNotification("base_biz_home_page_download_recommend", this);
		try {
    		// Ad exposure is logged only for a positive numeric adPosId; the game id string comes
    		// from the bound wrapper, so onAttached must follow bindData.
    		if (statInfo != null && !TextUtils.isEmpty(statInfo.adPosId) && Integer.valueOf(statInfo.adPosId) > 0) {
    			StatTracker.getInstance().addStat("ad_show", statInfo.a1, this.gameItem.getGameIdStr(), "", "", statInfo.adPosId);
    		}
        } catch (Exception e) {
            // a malformed ad position id only skips the ad statistics
        }
	}
    
	@Override
	public final void reset() {
	    HomeExposureRegistry.unregister(this);
		EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_home_page_download_recommend", this);
		if (gameView.recommendShowing) {
		    gameView.toggleRecommend(gameItem, 1);
		}
	}
	
	@Override
	public void onNotify(EventMessage event) {
	    if (event.name.equals("base_biz_home_page_download_recommend")) {
	        if (refreshEnabled) {
	            if (gameItem != null) {
	                // Each holder compares the broadcast id with its own game: a match opens its
	                // panel if closed, and a mismatch closes an open one.
	                if (event.bundle.getInt("game_id") == gameItem.getGameId()) {
	    				if (!gameView.recommendShowing) {
	    				    gameView.toggleRecommend(gameItem, 1, "xztj_"
	                                          + super.statInfo.a1);
	    				}
	                } else {
	                    if (gameView.recommendShowing) {
	        				gameView.toggleRecommend(gameItem, 1, "xztj_"
	        						  + super.statInfo.a1);
	                    }
	                }
	            }
	        }
	    } else {
	        // For any other event, recommended games are refreshed if the panel is open and
	        // non-empty; the row's own game is then always passed in a one-element list with a
	        // separate listener.
	        if (gameItem != null) {
	            if (refreshEnabled && gameView.recommendShowing) {
	                ArrayList<DownLoadItemDataWrapper> downloadWrappers = gameView.recommendList;
	                if (downloadWrappers != null && downloadWrappers.size() > 0) {
	                	HomeDataLoader.getInstance().handleEvent(event, downloadWrappers, new ExpandableGameResultListener(this));
	                }
	            }
	            List<DownLoadItemDataWrapper> recommendWrappers = new ArrayList<>();
	            recommendWrappers.add(gameItem);
	            HomeDataLoader.getInstance().handleEvent(event, recommendWrappers, new ExpandableGameRecommendListener(this));
	        }
	    }
	}
}
