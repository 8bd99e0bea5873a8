/*
 * Holder for one recommended game, built as a vertical LinearLayout wrapping an
 * ExpandDownloadRecommendView whose content is a HorizontalGameItemView. The constructor wires row
 * taps to DownloadClickListener and button taps to ActionClickListener, and both read back this
 * holder's data, gameView and itemView. Attaching registers the holder for exposure events and
 * reports the first show. Reset unregisters it and collapses an expanded style-1 view, so a
 * recycled holder starts closed. Download events arrive through onNotify.
 */
package cn.brivovia.library.uilib.generic.download;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.home.main.common.ExpandDownloadRecommendView;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.model.GameItem;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

import java.util.ArrayList;

public final class ExpandRecommendHolder extends RecommendBaseHolder implements EventListener {
    /**
     * Casts super.itemView, which is the LinearLayout passed to the base constructor, because
     * field initializers run only after the super call.
     */
    private LinearLayout rootLayout = (LinearLayout) super.itemView;
    protected ExpandDownloadRecommendView gameView;
    protected HorizontalGameItemView itemView;

    @Override
    public final void bindData(RecommendItem recommendItem) {
        bindGameItem((GameItem) recommendItem);
    }

    @Override
    public final void bindData(Object obj) {
        bindGameItem((GameItem) obj);
    }

    public ExpandRecommendHolder(ViewGroup viewGroup, String sourceTag) {
        super(new LinearLayout(viewGroup.getContext()), sourceTag);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.gameView = new ExpandDownloadRecommendView(super.itemView.getContext());
        ExpandDownloadRecommendView view = this.gameView;
        this.itemView = new HorizontalGameItemView(super.itemView.getContext());
        this.itemView.setOnClickListener(new DownloadClickListener(this));
        // The button's tag points back to its own row view.
        this.itemView.downloadButton.setTag(this.itemView);
        this.itemView.downloadButton.setOnClickListener(new ActionClickListener(this));
        view.setContent(this.itemView);
        this.rootLayout.addView(this.gameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindGameItem(GameItem gameItem) {
        // super.bindData runs first so the base holder's data field holds this GameItem before any
        // listener reads it.
        super.bindData(gameItem);
        DownLoadItemDataWrapper downloadItem = gameItem.downloadItem;
        if (downloadItem != null) {
            this.itemView.bindData(downloadItem, false, 0);
        }
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        HomeExposureRegistry.register(this);
        // Report the show only once per item
        if (!((GameItem) super.data).loaded) {
            ((GameItem) super.data).loaded = true;
            reportRecommendShow(((GameItem) super.data).downloadItem);
        }
    }

    @Override
    public final void reset() {
        super.reset();
        HomeExposureRegistry.unregister(this);
        if (((GameItem) super.data).style.getActionStyle() == 1 && this.gameView.isExpanded()) {
            this.gameView.collapse();
        }
    }

    @Override
    public final void onNotify(EventMessage eventMessage) {
        DownLoadItemDataWrapper downloadItem = ((GameItem) super.data).downloadItem;
        if (downloadItem != null) {
            // HomeDataLoader takes a list, so the single item is wrapped in a one-element list.
            ArrayList arrayList = new ArrayList();
            arrayList.add(downloadItem);
            HomeDataLoader.getInstance().handleEvent(eventMessage, arrayList, new DownloadStatusListener(this, downloadItem));
        }
    }
}
