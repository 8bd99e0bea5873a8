/*
 * Holds the side menu that it puts over MainActivity's content view, together with the flags that
 * decide whether the menu may open and whether actions are locked. createMenu has to run first:
 * most other methods reach the menu or its view and fail on a null menu before then. Opening goes
 * through toggle, which respects slidingEnabled, or setMainPageShown, which does not. Closing
 * always goes through SlidingMenu.showContent so that its closed listener fires.
 */
package cn.brivovia.gamemanager.yz.biz.slidingmenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/**
 * MainActivity's side menu and its states: whether it may be opened at all (sliding enabled),
 * whether the page is locked under an open menu (then the templates cannot change the sliding
 * state), and whether the main page and the menu take actions.
 */
public class SlidingMenuController {

    private SlidingMenu menu;
    private boolean slidingEnabled = true;
    private boolean pageLockEnabled;
    private boolean pageLocked;

    /**
     * Adds the overlay to the activity's android.R.id.content, so the menu covers the whole
     * content area. It then sets the upgrade badge at once, because that needs the menu view,
     * which exists only from this point.
     */
    public SlidingMenu createMenu(Activity activity) {
        View dimLayer = new View(activity);
        dimLayer.setBackgroundColor(activity.getResources().getColor(R.color.yz_menu_dim));
        View menuView = activity.getLayoutInflater().inflate(R.layout.yz_sliding_menu, null);
        menu = new SlidingMenu(activity, dimLayer, menuView);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(menu,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        checkUpgradeTime();
        return menu;
    }

    public View getMenuView() {
        return menu == null ? null : menu.getMenuView();
    }

    /**
     * Needs createMenu first; getMenuView returns null before that, and this call would throw.
     */
    public SdcardView getSdcardView() {
        return (SdcardView) getMenuView().findViewById(R.id.sdcardView);
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setPageLockEnabled(boolean enabled) {
        pageLockEnabled = enabled;
    }

    public void setPageLocked(boolean locked) {
        pageLocked = locked;
    }

    /**
     * Locking needs both flags: the lock feature enabled and the page marked locked. Either one
     * alone leaves actions unlocked.
     */
    public boolean isActionStateLocked() {
        return pageLockEnabled && pageLocked;
    }

    /**
     * The menu's parent is the activity's content view, so this finds the main page's container
     * from there.
     */
    public void setMainPageActionEnabled(boolean enabled) {
        ((View) menu.getParent()).findViewById(R.id.container).setEnabled(enabled);
    }

    public void setMenuActionEnabled(boolean enabled) {
        getMenuView().setEnabled(enabled);
    }

    public boolean isMenuShowing() {
        return menu != null && menu.isMenuShowing();
    }

    /** Opens the menu when it is closed and sliding is enabled; closes it when open. */
    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else if (slidingEnabled) {
            menu.showMenu();
        }
    }

    public void showContent() {
        if (menu != null) {
            menu.showContent();
        }
    }

    /**
     * Opening through here ignores slidingEnabled, unlike toggle, and closing goes through
     * showContent so that the closed listener fires.
     */
    public void setMainPageShown(boolean shown) {
        if (shown) {
            showContent();
        } else if (menu != null) {
            menu.showMenu();
        }
    }

    /** Back to the first state: closed and unlocked. */
    public void resetMenu() {
        // Only pageLocked is cleared; slidingEnabled and pageLockEnabled keep their values.
        pageLocked = false;
        showContent();
    }

    /** Marks the menu's upgrade item while a new version may be offered. */
    public void checkUpgradeTime() {
        getMenuView().findViewById(R.id.upgradeBadge).setVisibility(
                BrivoViaClientApplication.getInstance().shouldRemindUpgrade() ? View.VISIBLE : View.GONE);
    }
}
