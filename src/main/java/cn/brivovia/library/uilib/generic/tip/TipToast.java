/*
 * Shows a temporary tip over an activity. The Builder collects text, size, duration and an
 * optional action, and show() inflates the tip layout and adds it at the bottom of the window's
 * decor view. It then posts the tip's removal after the duration. Each call to show() adds a new
 * tip view, so calling it twice on one builder stacks two tips.
 */
package cn.brivovia.library.uilib.generic.tip;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * A tip shown at the bottom of the current activity for a while, with an optional action button.
 */
public final class TipToast {

    public interface OnActionClickListener {
        void onActionClick();
    }

    public static final class Builder {
        private final Activity activity;
        private CharSequence text;
        private float textSize;
        /**
         * Default display time in milliseconds, used when setDuration is never called.
         */
        private int duration = 3000;
        /**
         * String resource id for the action label; it is used only when an action listener was
         * set.
         */
        private int actionText;
        private OnActionClickListener actionListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The text may hold simple HTML (font colours). */
        public Builder setText(String text) {
            this.text = Html.fromHtml(text);
            return this;
        }

        public Builder setTextSize(float sp) {
            this.textSize = sp;
            return this;
        }

        /** How long the tip stays, in milliseconds. */
        public Builder setDuration(int millis) {
            this.duration = millis;
            return this;
        }

        public Builder setAction(int textRes, OnActionClickListener listener) {
            this.actionText = textRes;
            this.actionListener = listener;
            return this;
        }

        public void show() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            final View tip = LayoutInflater.from(activity).inflate(R.layout.uilib_tip_toast, root, false);
            TextView textView = (TextView) tip.findViewById(R.id.tv_tip_text);
            textView.setText(text);
            // A size of 0 or less, the default, keeps the size the layout gives;
            // TextView.setTextSize(float) reads the value as sp.
            if (textSize > 0) {
                textView.setTextSize(textSize);
            }
            TextView action = (TextView) tip.findViewById(R.id.btn_tip_action);
            // Without a listener, the action view keeps the visibility the layout gives it.
            if (actionListener != null) {
                action.setText(actionText);
                action.setVisibility(View.VISIBLE);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tip is removed before the listener runs, so a click closes it at
                        // once.
                        root.removeView(tip);
                        actionListener.onActionClick();
                    }
                });
            }
            // The decor view is a FrameLayout, so FrameLayout params with BOTTOM gravity pin the
            // full-width tip to the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            root.addView(tip, params);
            tip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    root.removeView(tip);
                }
            }, duration);
        }
    }
}
