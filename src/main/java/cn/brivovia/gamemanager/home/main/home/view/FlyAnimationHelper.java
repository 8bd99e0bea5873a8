/*
 * Holds the fly layout and the target view for a list's rows. play only stores them, and the
 * package-private fields let views in this package read them.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.view.View;

/**
 * Shared by the rows of a list: where their game icons fly (the page's fly layout) and to which
 * view (the toolbar's download button).
 */
public class FlyAnimationHelper {

    FlyAnimationLinearLayout root;
    View target;

    /** Flies from now on play in root toward target. */
    public void play(FlyAnimationLinearLayout root, View target) {
        this.root = root;
        this.target = target;
    }
}
