/*
 * Checks that the gallery opens on the chosen index, that a zoomed page reports it is no longer at
 * normal scale, and that resetScale returns the page to scale 1. The gallery is measured and laid
 * out at 480 by 800 so its pager creates page views. The current page's ImageViewTouch is found
 * through that page's tag and given a bitmap, so zoomTo has content to scale. The main looper is
 * idled after the zoom and after the reset, so posted scale changes reach isNormalScale before it
 * is read.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PageScalableGalleryViewTest {

    @Test
    public void pagesZoomAndGoBackToFittedSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageScalableGalleryView gallery = new PageScalableGalleryView(activity);
        activity.setContentView(gallery);
        gallery.setUrlList(Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png"));
        // Index 1 selects the second url, which getCurrentImageUrl must then return.
        gallery.setCurrentIndex(1);
        gallery.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        gallery.layout(0, 0, 480, 800);
        assertEquals("file:///b.png", gallery.getCurrentImageUrl());

        ImageViewTouch image = null;
        for (int i = 0; i < gallery.viewPager.getChildCount(); i++) {
            View page = gallery.viewPager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's horizontal
            // scroll; its tag holds the zoomable image.
            if (page.getLeft() == gallery.viewPager.getScrollX()) {
                image = (ImageViewTouch) page.getTag();
            }
        }
        // The bitmap is the same 480 by 800 as the view, so the fitted scale the reset should
        // return to is 1. The gallery is laid out again so the image picks up the new bitmap
        // before zooming.
        image.setImageBitmap(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        gallery.layout(0, 0, 480, 800);
        image.zoomTo(2f, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(gallery.isNormalScale);

        gallery.resetScale();
        // After the reset the image is measured and laid out again at the same size, so it
        // recomputes its scale before the checks.
        image.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        assertTrue(gallery.isNormalScale);
        // A tolerance of 0.01 allows for float rounding in the computed scale.
        assertEquals(1f, image.getScale(), 0.01f);
    }
}
