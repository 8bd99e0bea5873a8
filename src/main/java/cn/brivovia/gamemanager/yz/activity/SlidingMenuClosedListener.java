/*
 * Turns the side menu's close callback into a SLIDING_MENU_IS_CLOSED event on the app event bus,
 * with the menu itself as the data. The activity argument is not stored.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.slidingmenu.SlidingMenu;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/** Tells the client that the side menu was closed. */
class SlidingMenuClosedListener implements SlidingMenu.OnClosedListener {

    private final SlidingMenu menu;

    SlidingMenuClosedListener(MainActivity activity, SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClosed() {
        BrivoViaClientApplication.getInstance().getEventBus().post(EventType.SLIDING_MENU_IS_CLOSED, menu, 3);
    }
}
