/*
 * A WebPage fixed to the /favorite.html template; all loading and lifecycle come from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.favorite;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /favorite.html template. */
public class FavorPage extends WebPage {

    public FavorPage(Activity activity) {
        super(activity, "/favorite.html");
    }
}
