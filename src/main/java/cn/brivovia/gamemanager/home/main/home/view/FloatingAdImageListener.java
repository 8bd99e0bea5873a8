/*
 * Makes the board visible and clickable only once its image has loaded, so a board whose image
 * never loads takes no taps from this listener. Each completed load and each tap sends a stat
 * tagged "sy_fc" with the ad's id. A tap routes to the ad's url through PageRouter.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.graphics.Bitmap;
import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.library.stat.tracker.StatTracker;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Shows the floating ad board once its image has loaded; a tap opens the ad's page. */
public final class FloatingAdImageListener extends SimpleImageLoadingListener implements View.OnClickListener {
    final IndexFloatingShowBoardView boardView;
    final Adm adm;

    public FloatingAdImageListener(IndexFloatingShowBoardView boardView, Adm adm) {
        this.boardView = boardView;
        this.adm = adm;
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        boardView.setVisibility(View.VISIBLE);
        boardView.setOnClickListener(this);
        StatTracker.getInstance().addStat("ad_show", "sy_fc", String.valueOf(adm.admId));
    }

    @Override
    public void onClick(View view) {
        PageRouter.navigate(adm.url);
        StatTracker.getInstance().addStat("ad_click", "sy_fc", String.valueOf(adm.admId));
    }
}
