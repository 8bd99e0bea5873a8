/*
 * Covers two preview galleries over lists of ImageItems, built by the items helper with only a url
 * set. In the first test, images are picked through a per-item flag list plus the check box. The
 * title must count the picks against maxCount, and a click on the title must hand the picked items
 * on in list order. In the second test, the delete variant opens at an index. Its footer and
 * header clicks must remove the image on screen and call the delete listener exactly once.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.brivovia.library.uilib.adapter.slidingmenu.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewGalleryViewsTest {

    private static List<ImageItem> items(String... urls) {
        List<ImageItem> items = new ArrayList<>();
        for (String url : urls) {
            ImageItem item = new ImageItem();
            item.url = url;
            items.add(item);
        }
        return items;
    }

    @Test
    public void pickedImagesAreHandedOnInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewPageScalableGalleryView gallery = new PreviewPageScalableGalleryView(activity);
        activity.setContentView(gallery);
        // maxCount supplies the 9 shown in the title text.
        gallery.maxCount = 9;
        // Collects every list passed to onItemsConfirmed so the first one can be compared.
        final List<ArrayList> confirmed = new ArrayList<>();
        gallery.selectedListener = new PreviewPageScalableGalleryView.OnItemsSelectedListener() {
            @Override
            public void onItemsSelected(ArrayList items) {
            }

            @Override
            public void onItemsConfirmed(ArrayList items) {
                confirmed.add(items);
            }
        };
        List<ImageItem> items = items("file:///a.png", "file:///b.png", "file:///c.png");
        // The flags pick only the first image, and index 2 opens the third. Checking the box adds
        // it, so two of nine are picked and the title reads "Done (2/9)".
        gallery.setItems(items, Arrays.asList(true, false, false), 2);
        gallery.checkBox.setChecked(true);
        assertEquals("Done (2/9)", gallery.titleView.getText().toString());

        gallery.titleView.performClick();
        // The confirmed list is item 0 then item 2, matched by identity with the ImageItems the
        // test created.
        assertEquals(Arrays.asList(items.get(0), items.get(2)), confirmed.get(0));
    }

    @Test
    public void deleteDropsTheImageOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewPageScalableGalleryViewWithDelete gallery = new PreviewPageScalableGalleryViewWithDelete(activity);
        activity.setContentView(gallery);
        List<ImageItem> items = items("file:///a.png", "file:///b.png", "file:///c.png");
        // Index 1 puts the second image, b, on screen, which is the one expected to go.
        gallery.setItems(items, 1);
        final int[] done = {0};
        gallery.deleteListener = new PreviewPageScalableGalleryViewWithDelete.OnDeleteListener() {
            @Override
            public void onDelete() {
                done[0]++;
            }
        };
        ((android.view.ViewGroup) gallery.footerView).getChildAt(0).performClick();
        ((android.view.ViewGroup) gallery.headerView).getChildAt(0).performClick();
        // After the two clicks only b is gone, and onDelete has run exactly once.
        assertEquals(Arrays.asList(items.get(0), items.get(2)), gallery.getItems());
        assertEquals(1, done[0]);
    }
}
