/*
 * Puts a tab bar over a container that holds one BrowserTab per navigator. Each tab is created on
 * its first show and then kept, so switching only toggles visibility and every tab keeps its
 * history. User taps arrive through onCheckedChanged; switchNavigator and the bus handlers check
 * the button with the listener detached and call show themselves. onDestroy unregisters from the
 * bus and destroys every browser that was created.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import org.json.JSONObject;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.biz.base.page.BasePage;
import cn.brivovia.gamemanager.yz.biz.util.PageUtil;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/**
 * The bottom page of MainActivity: one navigator (tab) per template of the home screen, each in
 * its own BrowserTab, switched by the tab bar, by SWITCH_INDEX and by the templates' switchTab.
 */
public class MainPage extends BasePage implements RadioGroup.OnCheckedChangeListener, DownloadListener {

    /**
     * The three arrays are parallel: index i ties a navigator name, a template path and a button
     * id, so their order must match.
     */
    static final String[] NAVIGATORS = {"home", "rank", "category", "mygames"};
    static final String[] PATHS = {"/index.html", "/rank.html", "/category.html", "/mygames.html"};
    static final int[] IDS = {R.id.nav_home, R.id.nav_rank, R.id.nav_category, R.id.nav_mygames};

    private final boolean launchMyGames;
    private final BrowserTab[] browsers = new BrowserTab[NAVIGATORS.length];
    private ViewGroup content;
    private RadioGroup navBar;
    /**
     * Index of the visible tab, or -1 until the first show.
     */
    private int current = -1;

    public MainPage(Activity activity, boolean launchMyGames) {
        super(activity);
        this.launchMyGames = launchMyGames;
    }

    @Override
    protected View createView() {
        View root = activity.getLayoutInflater().inflate(R.layout.yz_main_page, null);
        content = (ViewGroup) root.findViewById(R.id.navContent);
        navBar = (RadioGroup) root.findViewById(R.id.navBar);
        navBar.setOnCheckedChangeListener(this);
        BrivoViaClientApplication app = BrivoViaClientApplication.getInstance();
        app.getEventBus().register(EventType.PAGE_SWITCH_TAB, this);
        app.getEventBus().register(EventType.JUMP_TO_MY_GAMES_ALL_GAMES_PAGE, this);
        app.getEventBus().register(EventType.JUMP_TO_MY_GAMES_DOWNLOAD_GAMES_PAGE, this);
        // Checking a button fires onCheckedChanged, which shows the start tab: mygames (index 3)
        // when launchMyGames is set, home otherwise.
        navBar.check(IDS[launchMyGames ? 3 : 0]);
        return root;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == checkedId) {
                show(i, null);
            }
        }
    }

    private void show(int index, Integer position) {
        // A tab loads only when it is first created or when a position is requested; a plain
        // switch to an existing tab keeps its page as it is.
        if (browsers[index] == null || position != null) {
            if (browsers[index] == null) {
                browsers[index] = new BrowserTab(activity);
                content.addView(browsers[index], new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            String url = PageUtil.getPageRootUrl(activity) + PATHS[index];
            // For example, index 3 with position 1 loads the root url followed by
            // /mygames.html?position=1.
            browsers[index].loadUrlResolved(position == null ? url : url + "?position=" + position);
        }
        for (int i = 0; i < browsers.length; i++) {
            if (browsers[i] != null) {
                browsers[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
        current = index;
    }

    /** The navigator id of a tab given by name ("home", "rank"...) or by index; -1 if unknown. */
    public int getNavigatorId(String tab) {
        for (int i = 0; i < NAVIGATORS.length; i++) {
            // Matches either the name or the index as text, so "rank" and "1" both give
            // R.id.nav_rank; anything else, null included, ends in -1.
            if (NAVIGATORS[i].equals(tab) || String.valueOf(i).equals(tab)) {
                return IDS[i];
            }
        }
        return -1;
    }

    public int getCurrentNavigatorId() {
        return current < 0 ? -1 : IDS[current];
    }

    public void switchNavigator(String tab, Integer position) {
        // Called before navBar is used; navBar is only set by createView.
        getView();
        int id = getNavigatorId(tab);
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == id) {
                // The listener is detached while checking so that onCheckedChanged does not show
                // the tab a second time without the position; it is put back right after.
                navBar.setOnCheckedChangeListener(null);
                navBar.check(id);
                navBar.setOnCheckedChangeListener(this);
                show(i, position);
            }
        }
    }

    public BrowserTab getCurrentBrowser() {
        return current < 0 ? null : browsers[current];
    }

    @Override
    public void onDownloadEvent(DownloadEvent event) {
        switch (event.type) {
            case PAGE_SWITCH_TAB:
                JSONObject json = (JSONObject) event.data;
                if (json != null) {
                    // A position is passed only when the JSON has that key, so {"tab":"rank"}
                    // switches without reloading a tab that already exists, while
                    // {"tab":"rank","position":0} reloads it.
                    switchNavigator(json.optString("tab"), json.has("position") ? json.optInt("position") : null);
                }
                break;
            case JUMP_TO_MY_GAMES_ALL_GAMES_PAGE:
                // Both jumps go to mygames and reload it, with position 0 for all games and 1 for
                // downloads.
                switchNavigator(NAVIGATORS[3], 0);
                break;
            case JUMP_TO_MY_GAMES_DOWNLOAD_GAMES_PAGE:
                switchNavigator(NAVIGATORS[3], 1);
                break;
            default:
                break;
        }
    }

    /** The sliding menu opens from the first navigator only. */
    public boolean isSlidingAllowed() {
        // Only home (index 0) allows sliding; isSlidingBlocked returns the exact opposite.
        return current == 0;
    }

    public boolean isNativeSlidingAllowed() {
        return false;
    }

    public boolean isWebSlidingAllowed() {
        return false;
    }

    public boolean isDefaultSlidingAllowed() {
        return false;
    }

    public boolean shouldLockPage() {
        return false;
    }

    public boolean isSlidingBlocked() {
        return current != 0;
    }

    @Override
    public boolean handleBack() {
        BrowserTab browser = getCurrentBrowser();
        // Back steps through the visible tab's history only; returning false leaves the key to the
        // caller once that history is empty.
        if (browser != null && browser.canGoBack()) {
            browser.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregisters this listener so bus events no longer reach a destroyed page.
        BrivoViaClientApplication.getInstance().getEventBus().unregister(this);
        for (BrowserTab browser : browsers) {
            if (browser != null) {
                browser.destroy();
            }
        }
    }
}
