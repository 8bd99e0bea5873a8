/*
 * Flattens a CardView on platform levels below 21. Elevation, corner radius and content padding go
 * to zero, and the vertical margins are folded into the height.
 */
package cn.brivovia.gamemanager.home.index.view.cardstyle;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

public final class CardViewHelper {
    public static void applyLegacyCardStyle(CardView cardView) {
        if (cardView != null && Build.VERSION.SDK_INT < 21) {
            cardView.setCardElevation(0.0f);
            cardView.setRadius(0.0f);
            cardView.setContentPadding(0, 0, 0, 0);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            if (layoutParams != null) {
                // Adding both vertical margins before clearing them keeps the vertical space. For
                // example, height 200 with margins 8 and 8 becomes height 216 with no margins.
                layoutParams.height = layoutParams.height + layoutParams.topMargin + layoutParams.bottomMargin;
                layoutParams.leftMargin = 0;// 不要左右边距
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }
        }
    }
}
