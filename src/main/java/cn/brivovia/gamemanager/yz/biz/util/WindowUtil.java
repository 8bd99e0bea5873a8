/*
 * Holds one decor view in a static field; getDecorView returns null until initDecorView has run,
 * and the latest call wins.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import android.view.View;

/** Keeps the decor view of the activity in front, for code that needs the window without one. */
public class WindowUtil {

    private static View decorView;

    public static void initDecorView(View view) {
        decorView = view;
    }

    public static View getDecorView() {
        return decorView;
    }
}
