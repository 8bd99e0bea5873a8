/*
 * Runs the four-tab launcher. A checked radio button maps to its index, the index picks a fragment
 * class name from a resource array, and that fragment replaces whatever the container showed; a
 * class that cannot be created yields centred text with the tab's label instead. The running
 * instance is kept in a static field so other code, such as AppExitHelper, can finish it. Creation
 * also sets up the shared image loader before the layout is set.
 */
package cn.brivovia.gamemanager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.brivovia.framework.adapter.BaseActivityWrapper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.imageloader.SharedImageLoader;

/**
 * The launcher: the four bottom tabs, each showing the page that serves it
 * (res/values/framework.xml, framework_home_tab_pages). A page not in this build shows an empty state.
 */
public class HomeActivity extends BaseActivityWrapper implements RadioGroup.OnCheckedChangeListener {

    /**
     * The order must match framework_home_tab_pages: the position here is the index into that
     * array.
     */
    private static final int[] TAB_IDS = {R.id.rb_bottom_home, R.id.rb_bottom_categories,
            R.id.rb_bottom_discovery, R.id.rb_bottom_user_center};

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private static HomeActivity instance;

    /** The running launcher, or null. */
    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else in start-up so the launcher can be found as early as
        // possible.
        instance = this;
        // the rest of the start, as MainActivity does: the background services start from it
        BrivoViaClientApplication.getInstance().onMainActivityCreated();
        SharedImageLoader.getInstance().init(getApplicationContext());
        setContentView(R.layout.activity_home);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_bottom);
        tabs.setOnCheckedChangeListener(this);
        // Only on a fresh start. After a recreation the first tab is not checked again and
        // app_start_init_complete is not sent a second time.
        if (savedInstanceState == null) {
            tabs.check(R.id.rb_bottom_home);
            environment().sendMessage("app_start_init_complete", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = 0;
        // Maps the checked id to its position. Example: rb_bottom_discovery gives 2, the third
        // entry of the pages array.
        while (TAB_IDS[index] != checkedId) {
            index++;
        }
        showTab(index, ((RadioButton) group.findViewById(checkedId)).getText());
        Bundle report = new Bundle();
        // The index is sent as a String, not as an int.
        report.putString("index", String.valueOf(index));
        environment().sendMessage("home_tab_changed", report);
    }

    private void showTab(int index, CharSequence title) {
        FrameLayout container = (FrameLayout) findViewById(CONTAINER_ID);
        Fragment current = getCurrentFragment();
        if (current != null) {
            // commitNow removes the old fragment at once, so it is gone before the container is
            // cleared and the new page is added.
            getSupportFragmentManager().beginTransaction().remove(current).commitNow();
        }
        // Also removes an empty-state TextView left by a previous tab.
        container.removeAllViews();
        String className = getResources().getStringArray(R.array.framework_home_tab_pages)[index];
        Fragment page = null;
        try {
            // A class missing from this build throws InstantiationException, which leaves page
            // null and leads to the empty state below.
            page = Fragment.instantiate(this, className, null);
        } catch (Fragment.InstantiationException e) {
            // the page is not in this build
        }
        if (page != null) {
            // The class name is used as the fragment tag.
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, page, className).commitNow();
        } else {
            TextView empty = new TextView(this);
            empty.setGravity(Gravity.CENTER);
            // The empty text includes the tab button's label.
            empty.setText(getString(R.string.framework_tab_empty, title));
            container.addView(empty);
        }
    }

    private static Environment environment() {
        return EventCenter.getInstance().getEnvironment();
    }
}
