/*
 * Opens the tapped recently viewed forum and records a click stat whose params include the forum
 * id and the item's position in the adapter list.
 */
package cn.brivovia.modules.forum.view;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.model.pojo.RecentlyViewedForumItem;

import java.util.Map;

final class RecentlyViewedItemListener implements DataConsumer {
    final RecentlyViewedForumView view;

    RecentlyViewedItemListener(RecentlyViewedForumView recentlyViewedForumView) {
        this.view = recentlyViewedForumView;
    }

    @Override
    public final void accept(Object obj) {
        RecentlyViewedForumItem recentlyViewedForumItem = (RecentlyViewedForumItem) obj;
        ForumFormatter.openForum(recentlyViewedForumItem.fid, recentlyViewedForumItem.gameId, "zjllbk");
        Map<String, String> statParams = ForumFormatter.buildStatParams(String.valueOf(recentlyViewedForumItem.fid));
        // indexOf finds the first equal item, so a tapped item at position 2 logs pos 2, and an
        // item missing from the list would log -1.
        statParams.put("pos", String.valueOf(this.view.adapter.items.indexOf(recentlyViewedForumItem)));
        StatTracker.getInstance().addStat("ltsy_rm", "zjll", "", "", statParams);
    }
}
