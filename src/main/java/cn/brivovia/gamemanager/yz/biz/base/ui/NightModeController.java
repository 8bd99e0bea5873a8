package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;

/** Night mode: a dim layer over the whole activity that lets touches through. */
public class NightModeController {

    private final Activity activity;
    private View layer;

    public NightModeController(Activity activity) {
        this.activity = activity;
    }

    public void enable() {
        if (layer == null) {
            layer = new View(activity);
            layer.setBackgroundColor(activity.getResources().getColor(R.color.yz_night_mode_layer));
            layer.setClickable(false);
            layer.setFocusable(false);
        }
        if (layer.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void disable() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }
}
