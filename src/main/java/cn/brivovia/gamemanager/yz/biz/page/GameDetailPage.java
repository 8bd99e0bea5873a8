/*
 * A WebPage fixed to the /cdetaillink/sipgamedetail.html template; all loading and lifecycle come
 * from WebPage.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

/** Shows the /cdetaillink/sipgamedetail.html template. */
public class GameDetailPage extends WebPage {

    public GameDetailPage(Activity activity) {
        super(activity, "/cdetaillink/sipgamedetail.html");
    }
}
