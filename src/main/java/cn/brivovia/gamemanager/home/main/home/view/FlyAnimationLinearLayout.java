package cn.brivovia.gamemanager.home.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.home.main.home.view.animation.FlyAnimationListener;

/**
 * The root of a page of lists: flies a game icon over its children, from where the icon sits to
 * the toolbar's download button, then tells its listener.
 */
public class FlyAnimationLinearLayout extends LinearLayout {

    private FlyAnimationListener animationListener;

    public FlyAnimationLinearLayout(Context context) {
        super(context);
    }

    public FlyAnimationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationListener(FlyAnimationListener listener) {
        animationListener = listener;
    }

    /** Flies a copy of the icon view from where it is to the target view, over this layout. */
    public void startFlyAnimation(ImageView icon, View target) {
        if (icon.getDrawable() == null) {
            return;
        }
        int[] origin = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        getLocationInWindow(origin);
        icon.getLocationInWindow(from);
        target.getLocationInWindow(to);
        final ImageView flying = new ImageView(getContext());
        flying.setImageDrawable(icon.getDrawable().getConstantState() != null
                ? icon.getDrawable().getConstantState().newDrawable() : icon.getDrawable());
        flying.layout(0, 0, icon.getWidth(), icon.getHeight());
        flying.setTranslationX(from[0] - origin[0]);
        flying.setTranslationY(from[1] - origin[1]);
        final ViewGroupOverlay overlay = getOverlay();
        overlay.add(flying);
        flying.animate().translationX(to[0] - origin[0]).translationY(to[1] - origin[1])
                .scaleX(0.3f).scaleY(0.3f).setDuration(500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        overlay.remove(flying);
                        if (animationListener != null) {
                            animationListener.onAnimationEnd();
                        }
                    }
                }).start();
    }
}
