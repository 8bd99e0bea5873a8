/*
 * A WebPage fixed to the /category/detail.html template; all loading and lifecycle come from
 * WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /category/detail.html template. */
public class CategoryDetailPage extends WebPage {

    public CategoryDetailPage(Activity activity) {
        super(activity, "/category/detail.html");
    }
}
