/*
 * Opens the add-tag dialog for a result and checks its input handling. A set-up FragmentActivity
 * must exist first. The dialog is found in that activity's fragment manager under its class name.
 * OK stays disabled while the input is empty. A too-long tag is cut as it is set, and OK returns
 * the cut text to the result listener in bundle_data.
 */
package cn.brivovia.sns.user.homepage.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The add-tag dialog: the typed tag is cut to the length limit and handed back on OK. */
@RunWith(RobolectricTestRunner.class)
public class AddTagFragmentTest {

    @Test
    public void cutsALongTagAndReturnsIt() {
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        // The dialog is found in this activity's fragment manager, so the activity is built before
        // the fragment is started.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Bundle[] result = new Bundle[1];
        EventCenter.getInstance().getEnvironment().startFragmentForResult(AddTagFragment.class.getName(), new Bundle(),
                new IResultListener() {
                    @Override
                    public void onResult(Bundle bundle) {
                        result[0] = bundle;
                    }
                });
        // Idling the main looper lets the dialog be added before it is looked up.
        ShadowLooper.idleMainLooper();
        AddTagFragment dialog = (AddTagFragment) activity.getSupportFragmentManager().findFragmentByTag(AddTagFragment.class.getName());
        // With no text yet, OK is disabled.
        assertFalse(dialog.okButton.isEnabled());

        // thirteen Chinese characters count 26 against the limit of 24: the last one is cut
        dialog.tagInput.setText("一二三四五六七八九十一二三");
        assertEquals("一二三四五六七八九十一二", dialog.tagInput.getText().toString());
        // Once the input holds text, OK is enabled.
        assertTrue(dialog.okButton.isEnabled());

        dialog.okButton.performClick();
        // The listener gets the same cut text, under the bundle_data key.
        assertEquals("一二三四五六七八九十一二", result[0].getString("bundle_data"));
    }
}
