package cn.brivovia.gamemanager.yz.biz.base.page;

import android.app.Activity;
import android.view.View;

/**
 * A screen of MainActivity's page stack. MainActivity adds the page's view to its container and
 * calls the hooks below as the page is shown, covered, returned to and removed.
 */
public abstract class BasePage {

    protected final Activity activity;
    private View view;

    public BasePage(Activity activity) {
        this.activity = activity;
    }

    /** Builds the page's view; called once, on the first getView(). */
    protected abstract View createView();

    public View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    public PageType getPageType() {
        return PageType.TYPE_NORMAL;
    }

    /** Bit 1: a page of the same class on top of the stack is replaced rather than stacked. */
    public int getFlags() {
        return 0;
    }

    /** Called after the page is put on top; data is what the SWITCH_PAGE event carried. */
    public void onShow(Object data) {
    }

    public void onHidden() {
    }

    /** Called when the page above was popped; params are what the POP_PAGE event carried. */
    public void onReturn(Object params) {
    }

    public void onRemoved() {
    }

    /** True when the page consumed the back key itself. */
    public boolean handleBack() {
        return false;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
