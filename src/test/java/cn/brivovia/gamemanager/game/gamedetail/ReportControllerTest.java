/*
 * Reports game 101 from its open detail page. A "show_report_dialog" message whose "jsonObject"
 * string carries the game's id, name and version shows a ReportDialog. Ticking the first item and
 * pressing the send button posts the report to the ApiServerRule server. Once the reply arrives,
 * the dialog closes and a toast shows the expected text.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CheckBox;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ReportDialog;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Reporting a game from its detail page: the dialog opens and a pick goes to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportControllerTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void pickedReportIsSentAndThanked() throws Exception {
        GameDetailNativePage page = GameDetailNativePageTest.open(101, null);
        Bundle bundle = new Bundle();
        // The game fields sit inside a nested "jsonObj", and gameid is a string rather than a
        // number.
        bundle.putString("jsonObject", "{\"jsonObj\": {\"gameid\": \"101\", \"gamename\": \"Star Harbor\", \"gameversion\": \"1.0\"}}");
        EventCenter.getInstance().getEnvironment().sendMessage("show_report_dialog", bundle);
        // The message is handled on the main looper, so it is drained before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        ReportDialog dialog = (ReportDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((CheckBox) dialog.findViewById(R.id.reportItem1)).setChecked(true);
        dialog.findViewById(R.id.reportButton02).performClick();
        // The dialog stays open until the server replies, so the loop polls until it closes or 200
        // rounds pass.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The expected toast text is written as Unicode escapes and compared exactly.
        assertEquals("\u611f\u8c22\u4f60\u7684\u53c2\u4e0e!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
