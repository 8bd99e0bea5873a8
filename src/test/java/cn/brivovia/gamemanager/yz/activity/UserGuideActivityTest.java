/*
 * Writes four tiny PNG files into the guide images folder under the app's files dir. It then sets
 * the preference that asks for the guide again, clears MainActivity.isMainReady and builds
 * UserGuideActivity. Once the ViewPager gets its adapter, the guide has loaded two pages and
 * stored that count under the images preference. A leftward drag on the last page then starts
 * MainActivity and finishes the guide.
 */
package cn.brivovia.gamemanager.yz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {

    @Test
    public void guideShowsItsPagesAndADragPastTheLastOneOpensTheMainActivity() throws Exception {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "html/tiro_guide_images-2");
        dir.mkdirs();
        // p1 and p2 match the page count of 2 expected below; bg and btn_start are written
        // alongside them.
        for (String name : new String[]{"p1.png", "p2.png", "bg.png", "btn_start.png"}) {
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        app.getPrefs().edit().putBoolean("pref_show_start_dialog_again", true).commit();
        // The static flag is cleared so the guide starts as if the main screen were not yet ready.
        MainActivity.isMainReady = false;

        UserGuideActivity activity = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // the guide loads on a worker thread, which sleeps on the test clock
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            LockSupport.parkNanos(50000000L);
            Thread.sleep(50); // real time: the guide images load on a background thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The pager shows two pages, and the guide records the same count under tiro_guide_images.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, app.getPrefs().getInt("tiro_guide_images", -1));

        // Jumps to the last page without animation. A down at x=500 followed by a move to x=380
        // makes a 120 px drag to the left, past the last page.
        pager.setCurrentItem(1, false);
        activity.onTouch(pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        activity.onTouch(pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 380, 10, 0));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
