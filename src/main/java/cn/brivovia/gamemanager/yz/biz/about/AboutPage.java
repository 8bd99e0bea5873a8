/*
 * A WebPage fixed to one template path, which it passes to the superclass constructor.
 */
package cn.brivovia.gamemanager.yz.biz.about;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /about.html template. */
public class AboutPage extends WebPage {

    public AboutPage(Activity activity) {
        super(activity, "/about.html");
    }
}
