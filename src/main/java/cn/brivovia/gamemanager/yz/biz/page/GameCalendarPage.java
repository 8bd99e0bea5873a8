/*
 * A WebPage fixed to the /newgame/calendar.html template; all loading and lifecycle come from
 * WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /newgame/calendar.html template. */
public class GameCalendarPage extends WebPage {

    public GameCalendarPage(Activity activity) {
        super(activity, "/newgame/calendar.html");
    }
}
