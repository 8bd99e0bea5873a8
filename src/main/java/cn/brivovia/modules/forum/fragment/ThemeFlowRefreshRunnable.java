package cn.brivovia.modules.forum.fragment;

final class ThemeFlowRefreshRunnable implements Runnable {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowRefreshRunnable(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Holds only the fragment reference, and each run calls refreshForums on it.
        ThemeFlowBaseFragment.refreshForums(this.fragment);
    }
}
