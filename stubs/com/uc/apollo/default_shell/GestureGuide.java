// Stand-in for the Apollo player shell's gesture guide (vendor code not available): the first-run
// picture telling that a sideways drag seeks, and the indicator shown while such a drag goes on.
package com.uc.apollo.default_shell;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.apollo.media.MediaPlayerController;
import com.uc.apollo.media.widget.MediaView;
import com.uc.apollo.util.TimeUtils;

final class GestureGuide {
    MediaView mediaView;
    final GestureIndicator gestureIndicator;
    GuideTouchDetector touchDetector;
    private GuideOverlay overlay;

    GestureGuide(MediaView mediaView) {
        this.mediaView = mediaView;
        this.gestureIndicator = new GestureIndicator(mediaView.getContext());
    }

    static boolean shouldShowGuide(Context context) {
        return !context.getSharedPreferences("webview_sdk_video", 0)
                .getBoolean("webview_sdk_video_gesture_guide_show", false);
    }

    Context getContext() {
        return mediaView == null ? null : mediaView.getContext();
    }

    GuideOverlay getGuideOverlay() {
        if (overlay == null) {
            overlay = new GuideOverlay(gestureIndicator.getContext());
        }
        return overlay;
    }

    /** Shows the seek target while a drag is active. */
    static final class GestureIndicator extends TextView {
        private boolean active;

        GestureIndicator(Context context) {
            super(context);
            setTextColor(0xFFFFFFFF);
            setBackgroundColor(0xB2191919);
        }

        boolean isActive() {
            return active;
        }

        void setActive(boolean active) {
            this.active = active;
            setVisibility(active ? VISIBLE : GONE);
        }
    }

    final class GuideOverlay {
        final ImageView imageView;

        GuideOverlay(Context context) {
            imageView = new ImageView(context);
        }

        View getView() {
            return imageView;
        }

        void init() {
            imageView.setVisibility(View.GONE);
        }
    }

    /** A sideways drag across the view's width seeks through the whole video. */
    final class GuideGestureListener extends GestureDetector.SimpleOnGestureListener {
        private int startPosition = -1;

        @Override
        public boolean onDown(MotionEvent e) {
            startPosition = -1;
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
            MediaPlayerController controller = mediaView == null ? null : mediaView.getController();
            if (controller == null || down == null || mediaView.getWidth() == 0
                    || Math.abs(move.getX() - down.getX()) < Math.abs(move.getY() - down.getY())) {
                return false;
            }
            if (startPosition < 0) {
                startPosition = controller.getCurrentPosition();
            }
            int duration = controller.getDuration();
            int target = startPosition + (int) ((move.getX() - down.getX()) / mediaView.getWidth() * duration);
            target = Math.max(0, Math.min(duration, target));
            gestureIndicator.setText(TimeUtils.formatTime(target, false));
            gestureIndicator.setActive(true);
            gestureIndicator.setTag(target);
            return true;
        }
    }
}
