/*
 * Opens the search template as a web page through WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.search;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /search.html template. */
public class SearchViewPage extends WebPage {

    public SearchViewPage(Activity activity) {
        super(activity, "/search.html");
    }
}
