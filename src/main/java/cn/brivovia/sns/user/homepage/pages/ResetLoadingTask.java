/*
 * Clears the guest list's isLoading flag when run, which allows load-more requests.
 */
package cn.brivovia.sns.user.homepage.pages;

final class ResetLoadingTask implements Runnable {
    final GuestListFragment fragment;

    ResetLoadingTask(GuestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.isLoading = false;
    }
}
