/*
 * Checks NotifyCmds end to end: parsing a JSON command list, reorder() sorting by ascending
 * execTimeStamp (100, 200, 300 puts "show" first), removeCmd dropping matching entries, and a
 * Parcel round trip that keeps next and the order; unparsable input yields null.
 */
package cn.brivovia.library.notify.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyCmdsTest {

    @Test
    public void commandsParseSortRemoveAndSurviveAParcel() {
        NotifyCmds cmds = NotifyCmds.parse("{\"next\":60,\"cmds\":["
                + "{\"cmd\":\"pull\",\"execDelay\":5,\"execTimeStamp\":300},"
                + "{\"cmd\":\"show\",\"execDelay\":1,\"execTimeStamp\":100},"
                + "{\"cmd\":\"pull\",\"execDelay\":5,\"execTimeStamp\":200}]}");
        cmds.reorder();
        assertEquals("show", cmds.cmds.get(0).cmd);
        assertEquals(300, cmds.cmds.get(2).execTimeStamp);

        NotifyCmd pull = new NotifyCmd();
        pull.cmd = "pull";
        pull.execDelay = 5;
        // The probe sets only cmd and execDelay, yet both pull entries (timestamps 200 and 300)
        // go, so three commands become one.
        cmds.removeCmd(pull);
        assertEquals(1, cmds.cmds.size());

        Parcel parcel = Parcel.obtain();
        cmds.writeToParcel(parcel, 0);
        // The CREATOR reads from the current position, which after writing is the end, so the
        // parcel must be rewound first.
        parcel.setDataPosition(0);
        NotifyCmds copy = NotifyCmds.CREATOR.createFromParcel(parcel);
        assertEquals(60, copy.next);
        assertEquals("show", copy.cmds.get(0).cmd);
        assertNull(NotifyCmds.parse("not json"));
    }
}
