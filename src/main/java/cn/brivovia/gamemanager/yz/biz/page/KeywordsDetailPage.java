/*
 * A WebPage fixed to the /keywords.html template; all loading and lifecycle come from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /keywords.html template. */
public class KeywordsDetailPage extends WebPage {

    public KeywordsDetailPage(Activity activity) {
        super(activity, "/keywords.html");
    }
}
