// Stand-in for the Apollo player shell's gesture detector (vendor code not available): feeds the
// guide's listener and, when a seek drag ends, seeks to the indicated position.
package com.uc.apollo.default_shell;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class GuideTouchDetector {
    private final GestureGuide guide;
    private final GestureDetector detector;

    GuideTouchDetector(GestureGuide guide, Context context, GestureGuide.GuideGestureListener listener) {
        this.guide = guide;
        this.detector = new GestureDetector(context, listener);
    }

    boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && guide.gestureIndicator.isActive()) {
            Object target = guide.gestureIndicator.getTag();
            if (target instanceof Integer && guide.mediaView != null) {
                guide.mediaView.getController().seekTo((Integer) target);
            }
            guide.gestureIndicator.setActive(false);
            handled = true;
        }
        return handled;
    }
}
