/*
 * Shows one reserved game in a horizontal game item view and wires its download button and row
 * click. While the row is shown, the holder is registered with HomeExposureRegistry. onNotify
 * passes incoming events, together with this holder's item, to HomeDataLoader, and
 * ReserveDownloadCallback redraws the download state.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.home.main.home.view.util.DimensionUtils;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;
import cn.brivovia.search.widget.OnItemClickListener;

import java.util.ArrayList;

public class MyReserveGameItemViewHolder extends BaseViewHolder implements EventListener {

    HorizontalGameItemView gameItemView;

    public MyReserveGameItemViewHolder(View itemView) {
        super(itemView);

        gameItemView = (HorizontalGameItemView) findViewById(R.id.game_item_view);
        // Sets the item padding to 10dp, converted to pixels.
        gameItemView.setItemPadding(DimensionUtils.dpToPx(10));
    }

    @Override
    public final void bindItem(Object o) {

        MyReserveGame item = (MyReserveGame) o;
        super.bindItem(item);

        if(item == null){
            return;
        }

        // After binding the item view, a new ReserveDownloadClickListener replaces the download
        // button's listener, so clicks act on this item.
        gameItemView.bindData(item, true, getAdapterPosition());

        //下载相关处理
        gameItemView.downloadButton.setOnClickListener(new ReserveDownloadClickListener(this, item));

    }


    @Override
    public final void bindItemWithExtra(Object data, Object holder) {
        MyReserveGame item = (MyReserveGame) data;
        super.bindItemWithExtra(item, holder);
        // tag is expected to hold an OnItemClickListener or null. ReserveItemClickListener ignores
        // null.
        OnItemClickListener filterListener = (OnItemClickListener) this.tag;

        itemView.setOnClickListener(new ReserveItemClickListener(this, filterListener, item));
    }

    @Override
    public final void onShown() {
        // Register here and unregister in onHidden, so the holder stays registered only between
        // being shown and being hidden.
        super.onShown();
        //通知监听
        HomeExposureRegistry.register(this);
    }

    @Override
    public final void onHidden() {
        super.onHidden();
        //注销通知监听
        HomeExposureRegistry.unregister(this);
    }

    @Override
    public void onNotify(EventMessage msg) {
        // Wraps only the current item in a one-element list. The callback then refreshes this
        // holder's own view.
        ArrayList list = new ArrayList<>();
        list.add(this.data);
        HomeDataLoader.getInstance().handleEvent(msg,list, new ReserveDownloadCallback(this));
    }
}
