/*
 * Checks that ClipSquareImageView scales a wide 800x400 bitmap to cover the square crop box of a
 * ClipSquareView and then crops exactly that square. The box must be drawn once, so that it has a
 * crop width, before the image's onGlobalLayout sets up the matrix from it.
 */
package cn.brivovia.library.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipSquareImageViewTest {

    @Test
    public void wideImageCoversTheSquareBoxAndIsCroppedToIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        ClipSquareImageView image = new ClipSquareImageView(activity, null);
        ClipSquareView box = new ClipSquareView(activity, null);
        // clipView is assigned directly, and the image takes the box's size from it.
        image.clipView = box;
        image.setImageBitmap(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
        frame.addView(image, new FrameLayout.LayoutParams(400, 600));
        frame.addView(box, new FrameLayout.LayoutParams(400, 600));
        activity.setContentView(frame);
        frame.measure(0, 0);
        frame.layout(0, 0, 400, 600);
        // Drawn onto an offscreen canvas so the box works out its crop width, 396 for the 400-wide
        // view.
        box.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        assertEquals(396f, box.getCropWidth(), 0.01f);

        image.onGlobalLayout();
        // 800x400 scaled by 396/400 covers the 396-high box: 792 wide, centred on the box.
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // The scale is 396 / 400 = 0.99, the smallest factor that still covers the square with the
        // bitmap's 400-pixel height.
        assertEquals(0.99f, values[0], 0.001f);
        assertEquals((400 - 792) / 2f, values[2], 0.01f);

        Bitmap cropped = image.getCroppedBitmap();
        assertNotNull(cropped);
        // The cropped bitmap is exactly the 396 by 396 box.
        assertEquals(396, cropped.getWidth());
        assertEquals(396, cropped.getHeight());
    }
}
