/*
 * Binds a GameExtendItem row showing its tag and title, and routes a tap on the whole row through
 * PageRouter.
 */
package cn.brivovia.gamemanager.game.mygame.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.mygame.model.GameExtendItem;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.download.RecommendBaseHolder;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

/**
 * A news row under an installed game (view type 6): its tag and title; a tap opens the item, else
 * the list.
 */
public final class MyGameHeaderHolder extends RecommendBaseHolder<RecommendItem> implements View.OnClickListener {

    private final TextView tagView;
    private final TextView titleView;

    public MyGameHeaderHolder(ViewGroup parent, String sourceTag) {
        super(parent, R.layout.layout_my_game_extend_item, sourceTag);
        tagView = findView(R.id.tv_tag);
        titleView = findView(R.id.tv_title);
        // The holder itself takes taps on the whole row.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(RecommendItem data) {
        super.bindData(data);
        GameExtendItem item = (GameExtendItem) data;
        tagView.setText(item.contentTag);
        titleView.setText(item.contentTitle);
    }

    @Override
    public void onClick(View v) {
        // Reads the base holder's data field, which is the item last bound.
        GameExtendItem item = (GameExtendItem) data;
        // The detail URL wins, and an empty one falls back to the list URL.
        String url = !TextUtils.isEmpty(item.detailRedirectUrl) ? item.detailRedirectUrl : item.listRedirectUrl;
        // When both URLs are empty the tap does nothing.
        if (!TextUtils.isEmpty(url)) {
            PageRouter.navigate(url);
        }
    }
}
