package cn.brivovia.gamemanager.home.main.home.view;

import android.view.View;
import android.widget.ImageView;

/**
 * Shared by the rows of a list: where their game icons fly (the page's fly layout) and to which
 * view (the toolbar's download button).
 */
public class FlyAnimationHelper {

    private FlyAnimationLinearLayout root;
    private View target;

    /** Flies from now on play in root toward target. */
    public void play(FlyAnimationLinearLayout root, View target) {
        this.root = root;
        this.target = target;
    }

    /** Flies the icon of a row toward the target, when the page has set one. */
    public void fly(ImageView icon) {
        if (root != null && target != null) {
            root.startFlyAnimation(icon, target);
        }
    }
}
