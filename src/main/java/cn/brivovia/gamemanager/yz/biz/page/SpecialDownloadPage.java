/*
 * A WebPage fixed to the /special/download.html template; all loading and lifecycle come from
 * WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /special/download.html template. */
public class SpecialDownloadPage extends WebPage {

    public SpecialDownloadPage(Activity activity) {
        super(activity, "/special/download.html");
    }
}
