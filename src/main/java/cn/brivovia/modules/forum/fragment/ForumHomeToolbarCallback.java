/*
 * Toolbar callbacks for the forum home fragment. Back closes the fragment, the title opens the
 * all-forums view, and search starts the search suggestion fragment limited to the current forum
 * id. Message box and download keep the base adapter behaviour but add a report or a stat. Every
 * action here records a stat or a report.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.modules.message.MessageStats;
import cn.brivovia.search.SearchSuggestionFragment;

final class ForumHomeToolbarCallback extends SubToolBarAdapter {
    final ForumHomeFragment fragment;

    ForumHomeToolbarCallback(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onBackClick() {
        this.fragment.finishFragment();
        StatTracker.getInstance().addStat("bksy", "fh");
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onTitleClick() {
        this.fragment.showAllForums();
        StatTracker.getInstance().addStat("bar_top", "bksy_all", "", "");
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onSearchClick() {
        StatTracker.getInstance().addStat("bksy", "ss");
        // The search fragment gets an initial tab alias, the forum id under fid and a from value,
        // and is started by class name through the event environment.
        Bundle bundle = new Bundle();
        bundle.putString("init_tab_alias", "thread");
        bundle.putInt("fid", this.fragment.forumId);
        bundle.putString("from", "ltsyltsy");
        EventCenter.getInstance().getEnvironment().startFragment(SearchSuggestionFragment.class.getName(), bundle);
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onMessageBoxClick(Bundle bundle) {
        MessageStats.reportMessageEntry();
        // The incoming bundle is ignored; the base handler always receives a new, empty Bundle
        // after the entry is reported.
        super.onMessageBoxClick(new Bundle());
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onDownloadClick() {
        // The base download handling runs first, and the stat is recorded afterwards.
        super.onDownloadClick();
        StatTracker.getInstance().addStat("bksy", "xzgl");
    }
}
