/*
 * Exercises SubToolBar in a Robolectric activity: which action buttons are visible after chained
 * setters, that clicks reach SubToolBarListener in order, and how applyAlpha(0) differs from
 * showToolBar in background and title colour. Two helpers read colours by drawing into bitmaps:
 * one draws the whole window and samples just under the bar's top edge, and the other draws only
 * the background layer's drawable.
 */
package cn.brivovia.library.uilib.adapter.toolbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubToolBarTest {

    /**
     * Appends one word per callback, so the click order can be checked as a single string.
     */
    static final class RecordingListener implements SubToolBar.SubToolBarListener {
        final StringBuilder clicks;

        RecordingListener(StringBuilder clicks) {
            this.clicks = clicks;
        }

        public void onBackClick() { clicks.append("back "); }
        public void onCloseClick() { clicks.append("close "); }
        public void onTitleClick() { clicks.append("title "); }
        public void onSearchClick() { clicks.append("search "); }
        public void onDownloadClick() { clicks.append("download "); }
        public void onShareClick() { clicks.append("share "); }
        public void onMoreClick() { clicks.append("more "); }
        public void onOptionTextClick() { clicks.append("text "); }
        public void onOptionIconClick() { clicks.append("icon "); }
        public void onMessageBoxClick(android.os.Bundle bundle) { clicks.append("message "); }
    }

    @Test
    public void toolbarShowsChosenActionsAndReportsTheirClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventCenter.getInstance().init(activity.getApplication());
        SubToolBar toolBar = new SubToolBar(activity);
        final StringBuilder clicks = new StringBuilder();
        toolBar.listener = new RecordingListener(clicks);
        toolBar.setTitle("Rank");
        toolBar.setBackVisible(false).setSearchVisible(true).setDownloadVisible(true);
        toolBar.showToolBar();

        assertEquals(View.GONE, toolBar.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.VISIBLE, toolBar.findViewById(R.id.btn_search).getVisibility());
        assertEquals("Rank", toolBar.titleView.getText().toString());
        toolBar.findViewById(R.id.btn_search).performClick();
        toolBar.findViewById(R.id.btn_download_mananger).performClick();
        // Back was hidden above and is shown again before its click, so all three clicks land on
        // visible buttons and give "search download back ".
        toolBar.setBackVisible(true);
        toolBar.findViewById(R.id.btn_back).performClick();
        assertEquals("search download back ", clicks.toString());
    }

    /** Over a page header (alpha 0) the toolbar is clear with white content; shown, it is white with dark content. */
    @Test
    public void toolbarFadesFromClearToOpaque() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubToolBar toolBar = new SubToolBar(activity);
        toolBar.applyAlpha(0);
        assertEquals(0, backgroundBelowStatusBar(toolBar));
        assertEquals(0xFFFFFFFF, toolBar.titleView.getCurrentTextColor());
        toolBar.showToolBar();
        assertEquals(0xFFFFFFFF, backgroundBelowStatusBar(toolBar));
        assertEquals(0xFF333333, toolBar.titleView.getCurrentTextColor());
    }

    /** What shows under a clear bar at its top edge, its window drawn at width by height (needs native graphics). */
    public static int colourUnderBar(View bar, int width, int height) {
        // The root view is measured and laid out by hand at the given size, so it draws into the
        // bitmap with real bounds.
        View window = bar.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(shot));
        // The sample point is the bar's horizontal centre, 2 px below its top; a 480-wide bar at
        // (0, 0) is read at (240, 2). Compositing over 0xFFFAFAFA turns a fully transparent pixel
        // into 0xFFFAFAFA and leaves an opaque one unchanged.
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // over a light window, where the page draws nothing
        return android.support.v4.graphics.ColorUtils.compositeColors(shot.getPixel(at[0] + bar.getWidth() / 2, at[1] + 2), 0xFFFAFAFA);
    }

    /**
     * Draws only the background drawable, with its bounds forced to 10x500, and reads the pixel at
     * (5, 499) on the bottom row; setBounds also changes the bounds of the drawable on the toolbar
     * itself.
     */
    private static int backgroundBelowStatusBar(SubToolBar toolBar) {
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(10, 500, android.graphics.Bitmap.Config.ARGB_8888);
        toolBar.backgroundLayer.getBackground().setBounds(0, 0, 10, 500);
        toolBar.backgroundLayer.getBackground().draw(new android.graphics.Canvas(shot));
        return shot.getPixel(5, 499);
    }
}
