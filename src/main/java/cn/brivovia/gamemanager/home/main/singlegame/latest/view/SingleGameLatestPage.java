/*
 * Page that shows its content in a HybridWebView filling the whole page. The constructor adds the
 * web view, subscribes it to a fixed set of twenty-two event-center notifications and installs a
 * PageCallback as its range listener; destroy unsubscribes the same names. Visibility changes
 * drive the rest: the first time the page becomes visible the url is loaded, and every change of
 * visibility is reported through HybridBridgeHelper.notifyPageVisible.
 */
package cn.brivovia.gamemanager.home.main.singlegame.latest.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.home.main.singlegame.base.SingleGameBasePage;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.hybird.api.bridge.HybridBridgeHelper;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.webview.HybridWebView;

public final class SingleGameLatestPage extends SingleGameBasePage {
    /**
     * Created in the constructor and held for the page's life; it is both the child view and the
     * object registered for notifications.
     */
    private HybridWebView webView;
    /**
     * Set once the url has been loaded; nothing here clears it, so the web view loads at most once
     * per page.
     */
    private boolean loaded = false;
    /**
     * Must be set before the page first becomes visible: it is read only on that first show, and a
     * value assigned later is not loaded.
     */
    public String url;

    public SingleGameLatestPage(Context context) {
        super(context);
        this.webView = new HybridWebView(getContext());
        // The web view fills the page.
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(this.webView);
        // the web view listens to these framework notifications while the page exists
        HybridWebView webView = this.webView;
        // This list of names must match the one in destroy; a name registered here but not removed
        // there keeps the web view subscribed after the page is destroyed.
        Environment registry = EventCenter.getInstance().getEnvironment();
        registry.registerNotification("base_biz_webview_pkg_states_change", webView);
        registry.registerNotification("base_biz_network_state_changed", webView);
        registry.registerNotification("base_biz_package_installed", webView);
        registry.registerNotification("base_biz_package_uninstalled", webView);
        registry.registerNotification("base_biz_game_id_for_installed_games_loaded", webView);
        registry.registerNotification("base_biz_package_start_extracting_data_package", webView);
        registry.registerNotification("base_biz_package_start_silent_install", webView);
        registry.registerNotification("base_biz_package_clear_installing_or_extracting_state", webView);
        registry.registerNotification("base_biz_settings_changed", webView);
        registry.registerNotification("base_biz_main_activity_finished", webView);
        registry.registerNotification("base_biz_gift_state_change", webView);
        registry.registerNotification("base_biz_follow_state_change", webView);
        registry.registerNotification("base_biz_webview_event_triggered", webView);
        registry.registerNotification("base_biz_gift_new_count_changed", webView);
        registry.registerNotification("base_biz_account_status_change", webView);
        registry.registerNotification("base_biz_has_upgrade_app_list", webView);
        registry.registerNotification("base_biz_account_task_completed", webView);
        registry.registerNotification("base_biz_web_favorite_state_change", webView);
        registry.registerNotification("notification_download_check_begin", webView);
        registry.registerNotification("notification_download_check_end", webView);
        registry.registerNotification("notification_install_check_begin", webView);
        registry.registerNotification("notification_install_check_end", webView);
        this.webView.rangeListener = new PageCallback(this);
    }

    @Override
    public final void destroy() {
        HybridWebView webView = this.webView;
        // Unregisters exactly the names registered in the constructor, with the same web view
        // instance, so each subscription the page made is removed.
        Environment registry = EventCenter.getInstance().getEnvironment();
        registry.unregisterNotification("base_biz_webview_pkg_states_change", webView);
        registry.unregisterNotification("base_biz_network_state_changed", webView);
        registry.unregisterNotification("base_biz_package_installed", webView);
        registry.unregisterNotification("base_biz_package_uninstalled", webView);
        registry.unregisterNotification("base_biz_game_id_for_installed_games_loaded", webView);
        registry.unregisterNotification("base_biz_package_start_extracting_data_package", webView);
        registry.unregisterNotification("base_biz_package_start_silent_install", webView);
        registry.unregisterNotification("base_biz_package_clear_installing_or_extracting_state", webView);
        registry.unregisterNotification("base_biz_settings_changed", webView);
        registry.unregisterNotification("base_biz_main_activity_finished", webView);
        registry.unregisterNotification("base_biz_gift_state_change", webView);
        registry.unregisterNotification("base_biz_follow_state_change", webView);
        registry.unregisterNotification("base_biz_webview_event_triggered", webView);
        registry.unregisterNotification("base_biz_gift_new_count_changed", webView);
        registry.unregisterNotification("base_biz_account_status_change", webView);
        registry.unregisterNotification("base_biz_has_upgrade_app_list", webView);
        registry.unregisterNotification("base_biz_account_task_completed", webView);
        registry.unregisterNotification("base_biz_web_favorite_state_change", webView);
        registry.unregisterNotification("notification_download_check_begin", webView);
        registry.unregisterNotification("notification_download_check_end", webView);
        registry.unregisterNotification("notification_install_check_begin", webView);
        registry.unregisterNotification("notification_install_check_end", webView);
    }

    @Override
    public final void onPageVisibleChanged(boolean visible) {
        if (visible) {
            // This stat is recorded on every change to visible, not just the first.
            StatTracker.getInstance().addStat("block_show", "dj_tab_jpdj");
            // the url is loaded only the first time the page is shown
            if (!this.loaded) {
                this.webView.loadUrl(this.url);
                this.loaded = true;
            }
            // The bridge is told the page is visible on each show, including the first, after the
            // load call has been issued.
            HybridBridgeHelper.notifyPageVisible(this.webView, true);
            return;
        }
        // On hide, the web view's active flag is cleared before the bridge is told the page is no
        // longer visible.
        this.webView.active = false;
        HybridBridgeHelper.notifyPageVisible(this.webView, false);
    }
}
