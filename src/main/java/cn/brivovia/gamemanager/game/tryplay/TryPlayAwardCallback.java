/*
 * Handles the answer to the trial-award report started by ActivityStatusCallback. On true it marks
 * the cached status as awarded and shows a highlight tip, unless the screen is finishing. It
 * records a completion stat for every answer and a failure stat with code and message on error.
 */
package cn.brivovia.gamemanager.game.tryplay;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.LoadCallback;

import com.norrirel.cs.spi.dto.game.trial.TrialGameActivityStatus;

final class TryPlayAwardCallback implements LoadCallback {
    final TryPlayEvent.ActivityStatusCallback source;
    TryPlayAwardCallback(TryPlayEvent.ActivityStatusCallback source) {
        this.source = source;
    }

    @Override
    public final void onSuccess(Object result) {
        boolean success = ((Boolean) result).booleanValue();
        if (success) {
            TrialGameActivityStatus status = this.source.event.activityStatus;
            if (status != null) {
                // Setting deTrailStatus to 1 makes isActionAvailable(1) false, so the award is not
                // reported again until a new status replaces this one.
                status.deTrailStatus = 1;
            }
        }
        StatTracker.getInstance().addStat("try_play_award_complete", "");
        // The completion stat above is also recorded when the server answered false.
        if (this.source.event.activity.isFinishing() || !success) {
            return;
        }
        this.source.event.activity.showHighlightTip("周年庆试玩送你2元限定代金券，24小时内到账。", "2元", 8000L, true);
    }

    @Override
    public final void onError(int code, String desc) {
        StatTracker.getInstance().addStat("try_play_award_fail", "", "", code + "_" + desc);
    }
}
