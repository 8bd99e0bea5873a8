/*
 * A WebPage with no fixed template path; what it shows comes entirely from how it is opened.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the url it is opened with. */
public class FullscreenCommonPage extends WebPage {

    public FullscreenCommonPage(Activity activity) {
        super(activity, null);
    }
}
