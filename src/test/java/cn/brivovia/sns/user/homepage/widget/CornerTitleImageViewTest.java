/*
 * Inflates the My Games row layout, forces its game icon into the corner-title state, gives it 96
 * by 96 bounds and draws it onto a bitmap-backed canvas. Robolectric's canvas shadow records every
 * text draw call, so the first recorded text must be the live corner string taken from resources.
 */
package cn.brivovia.sns.user.homepage.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;

import cn.brivovia.gamemanager.yz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live game's icon in the My Games rows is drawn with the "live" corner title. */
@RunWith(RobolectricTestRunner.class)
public class CornerTitleImageViewTest {

    @Test
    public void liveGameIconDrawsItsCornerTitle() {
        CornerTitleImageView icon = (CornerTitleImageView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.layout_my_game_item, null).findViewById(R.id.iv_game_icon);
        // The field is set directly, so the result depends on drawing alone and not on whatever
        // normally decides the flag.
        icon.showCornerTitle = true;
        // Gives the view bounds that match the 96-pixel bitmap before it is drawn.
        icon.layout(0, 0, 96, 96);
        Canvas canvas = new Canvas(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));

        icon.draw(canvas);

        // Event 0 is the first text drawn, so the corner title has to be the first text the view
        // paints.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.corner_title_live),
                shadowOf(canvas).getDrawnTextEvent(0).text);
    }
}
