/*
 * Binds a list of download items to horizontal game rows for the my-games list. Each row's holder
 * keeps its bound item, sets a detail-page click on the row and a pay-first download flow on its
 * button. While attached, the holder is registered with HomeExposureRegistry so that onNotify
 * events redraw it through HomeDataLoader and DownloadListCallback.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.download.PayGameManager;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GameListAdapter extends LoadMoreAdapter {

    private final Context context;

    public GameListAdapter(Context context, List list) {
        super(context, list);

        this.context = context;
    }

    /**
     * Only view type 1 is mapped, to a holder around a new HorizontalGameItemView; any other type
     * gives null.
     */
    @Override
    public final BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // 游戏条目
            case 1:
                return new GameItemViewHolder(new HorizontalGameItemView(context));
        }
        return null;
    }

    /**
     * Every position reports type 1, so all items go through GameItemViewHolder.
     */
    @Override
    public final int getItemType(int position) {
        return 1;
    }

    /**
     * Attaching registers the holder for notifications, and detaching calls reset, which
     * unregisters it, so only holders on screen react to events.
     */
    @Override
    public final void onHolderAttached(BaseViewHolder baseViewHolder) {
        baseViewHolder.onAttached();
    }

    @Override
    public final void onHolderDetached(BaseViewHolder baseViewHolder) {
        baseViewHolder.reset();
    }

    @Override
    public final void onBindItemViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindItemViewHolder(baseViewHolder, position);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ((BaseViewHolder) holder).onAttached();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((BaseViewHolder) holder).reset();
    }

    /**
     * Holder for one game row; its downloadItem field is the shared state that the click listeners
     * and DownloadListCallback read at the moment they fire.
     */
    public final class GameItemViewHolder extends BaseViewHolder implements EventListener {

        HorizontalGameItemView gameItemView;

        DownLoadItemDataWrapper downloadItem;

        public GameItemViewHolder(HorizontalGameItemView gameItemView) {
            super(gameItemView);
            this.gameItemView = gameItemView;
            // The row click listener is set once per holder; it reads the item at tap time, so
            // rebinding needs no new row listener.
            gameItemView.setOnClickListener(new GameDetailClickListener(this, GameListAdapter.this));
        }

        @Override
        public final void bindData(Object data) {
            DownLoadItemDataWrapper downloadItem = (DownLoadItemDataWrapper) data;
            super.bindData(downloadItem);

            // Pay status is refreshed on the item before it is stored and drawn.
            PayGameManager.getInstance().updatePayStatus(downloadItem);

            this.downloadItem = downloadItem;
            gameItemView.bindData(downloadItem, false, -1);
            gameItemView.downloadButton.setOnClickListener(new DownloadButtonClickListener(this));
        }

        /**
         * 在 ViewHolder attach 时，将自己注册，以便接受数据变更通知
         */
        @Override
        public final void onAttached() {
            super.onAttached();
            HomeExposureRegistry.register(this);
        }

        /**
         * 在 ViewHolder detach 时，取消注册
         */
        @Override
        public final void reset() {
            super.reset();
            HomeExposureRegistry.unregister(this);
        }

        @Override
        public final void onNotify(EventMessage eventMessage) {
            // The event is handled against a one-element list holding only this row's item.
            List<DownLoadItemDataWrapper> downloadItems = new ArrayList<>();
            downloadItems.add(downloadItem);
            HomeDataLoader.getInstance().handleEvent(eventMessage, downloadItems, new DownloadListCallback(this));
        }

    }

}
