/*
 * Shows a badge drawable over the anchor view's top right corner once an unread-count notification
 * arrives. The listener is registered with EventCenter's environment only while the anchor is
 * attached: it registers on attach and unregisters on detach. The first notification adds the
 * drawable to the anchor's overlay. shown is never cleared, so later notifications change nothing,
 * and the message itself is never read.
 */
package cn.brivovia.library.uilib.adapter.title;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;

/**
 * A badge on a toolbar button: when the message box reports new unread messages
 * ("bx_update_unread_count") the badge drawable is drawn over the button's top right corner.
 */
public class TitleBadge implements EventListener, View.OnAttachStateChangeListener {

    static final String UNREAD_COUNT_CHANGED = "bx_update_unread_count";

    private final View anchor;
    private final BadgeConfig config;
    private boolean shown;

    public TitleBadge(Context context, View anchor, BadgeConfig config) {
        this.anchor = anchor;
        this.config = config;
        anchor.addOnAttachStateChangeListener(this);
        // An attach that has already happened fires no callback, so registration is done by hand
        // here.
        if (anchor.isAttachedToWindow()) {
            onViewAttachedToWindow(anchor);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        EventCenter.getInstance().getEnvironment().registerNotification(UNREAD_COUNT_CHANGED, this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        EventCenter.getInstance().getEnvironment().unregisterNotification(UNREAD_COUNT_CHANGED, this);
    }

    @Override
    public void onNotify(EventMessage message) {
        if (!shown && config.badge != null) {
            shown = true;
            Drawable badge = config.badge;
            // On a 96px-wide anchor, a badge with no intrinsic size gets 24x24 and the bounds (72,
            // 0, 96, 24).
            int width = badge.getIntrinsicWidth() > 0 ? badge.getIntrinsicWidth() : anchor.getWidth() / 4;
            int height = badge.getIntrinsicHeight() > 0 ? badge.getIntrinsicHeight() : width;
            badge.setBounds(anchor.getWidth() - width, 0, anchor.getWidth(), height);
            anchor.getOverlay().add(badge);
        }
    }

    public static final class BadgeConfig {
        final Drawable badge;

        public BadgeConfig(Drawable badge) {
            this.badge = badge;
        }
    }
}
