package cn.brivovia.gamemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.brivovia.gamemanager.yz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsFourTabsAndSwitchesBetweenThem() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        assertSame(activity, HomeActivity.getInstance());
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_bottom);
        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.rb_bottom_home, tabs.getCheckedRadioButtonId());

        // The monkey action finds the tabs by id name in the app's package.
        assertTrue(activity.getResources().getIdentifier("rb_bottom_discovery", "id", activity.getPackageName()) != 0);

        RadioButton categories = (RadioButton) activity.findViewById(R.id.rb_bottom_categories);
        categories.performClick();
        assertEquals(R.id.rb_bottom_categories, tabs.getCheckedRadioButtonId());
        // The category landing page is not in the tree: its tab shows the empty state.
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.primary)).getChildAt(0);
        assertEquals(activity.getString(R.string.framework_tab_empty, categories.getText()),
                ((android.widget.TextView) content).getText().toString());

        controller.destroy();
        assertNull(HomeActivity.getInstance());
    }
}
