/*
 * Base page class shared by the fragments. A subclass inflates into rootView and lets onCreateView
 * return it, overrides onBackPressed to consume back, and may opt into per-resume page stats. It
 * tracks the hosting Activity, taken from onAttach or set by hand, and wraps environment calls for
 * starting a fragment for a result and for requesting a login.
 */
package cn.brivovia.framework.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

/**
 * The pages' common base: the page's root view, the application context, back handling, page stats
 * and a login prompt.
 */
public class BaseFragmentWrapper extends BaseFragment {

    /** Hears the back press a page hands on to it. */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    /** Told when the login the page asked for succeeded. */
    public interface LoginCallback {
        void onLoginSuccess();
    }

    /** A plain action a page hands to one of its views. */
    public interface OnActionListener {
        void onAction();
    }

    /**
     * Null until a subclass fills it, in which case onCreateView returns null.
     */
    public View rootView;

    /**
     * Taken once when the page object is constructed.
     */
    public Context appContext = environment.getApplicationContext();

    /** The activity the page lives in; a page shown inside another one's view is handed its host. */
    public Activity fragmentHost;

    /** The page's loading/empty/error view, where the page has one. */
    public NGStateView stateView;

    /** A page builds its view into rootView, then hands on to this, which shows it. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the subclass's view as is; nothing is inflated here.
        return rootView;
    }

    public void setFragmentHost(Activity host) {
        // A later onAttach with an Activity context replaces this value.
        this.fragmentHost = host;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            fragmentHost = (Activity) context;
        }
    }

    public void setStateView(NGStateView stateView) {
        this.stateView = stateView;
    }

    /** True when this page handled the back press itself. */
    public boolean onBackPressed() {
        // The default false means goBack closes the page and the activity runs its own back
        // handling.
        return false;
    }

    /** Back navigation: the page may handle it, else it closes. */
    public void goBack() {
        // The page's own back handling gets first say; only when it declines does the page close.
        if (!onBackPressed()) {
            finishFragment();
        }
    }

    /** Whether this page is the first page of its task (a tab's page). */
    protected boolean isRootPage() {
        return false;
    }

    /** Whether {@link #statPageView()} runs each time the page shows. */
    protected boolean enablePageStat() {
        // Off by default, so statPageView runs only where a subclass returns true.
        return false;
    }

    protected void statPageView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (enablePageStat()) {
            // Runs on every resume, so returning to the page counts again.
            statPageView();
        }
    }

    public void startFragmentForResult(Class fragmentClass, Bundle bundle, IResultListener listener) {
        // Passes the class by name; the environment creates the page.
        environment.startFragmentForResult(fragmentClass.getName(), bundle, listener);
    }

    /** Asks for a login; the callback hears when it succeeded. */
    public void showLoginDialog(final LoginCallback callback, String title, String type, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("stat_from", from);
        bundle.putInt("login_callback_style", 1);
        environment.sendMessageForResult("msg_account_login", bundle, new IResultListener() {
            @Override
            public void onResult(Bundle result) {
                // The callback runs only when a result arrives with "result" set to true; a null
                // result, a false result or a null callback does nothing.
                if (result != null && result.getBoolean("result") && callback != null) {
                    callback.onLoginSuccess();
                }
            }
        });
    }
}
