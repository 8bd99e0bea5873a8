/*
 * Takes the result of an activity-info load and applies it to the game detail page's floating
 * activity icon. It stores the info on the page, shows and enables the icon only when the first
 * tab is current, and sets the icon's image and click handler on any tab.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.game.gamedetail.active.ActiveInfo;
import cn.brivovia.gamemanager.game.gamedetail.active.ActiveInfoLoader;

final class GameDetailActiveCallback implements ActiveInfoLoader.OnLoadListener {
    final GameDetailNativePage page;

    GameDetailActiveCallback(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onLoaded(ActiveInfo activeInfo) {
        int visibility = 0;
        // A page no longer attached to an activity is left alone, so nothing is stored.
        if (this.page.getActivity() != null) {
            this.page.activeInfo = activeInfo;
            // A null info is still stored, clearing the page's value, but the icon is left as it
            // was.
            if (this.page.activeInfo == null) {
                return;
            }
            // 0 and 8 are View.VISIBLE and View.GONE; e.g. currentTabIndex 2 gives 8 and hides the
            // icon.
            if (this.page.currentTabIndex != 0) {
                visibility = 8;
            }
            this.page.activeFloatIcon.setVisibility(visibility);
            boolean enabled = this.page.currentTabIndex == 0 && this.page.activeInfo != null;
            this.page.activeFloatIcon.setEnabled(enabled);
            this.page.activeFloatIcon.setImageURL(this.page.activeInfo.floatIconUrl);
            this.page.activeFloatIcon.setOnClickListener(this.page);
        }
    }
}
