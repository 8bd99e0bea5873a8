/*
 * Maps each placement to the android.view.Gravity constant that DialogBuilder sets on the dialog's
 * window.
 */
package cn.brivovia.library.uilib.adapter.widget.dialog.builder;

/**
 * Where on the screen a dialog sits.
 */
public enum DialogGravity {
    TOP(android.view.Gravity.TOP),
    CENTER(android.view.Gravity.CENTER),
    BOTTOM(android.view.Gravity.BOTTOM);

    final int gravity;

    DialogGravity(int gravity) {
        this.gravity = gravity;
    }
}
