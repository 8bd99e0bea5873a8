package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import cn.brivovia.gamemanager.home.main.home.view.animation.FlyAnimationListener;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;

/**
 * When a fly animation ends, broadcasts "base_biz_download_fly_animation_end" through EventCenter
 * so that registered listeners can react.
 */
final class FlyAnimationCallback implements FlyAnimationListener {
    final PanelViewHolder panelHolder;

    FlyAnimationCallback(PanelViewHolder holder) {
        panelHolder = holder;
    }

    @Override
    public final void onAnimationEnd() {
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_download_fly_animation_end"));
    }
}
