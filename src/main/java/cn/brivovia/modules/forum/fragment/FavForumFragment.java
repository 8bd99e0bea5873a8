/*
 * Shows a vertical list of the forum boards the user follows, built once from a parcelable passed
 * in the fragment arguments, and drops a board from that list when a subscription-state
 * notification arrives. onCreate wraps each ForumItem in a single-board panel and keeps it in
 * panels. onInflateView creates the recycler view and adapter and then feeds panels in, so it
 * relies on onCreate having filled the list first. onNotify edits panels and then rebuilds the
 * adapter's contents from it, so panels stays the single source of what is shown.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.library.uilib.generic.base.NGRecyclerView;
import cn.brivovia.modules.forum.adapter.ForumPanelAdapter;
import cn.brivovia.modules.forum.model.pojo.AbsForumPanel;
import cn.brivovia.modules.forum.model.pojo.ForumChildFavForumPanel;
import cn.brivovia.modules.forum.model.pojo.ForumChildSingleForumPanel;
import cn.brivovia.modules.forum.model.pojo.ForumItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏板块的界面
 * 这里fid是论坛板块的ID，并非游戏的ID
 *
 */
@RegisterNotifications(value = "forum_forum_subscribe_state_change")
public class FavForumFragment extends BizSubFragmentWraper implements EventListener {

    private NGRecyclerView recyclerView;

    private ForumPanelAdapter adapter;

    /**
     * 接受绑定的数据
     * 显示的详情列表
     */
    private List<ForumChildSingleForumPanel> panels = new ArrayList<ForumChildSingleForumPanel>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getBundleArguments();
        if (arguments != null) {

            // The class loader must be set before getParcelable so the bundle can rebuild the
            // ForumChildFavForumPanel instance stored under "bundle_data".
            arguments.setClassLoader(ForumChildFavForumPanel.class.getClassLoader());

            // ForumChildFavForumPanel表示这些列表的信息
            ForumChildFavForumPanel favfos = arguments.getParcelable("bundle_data");
            List<ForumItem> list = favfos.getForumItemList();
            for (ForumItem bean : list) {
                ForumChildSingleForumPanel panel = new ForumChildSingleForumPanel();
                panel.setForumItem(bean);
                // Each item is tagged with a stat value before it is wrapped, so clicks from this
                // list can be told apart from other board lists.
                bean.setStat("wgzdbk");
                panels.add(panel);
            }
        }
    }

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle arg2) {
        setContentLayout(R.layout.layout_fav_forum_more);
        recyclerView = (NGRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts empty and gets panels only at the end of this method, after the
        // decoration has been added.
        ArrayList<AbsForumPanel> listPanels = new ArrayList<AbsForumPanel>();

        adapter = new ForumPanelAdapter(getContext(), listPanels);
        recyclerView.setAdapter(adapter);
        // 偏移版块
        recyclerView.addItemDecoration(new ForumThemeItemDecoration(recyclerView.getContext()));

        adapter.addItems(panels);
        // Records a page-view stat each time the view is inflated, not once per fragment.
        StatTracker.getInstance().addRawStat("pg_wdydbk", true);
    }


    /**
     * 使用标准的标题栏
     */
    @Override
    protected final boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar builder) {
        // Sets the title, hides the search, download and more buttons, and apply() commits these
        // settings to the toolbar.
        builder.setTitle("我关注的版块");
        builder.showSearch(false);
        builder.showDownload(false);
        builder.showMore(false);
        builder.apply();
    }


    @Override
    public void onNotify(EventMessage msg) {
        if ("forum_forum_subscribe_state_change".equals(msg.name)) {
            // Acts only when the bundle carries a state flag of true; a missing flag counts as
            // false and is ignored.
            if (msg.bundle != null && msg.bundle.getBoolean("state", false)) {
                int fid = msg.bundle.getInt("fid");
                // Ids of zero or below are ignored, so a notification without "fid" (read as 0)
                // changes nothing.
                if (fid > 0 && panels != null) {
                    // Removes only the first panel whose board id matches, then stops; duplicates
                    // of the same id would stay.
                    for (Iterator<ForumChildSingleForumPanel> iterator = panels.iterator(); iterator.hasNext(); ) {
                        ForumChildSingleForumPanel next = iterator.next();
                        if (fid == next.getForumItem().getId()) {
                            iterator.remove();
                            break;
                        }
                    }
                    //更新
                    adapter.clearItems();
                    adapter.addItems(panels);

                }
            }
        }
    }
}
