/*
 * Checks that a dialog built from tips content shows only the confirm button with its text. It
 * also checks that a click on that button reaches the listener with the clicked view, and that the
 * listener can dismiss the dialog from inside the callback. The content view is built first and
 * handed to DialogBuilder through its fields, together with the gravity and the listener. create()
 * then yields the CustomDialog that is shown and tested.
 */
package cn.brivovia.library.uilib.adapter.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogGravity;
import cn.brivovia.library.uilib.adapter.widget.dialog.content.TipsContentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void tipsDialogReportsTheConfirmClickAndCanBeDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = new TipsContentBuilder(activity).setTitle("Upgrade").setMessage("A new version is out")
                .setConfirmVisible(true).setConfirmText("Upgrade now").build();
        // A one-element array lets the anonymous listener record the clicked view, because a local
        // captured by an inner class must be effectively final.
        final View[] clicked = {null};
        DialogBuilder builder = new DialogBuilder<>(activity);
        builder.contentView = content;
        builder.gravity = DialogGravity.CENTER;
        builder.clickListener = new OnDialogClickListener() {
            @Override
            public void onClick(CustomDialog dialog, View view) {
                clicked[0] = view;
                dialog.dismiss();
            }
        };
        CustomDialog dialog = builder.create();
        dialog.show();
        assertTrue(dialog.isShowing());
        // Only the confirm button was made visible, so btn_left is expected GONE while btn_right
        // carries the confirm text.
        assertEquals(View.GONE, content.findViewById(R.id.btn_left).getVisibility());
        assertEquals("Upgrade now", ((TextView) content.findViewById(R.id.btn_right)).getText().toString());

        // performClick calls the listener synchronously, so by the next assertion the view has
        // been recorded and the dialog dismissed.
        content.findViewById(R.id.btn_right).performClick();
        assertEquals(R.id.btn_right, clicked[0].getId());
        assertFalse(dialog.isShowing());
    }
}
