/*
 * Builds the article panel's view once, in the constructor: an inflated layout with a back button
 * and a BrowserTab filling its web container. The owner adds getContentView to its own layout,
 * loads articles through loadData, and calls destroy when the panel is dropped.
 */
package cn.brivovia.gamemanager.yz.biz.webpanel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;

/** The assistant's article panel: a back bar over a BrowserTab. */
public class WebViewPanel implements View.OnClickListener {

    private final View contentView;
    private final BrowserTab browser;
    private AssistantCallback callback;

    public WebViewPanel(Activity activity) {
        contentView = activity.getLayoutInflater().inflate(R.layout.yz_web_page, null);
        contentView.setBackgroundColor(activity.getResources().getColor(R.color.assistant_bg_color_1));
        contentView.findViewById(R.id.btnHeaderBarBack).setOnClickListener(this);
        browser = new BrowserTab(activity);
        ((ViewGroup) contentView.findViewById(R.id.webContainer)).addView(browser,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCallback(AssistantCallback callback) {
        this.callback = callback;
    }

    public View getContentView() {
        return contentView;
    }

    /** data: the url of the article. */
    public void loadData(Object data) {
        // The data must be a String; any other object throws ClassCastException.
        browser.loadUrlResolved((String) data);
    }

    public void destroy() {
        browser.destroy();
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view wired to this listener; without a callback the click
        // does nothing.
        if (callback != null) {
            callback.onBack();
        }
    }
}
