/*
 * Activity that builds a bare FrameLayout with a fixed id and fills it with a fragment whose class
 * name, arguments and optional result-listener id arrive as intent extras. onCreate and
 * onNewIntent both route to handleIntent, which instantiates the fragment, attaches the listener
 * looked up in the environment, and replaces whatever the container held.
 */
package cn.brivovia.genericframework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;

/**
 * Hosts the fragment that {@link Environment#startFragment} names in its intent, in one full-window
 * container.
 */
public class BaseActivity extends FragmentActivity {

    /** The container the hosted fragment fills. */
    public static final int CONTAINER_ID = android.R.id.primary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialises the event centre before super.onCreate, so fragments restored by the super
        // call already find an environment when their fields are set.
        EventCenter.getInstance().init(getApplication());
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        // After a restore the fragment manager brings back the earlier fragment, so the intent is
        // not applied a second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** Shows the fragment the intent names, if it names one. */
    public void handleIntent(Intent intent) {
        String className = intent == null ? null : intent.getStringExtra(Environment.EXTRA_FRAGMENT);
        if (className == null) {
            return;
        }
        Fragment fragment = Fragment.instantiate(this, className, intent.getBundleExtra(Environment.EXTRA_ARGS));
        // takeResultListener looks the listener up by this id; the default 0 is never used, since
        // hasExtra was checked first.
        if (fragment instanceof BaseFragment && intent.hasExtra(Environment.EXTRA_RESULT_ID)) {
            ((BaseFragment) fragment).setResultListener(EventCenter.getInstance().getEnvironment()
                    .takeResultListener(intent.getIntExtra(Environment.EXTRA_RESULT_ID, 0)));
        }
        // commitNow applies the replace at once, so getCurrentFragment sees the new fragment as
        // soon as handleIntent returns; the class name doubles as the fragment tag.
        getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, fragment, className).commitNow();
    }

    /** The fragment this activity shows now. */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(CONTAINER_ID);
    }
}
