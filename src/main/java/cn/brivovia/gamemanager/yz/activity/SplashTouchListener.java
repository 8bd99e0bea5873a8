/*
 * Returns true for every touch event, so each one counts as consumed and goes no further. The
 * activity argument is unused.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.view.MotionEvent;
import android.view.View;

/** The splash takes every touch, so nothing under it reacts while it shows. */
class SplashTouchListener implements View.OnTouchListener {

    SplashTouchListener(UserGuideActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
