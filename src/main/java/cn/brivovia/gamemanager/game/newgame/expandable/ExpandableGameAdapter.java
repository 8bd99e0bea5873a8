/*
 * Recycler adapter that mixes title rows and game rows in one list, picking the row layout from
 * each item's own viewType. Game views created here take the adapter's current recommendType, so
 * reset must run before rows are created for it to apply. Holders register for events when
 * attached and undo that in reset when detached, which ties their listeners to on-screen rows.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import android.content.Context;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.newgame.expandable.pojo.AbsItemData;
import cn.brivovia.gamemanager.game.newgame.expandable.pojo.GameItemData;
import cn.brivovia.gamemanager.home.main.home.view.HomeGameItemView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGameAdapter extends LoadMoreAdapter<AbsItemData> {

	protected boolean enabled = true;
	public int recommendType;
	
    public ExpandableGameAdapter(Context context, List<AbsItemData> list) {
        super(context, list);
    }

	public ExpandableGameAdapter(Context activity) {
        this(activity, new ArrayList<AbsItemData>());
    }
    
	/**
	 * Only affects rows created afterwards; existing game views keep the recommendType they were
	 * built with.
	 */
	public final void reset(boolean enable, int typeId){
	    enabled = enable;
	    recommendType = typeId;
	}

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // 10001 builds a title header and 10002 a game row; any other type yields null, so items
        // must carry one of these two values.
        switch (viewType) {
        	case 10001:
        		holder = new TitleHeaderViewHolder(parent);
        		break;
        	case 10002:
                HomeGameItemView view = new HomeGameItemView(parent.getContext());
                view.recommendType = recommendType;
                view.enabled = true;
                holder = new ExpandableGameViewHolder(view);
                // The adapter's stat info is shared into each game holder, which reads its ad
                // position and a1 fields on attach and when toggling recommendations.
                holder.statInfo = statInfo;
        		break;
        	default:
        		break;
        }
        return holder;
    }

	@Override
	public void onBindItemViewHolder(BaseViewHolder holder, int position) {
	    AbsItemData item = getItem(position);
		holder.bindData(item);
	}
    
	@Override
	public void onHolderAttached(BaseViewHolder holder) {
		holder.onAttached();
	}

	@Override
	public void onHolderDetached(BaseViewHolder holder) {
		holder.reset();
	}

	@Override
	public int getItemType(int position) {
	    // The row type is whatever viewType the stored item carries, so an item class selects its
	    // layout by setting that field.
	    return dataList.get(position).viewType;
	}
    
	@Deprecated
    public final void addGames(List<Game> list) {
        // Wraps raw games, syncs their download state in one batch, and then appends them as game
        // rows; addWrappedGames skips that sync and adds the wrappers as given.
        if (list != null) {
        	List<DownLoadItemDataWrapper> mDownloadList = new ArrayList<>();
        	List<AbsItemData> mListItems = new ArrayList<>();
            DownLoadItemDataWrapper wrapper;
            for (Game game : list) {
            	wrapper = DownLoadItemDataWrapper.wrapper(game);
            	mDownloadList.add(wrapper);
            	GameItemData gameItemData = new GameItemData();
            	gameItemData.downLoadItemDataWrapper = wrapper;
            	gameItemData.recommendType = recommendType;
            	mListItems.add(gameItemData);
            }
            DownloadHelper.syncDownloadState(mDownloadList);
            addAll(mListItems);
        }
    }
    
	public final void addWrappedGames(List<DownLoadItemDataWrapper> list) {
        if (list != null) {
        	List<AbsItemData> mListItems = new ArrayList<>();
            GameItemData gameItemData;
            for (DownLoadItemDataWrapper wrapper : list) {
            	gameItemData = new GameItemData();
            	gameItemData.downLoadItemDataWrapper = wrapper;
            	gameItemData.recommendType = recommendType;
            	mListItems.add(gameItemData);
            }
            addAll(mListItems);
        }
    }
    
}
