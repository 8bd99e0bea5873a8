/*
 * Opens the search result template as a web page through WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.search;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /search/result.html template. */
public class SearchResultPage extends WebPage {

    public SearchResultPage(Activity activity) {
        super(activity, "/search/result.html");
    }
}
