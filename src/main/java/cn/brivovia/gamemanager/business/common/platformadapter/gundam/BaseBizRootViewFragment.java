/*
 * Base for pages whose subclass supplies the root view. onCreateView calls createView, stores the
 * result, then calls initViews, so lookups inside initViews already see the root. onResume and
 * onPause update a foreground flag and then call the empty onForeground and onBackground hooks.
 */
package cn.brivovia.gamemanager.business.common.platformadapter.gundam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.genericframework.ui.BaseFragment;

/**
 * A page that builds its own root view (createView) and then finds its views in it (initViews). It
 * opens in {@link BrivoviaBizActivity}; onForeground/onBackground follow it being shown.
 */
public abstract class BaseBizRootViewFragment extends BaseFragment {

    /**
     * Null until onCreateView runs; findView and findViewWithBase throw a NullPointerException if
     * called before then.
     */
    private View rootView;

    private boolean foreground;

    @Override
    public Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater, container, savedInstanceState);
        // initViews runs after rootView is set, so it can call findView.
        initViews();
        return rootView;
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /** A view of the page's base layout (the root and everything in it). */
    public View findViewWithBase(int id) {
        return rootView.findViewById(id);
    }

    /** Whether the page holds child pages of its own. */
    protected boolean isParent() {
        return false;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the hook runs, so onForeground already sees isForeground() return
        // true.
        foreground = true;
        onForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        foreground = false;
        onBackground();
    }

    protected void onForeground() {
    }

    protected void onBackground() {
    }

    /** Leaves the page; true when the back step was taken. */
    public boolean goBack() {
        // Always returns true here; the page is closed through finishFragment.
        finishFragment();
        return true;
    }

    /** The page's name in statistics. */
    public String getPageName() {
        // Uses the simple class name, so renaming a subclass changes the name its page is counted
        // under.
        return getClass().getSimpleName();
    }
}
