/*
 * Result callback that runs only while the owning game holder still allows refreshes. It
 * broadcasts a download-recommend event carrying the holder's game id and view type. Game holders
 * registered for that event then show or hide their recommendation depending on whether the id
 * matches their own.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;

class DownloadRecommendListener extends IResultListener {

	final ExpandableGameHolderListener holderListener;
	DownloadRecommendListener(ExpandableGameHolderListener paramGameItemHolderListener) {
		super();
		holderListener = paramGameItemHolderListener;
	}
	
	@Override
	public void onResult(Bundle bundle) {
	    if (holderListener.holder.refreshEnabled) {
	        Bundle args = new Bundle();
	        args.putInt("game_id", holderListener.holder.gameItem.getGameId());
	        args.putInt("bundle_key_type_id", holderListener.holder.getItemViewType());
	        EventMessage message = new EventMessage("base_biz_home_page_download_recommend");
	        message.bundle = args;
	        EventCenter.getInstance().getEnvironment().sendNotification(message);
	    }
	}
	
}
