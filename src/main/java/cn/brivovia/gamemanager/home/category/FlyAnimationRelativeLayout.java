/*
 * Adds a temporary ImageView holding the bitmap, slides it between two points over half a second,
 * then hides and removes it and calls the optional listener. Each call creates its own view and
 * its own animation listener. Overlapping flights therefore never share state, and each one
 * removes only its own icon.
 */
package cn.brivovia.gamemanager.home.category;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.brivovia.gamemanager.home.main.home.view.animation.FlyAnimationListener;

/**
 * A layout over a page that flies a game icon from where it sits to the download button, then
 * tells its listener.
 */
public class FlyAnimationRelativeLayout extends RelativeLayout {

    private FlyAnimationListener animationListener;

    public FlyAnimationRelativeLayout(Context context) {
        super(context);
    }

    public FlyAnimationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationListener(FlyAnimationListener listener) {
        animationListener = listener;
    }

    /** Flies the icon from the point `from` to the point `to`, both relative to this layout. */
    public void startFlyAnimation(Point from, Point to, Bitmap icon) {
        final ImageView flying = new ImageView(getContext());
        flying.setImageBitmap(icon);
        addView(flying, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With no layout rules the new view sits at this layout's top-left corner, so these
        // offsets from its own position act as points within the layout.
        TranslateAnimation animation = new TranslateAnimation(from.x, to.x, from.y, to.y);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // The animation keeps no fill after it ends, so the view would jump back to its
                // start. Hiding it at once keeps that jump from showing.
                flying.setVisibility(View.GONE);
                // Removal is posted so the view tree is not changed from inside the animation
                // callback while drawing is under way. It runs on the next pass of the message
                // loop.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(flying);
                    }
                });
                // The listener is optional and may be unset. It is told after the icon is hidden
                // but before the posted removal runs.
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        flying.startAnimation(animation);
    }
}
