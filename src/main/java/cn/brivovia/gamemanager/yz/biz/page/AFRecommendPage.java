/*
 * A dialog-type WebPage on /recommend.html; when it is removed, it posts RECOMMEND_PAGE_IS_CLOSE
 * on the event bus after WebPage's own removal work has run.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.page.PageType;
import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/**
 * The recommendation page laid over the main page at start while recommendations are stored
 * ("recommend_jsonarray_data"); tells MainActivity when it is closed.
 */
public class AFRecommendPage extends WebPage {

    public AFRecommendPage(Activity activity) {
        super(activity, "/recommend.html");
    }

    @Override
    public PageType getPageType() {
        return PageType.TYPE_DIALOG;
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        // Posted after super.onRemoved, so listeners hear of the close only once the page's own
        // removal has run.
        BrivoViaClientApplication.getInstance().getEventBus().post(EventType.RECOMMEND_PAGE_IS_CLOSE, null, 3);
    }
}
