/*
 * A WebPage fixed to one template path, which it passes to the superclass constructor.
 */
package cn.brivovia.gamemanager.yz.biz.about;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /feedback.html template. */
public class FeedbackPage extends WebPage {

    public FeedbackPage(Activity activity) {
        super(activity, "/feedback.html");
    }
}
