package cn.brivovia.gamemanager.yz.biz.test;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /test/list.html template. */
public class TestListViewPage extends WebPage {

    public TestListViewPage(Activity activity) {
        super(activity, "/test/list.html");
    }
}
