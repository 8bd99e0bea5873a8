/*
 * A full-size overlay of a dim layer with the menu panel drawn above it. It starts hidden.
 * showMenu makes it visible, and showContent hides it and tells the closed listener; a tap on the
 * dim layer does the same. Being open simply means the overlay is VISIBLE.
 */
package cn.brivovia.gamemanager.yz.biz.slidingmenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The side menu laid over the activity: a dim layer (a tap on it closes the menu) and the menu
 * panel at the left. Hidden while the content is shown.
 */
public class SlidingMenu extends FrameLayout implements View.OnClickListener {

    public interface OnClosedListener {
        void onClosed();
    }

    private final View menuView;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context, View dimLayer, View menuView) {
        super(context);
        this.menuView = menuView;
        // The dim layer is added first, so the menu view, added after it, is drawn on top and gets
        // touches within its own bounds before the dim layer does.
        addView(dimLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(menuView);
        dimLayer.setOnClickListener(this);
        setVisibility(View.GONE);
    }

    public View getMenuView() {
        return menuView;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void showMenu() {
        setVisibility(View.VISIBLE);
    }

    public void showContent() {
        // The listener fires only when the menu was actually open, so repeated calls while closed
        // report nothing.
        if (isMenuShowing()) {
            setVisibility(View.GONE);
            if (onClosedListener != null) {
                onClosedListener.onClosed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        showContent();
    }
}
