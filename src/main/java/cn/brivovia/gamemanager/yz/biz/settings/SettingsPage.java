/*
 * Opens the settings template as a web page through WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.settings;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /settings.html template. */
public class SettingsPage extends WebPage {

    public SettingsPage(Activity activity) {
        super(activity, "/settings.html");
    }
}
