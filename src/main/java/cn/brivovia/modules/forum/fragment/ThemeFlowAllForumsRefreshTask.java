/*
 * Runs autoRefresh on the all-forums fragment only while it has an activity and is added, so a run
 * after it has detached does nothing.
 */
package cn.brivovia.modules.forum.fragment;

final class ThemeFlowAllForumsRefreshTask implements Runnable {

    final ThemeFlowAllForums forums;

    ThemeFlowAllForumsRefreshTask(ThemeFlowAllForums forums) {
        this.forums = forums;
    }

    @Override
    public final void run() {
        if (this.forums.getActivity() != null && this.forums.isAdded()) {
            this.forums.autoRefresh();
        }
    }
}
