/*
 * A vertical list view that turns game wrappers, titles and other items into adapter rows. Adds
 * are not applied at once: each call stops any fling and posts a runnable, so the adapter changes
 * on the view's message queue after the current pass, while clearItems empties the adapter
 * immediately. No add reaches the list until setGameAdapter has supplied an adapter.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import cn.brivovia.gamemanager.game.newgame.expandable.pojo.AbsItemData;
import cn.brivovia.gamemanager.game.newgame.expandable.pojo.GameItemData;
import cn.brivovia.gamemanager.game.newgame.expandable.pojo.TitleItemData;
import cn.brivovia.gamemanager.home.main.home.view.CommonRecyclerView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

public class BaseExpandableGameListRecyclerView<T extends AbsItemData> extends CommonRecyclerView {
    ExpandableGameAdapter adapter;
    private boolean enabled = true;
    private int recommendType = 0;
    
    public BaseExpandableGameListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BaseExpandableGameListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseExpandableGameListRecyclerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
    }

    /**
     * 设置Adapter
     * @param adapter
     */
    public final void setGameAdapter(ExpandableGameAdapter adapter) {
        // A null adapter is ignored, so the previously set one stays in use.
        if (adapter != null) {
            this.adapter = (ExpandableGameAdapter)adapter;
            setAdapter(this.adapter);
        }
    }
    
    public void addTitle(TitleItemData titleItemData) {
    	postAddItem(titleItemData);
    }
    
    public final void addGames(List<DownLoadItemDataWrapper> list) {
        if (list != null) {
            stopScroll();
            // Each wrapper becomes one game row stamped with this view's recommendType; the rows
            // are posted as a single batch so they arrive in list order.
            List<GameItemData> mListItems = new ArrayList<>();
            GameItemData gameItemData;
            for (DownLoadItemDataWrapper wrapper : list) {
            	gameItemData = new GameItemData();
            	gameItemData.downLoadItemDataWrapper = wrapper;
            	gameItemData.recommendType = recommendType;
            	mListItems.add(gameItemData);
            }
            // Without an adapter the converted rows are dropped rather than queued.
            if (this.adapter != null) {
                //先停止滑动
                stopScroll();
                post(new AddItemsRunnable(this, mListItems));
            }
        }
    }
    
    /** 
     * 单个添加非游戏列表的元素
     * @param t
     */
    public final void addItem(AbsItemData t) {
    	postAddItem(t);
    } 
    
    
    
    /**
     * 清空
     */
    public final void clearItems() {
    	// Clearing is synchronous, so an add posted before this call still lands after the clear.
    	if (adapter != null && adapter.getDataCount() > 0) {
    		stopScroll();
    		adapter.clear();
    	}
    }
    
    /**
     * Public entry for any single row type; addTitle and addItem both route here.
     */
    public final void postAddItem(AbsItemData absItemData) {
        if (this.adapter != null) {
            //先停止滑动
            stopScroll();
            post(new AddItemRunnable(this, absItemData));
        }
    }
}
