/*
 * Base of the pages that SingleGamePageFragment builds by reflection, so each subclass needs a
 * public Context constructor. It hears visibility from the fragment's resume and pause, and
 * destroy() from its onDestroy.
 */
package cn.brivovia.gamemanager.home.main.singlegame.base;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A page of the single-game section: a vertical layout told when it is shown or hidden and when
 * it is thrown away.
 */
public abstract class SingleGameBasePage extends LinearLayout {

    public SingleGameBasePage(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public abstract void onPageVisibleChanged(boolean visible);

    public abstract void destroy();
}
