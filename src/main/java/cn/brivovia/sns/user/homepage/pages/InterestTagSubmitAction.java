package cn.brivovia.sns.user.homepage.pages;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;

final class InterestTagSubmitAction extends SubFragmentWrapper.ToolbarListener {

    /**
     * 传入所属的UserInfoEditTagFragment的引用实例
     */
    final UserInfoEditTagFragment fragment;

    InterestTagSubmitAction(UserInfoEditTagFragment fragment) {
        // Qualified superclass call that binds the inner ActionListener to this fragment as its
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onOptionTextClick() {
        // With no unsaved changes the page closes without submitting. The click is tracked only
        // when saveTags runs.
        if (fragment.hasUnsavedChanges()) {
            UserInfoEditTagFragment.saveTags(fragment);
            StatTracker.getInstance().addStat("btn_cfminterest", "all_wdxq");
        } else {
            fragment.finishFragment();
        }
    }

}
