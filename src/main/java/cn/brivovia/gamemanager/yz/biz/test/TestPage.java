package cn.brivovia.gamemanager.yz.biz.test;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /test/test.html template. */
public class TestPage extends WebPage {

    public TestPage(Activity activity) {
        super(activity, "/test/test.html");
    }
}
