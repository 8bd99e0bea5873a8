/*
 * A spinner header for PtrFrameLayout whose state field follows the pull through the PtrUIHandler
 * callbacks. Prepare sets STATE_PULL. Position changes under the finger switch between STATE_PULL
 * and STATE_PULL_SECOND at twice the refresh offset. Begin turns the current state into
 * STATE_REFRESH or STATE_SECOND, and complete or reset return it to STATE_RESET.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * A pull-to-refresh header with two domains: released past the refresh line it refreshes (state
 * 2); pulled on past twice that line it opens the page's header instead (state 3, released: 4).
 * The header listener hears the pull's progress (0-100) and when the header closes.
 */
public class TwoDomainsHeader extends FrameLayout implements PtrUIHandler {

    public static final int STATE_PULL = 1;
    public static final int STATE_REFRESH = 2;
    public static final int STATE_PULL_SECOND = 3;
    public static final int STATE_SECOND = 4;
    public static final int STATE_RESET = 5;

    /** The state, one of the STATE_ values. */
    public int a = STATE_RESET;

    /**
     * Null by default, and every call on it is guarded, so the header works without one.
     */
    public a_2 listener;

    /** Hears the header: the pull's progress and its closing. */
    public interface a_2 {
        void a(int step);

        void b();
    }

    public TwoDomainsHeader(Context context) {
        this(context, null);
    }

    public TwoDomainsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 36dp square converted to pixels by screen density, with a third of that as top and
        // bottom margin; at density 2 that is 72px with 24px margins.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER);
        params.topMargin = params.bottomMargin = size / 3;
        addView(new ProgressBar(context), params);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        a = STATE_RESET;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        a = STATE_PULL;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Decided by the last state set under touch: release in STATE_PULL_SECOND gives
        // STATE_SECOND, and any other state gives STATE_REFRESH.
        a = a == STATE_PULL_SECOND ? STATE_SECOND : STATE_REFRESH;
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        a = STATE_RESET;
        // b is called only after the state is already STATE_RESET.
        if (listener != null) {
            listener.b();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // max(1, …) keeps the line above zero so the division below never divides by zero; a
        // refresh offset of 120 gives a line of 240.
        int secondLine = 2 * Math.max(1, indicator.getOffsetToRefresh());
        // The state is switched only from a pull state, so position changes during refresh or
        // reset leave it unchanged.
        if (isUnderTouch && (a == STATE_PULL || a == STATE_PULL_SECOND)) {
            a = indicator.getCurrentPosY() >= secondLine ? STATE_PULL_SECOND : STATE_PULL;
        }
        // Only the finger's pull: the header closing on its own leaves the listener's state alone.
        if (listener != null && isUnderTouch) {
            // Example: with the line at 240, position 180 gives 75, and any position past 240 is
            // capped at 100.
            listener.a(Math.min(100, indicator.getCurrentPosY() * 100 / secondLine));
        }
    }
}
