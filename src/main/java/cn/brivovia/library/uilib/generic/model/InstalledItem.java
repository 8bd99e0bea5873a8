/*
 * List item with view type 5 for an installed game, holding its info, a summary text and an
 * optional download record that is null by default.
 */
package cn.brivovia.library.uilib.generic.model;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;

public final class InstalledItem extends RecommendItem {
    public InstalledGameInfo gameInfo;
    public CharSequence summary;
    public DownloadRecord downloadRecord = null;

    public InstalledItem() {
        this.viewType = 5;
    }
}
