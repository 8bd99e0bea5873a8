/*
 * Builds an SVGImageView from attributes naming a raw SVG and three colours. It draws the view
 * onto a canvas that keeps only the last path's paint colour and checks that the colour follows
 * the pressed and enabled states. Each draw calls onDraw directly, so whatever state is set at
 * that moment decides the tint.
 */
package cn.elravo.svg.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.elravo.svg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SVGImageViewTest {

    /** Keeps the colour of the last path drawn. */
    static final class ColorCanvas extends Canvas {
        /**
         * Stays 0, fully transparent, until a path is drawn, so a view that draws nothing does not
         * match any of the expected colours.
         */
        int color;

        @Override
        public void drawPath(Path path, Paint paint) {
            color = paint.getColor();
        }
    }

    @Before
    public void setUp() {
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * A fresh canvas per call keeps a colour from an earlier draw from carrying over.
     */
    private static int drawnColor(SVGImageView view) {
        ColorCanvas canvas = new ColorCanvas();
        view.onDraw(canvas);
        return canvas.color;
    }

    @Test
    public void iconIsTintedPerState() {
        // The layer colour applies by default, the press colour while pressed and the disable
        // colour while disabled.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.svg, "@raw/ng_icon_men")
                .addAttribute(R.attr.layerColor, "#ff0000")
                .addAttribute(R.attr.svgPressColor, "#00ff00")
                .addAttribute(R.attr.svgDisableColor, "#888888")
                .build();
        SVGImageView view = new SVGImageView(RuntimeEnvironment.getApplication(), attrs);
        // Measured with unspecified specs so the view takes its size from the SVG, then laid out
        // at that size before drawing.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        assertEquals(Color.RED, drawnColor(view));
        view.setPressed(true);
        assertEquals(Color.GREEN, drawnColor(view));
        // Pressed is cleared before disabling, so the last check sees the disabled state alone;
        // #888888 comes back with full alpha.
        view.setPressed(false);
        view.setEnabled(false);
        assertEquals(0xff888888, drawnColor(view));
    }
}
