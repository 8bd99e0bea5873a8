/*
 * Runnable that calls hideTip on the ThemeFlowAllForums it was given each time it runs, so the tip
 * can be hidden from a posted or delayed callback.
 */
package cn.brivovia.modules.forum.fragment;

/**
 * Hides the all-forums tip once its delay has passed.
 */
final class ThemeFlowHideTipTask implements Runnable {
    final ThemeFlowAllForums forums;

    ThemeFlowHideTipTask(ThemeFlowAllForums forums) {
        this.forums = forums;
    }

    @Override
    public final void run() {
        this.forums.hideTip();
    }
}
