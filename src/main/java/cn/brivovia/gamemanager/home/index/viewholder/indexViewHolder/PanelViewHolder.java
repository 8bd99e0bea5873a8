/*
 * Base for home panel holders: keeps the bound item in currentData and the screen geometry for the
 * download fly animation. setFlyLayout records the fly layout's screen origin and installs
 * FlyAnimationCallback. setFlyTarget then stores the target's position relative to that origin, so
 * it must be called after setFlyLayout. reset and onAttached are empty hooks for subclasses to
 * override.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.home.category.FlyAnimationRelativeLayout;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.util.ViewUtil;

public abstract class PanelViewHolder<M extends AbsPanelData> extends BaseViewHolder<M> {
    public Point endPoint;
    public M currentData;
    public FlyAnimationRelativeLayout flyLayout;
    protected View flyTargetView;
    public Point startPoint;
    public int originY = 0;
    public int originX = 0;

    public PanelViewHolder(View itemView) {
        super(itemView);
    }

    public PanelViewHolder(ViewGroup parent, int viewResId) {
        super(parent, viewResId);
    }

    @Override
    public void bindData(M data) {
        currentData = data;
    }

    @Override
    public void reset() {
    }

    @Override
    public void onAttached() {
    }

    public final void setFlyLayout(FlyAnimationRelativeLayout flyLayout) {
        int[] location = new int[2];
        this.flyLayout = flyLayout;
        this.flyLayout.getLocationOnScreen(location);
        this.flyLayout.setAnimationListener(new FlyAnimationCallback(this));
        // getLocationOnScreen filled location with x at index 0 and y at index 1.
        originX = location[0];
        originY = location[1];
    }

    public final void setFlyTarget(View view) {
        flyTargetView = view;
        // Without a prior setFlyLayout the origin is still (0, 0).
        startPoint = ViewUtil.getRelativeLocation(flyTargetView, originX, originY);
    }
}
