/*
 * A WebPage fixed to the /interest.html template; all loading and lifecycle come from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.interest;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /interest.html template. */
public class MyInterestedGamePage extends WebPage {

    public MyInterestedGamePage(Activity activity) {
        super(activity, "/interest.html");
    }
}
