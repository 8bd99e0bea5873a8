package cn.brivovia.gamemanager.yz.biz.test;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /test/listinfo.html template. */
public class TestListViewInfoPage extends WebPage {

    public TestListViewInfoPage(Activity activity) {
        super(activity, "/test/listinfo.html");
    }
}
