/*
 * Advances the coin tip switcher and reposts itself on the text switcher every 3000 ms, so the
 * rotation keeps going until its callbacks are removed from that view.
 */
package cn.brivovia.gamemanager.home.index.fragment;

final class TickerRunnable implements Runnable {
    final UserCenterFragment fragment;

    TickerRunnable(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        UserCenterFragment.showNextCoinTip(this.fragment);
        this.fragment.textSwitcher.postDelayed(this, 3000);
    }
}
