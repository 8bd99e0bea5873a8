/*
 * Loads a raw SVG through SvgFactory and checks both its intrinsic size and what it draws. The
 * drawable gets 48-pixel bounds and is drawn onto a canvas whose drawPath only records the path's
 * bounds and the paint colour.
 */
package cn.elravo.svg;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cn.brivovia.genericframework.basic.EventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SvgFactoryTest {

    @Test
    public void rawSvgBecomesADrawableStretchedToItsBounds() {
        // The event center is initialised with the application before the factory loads any
        // resource.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        SvgDrawable drawable = SvgFactory.getDrawable(cn.brivovia.gamemanager.yz.R.raw.ng_toolbar_more_icon);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The 24-unit image reports 24 dp as pixels, scaled by density and rounded; at density 1
        // that is 24.
        assertEquals(Math.round(24 * density), drawable.getIntrinsicWidth());

        final RectF drawn = new RectF();
        final int[] color = new int[1];
        drawable.setBounds(0, 0, 48, 48);
        // Only the last drawPath call is kept, so the check expects the icon to be drawn as a
        // single path.
        drawable.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                path.computeBounds(drawn, true);
                color[0] = paint.getColor();
            }
        });
        // The 24-unit triangle from x 6 to 18 and y 4 to 20 doubles in 48 px bounds.
        assertEquals(new RectF(12, 8, 36, 40), drawn);
        // The fill colour is read from the paint in effect for that path.
        assertEquals(0xff424242, color[0]);
    }
}
