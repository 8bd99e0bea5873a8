/*
 * A WebPage fixed to the /forum.html template; all loading and lifecycle come from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /forum.html template. */
public class ForumPage extends WebPage {

    public ForumPage(Activity activity) {
        super(activity, "/forum.html");
    }
}
