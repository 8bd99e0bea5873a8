/*
 * Checks that stored push messages reach the message centre list in the right order. push feeds
 * each message to BoxPushMsgObserver as a JSON payload. It then waits until PushMsgDbHelper holds
 * the message under the hash code of its id, so the list is built from a filled database.
 * MessageNavigator then asks for the page, the started Intent is taken from the shadow
 * application, and the activity it names is built so the list rows can be read.
 */
package cn.brivovia.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.modules.message.BoxPushMsgObserver;
import cn.brivovia.modules.message.MessageNavigator;
import cn.brivovia.modules.message.PushMsgDbHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The toolbar's message box opens the message centre, which lists the stored push messages already due, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest {

    @Test
    public void listsStoredPushMessagesNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both singletons are set up with the test application before any message is handled.
        AppComponents.AppEnvironment.getInstance().init(app);
        EventCenter.getInstance().init(app);
        long now = System.currentTimeMillis();
        // "msg-b" sorts after "msg-a" by id, so only the page's own order puts it first.
        push("msg-a", "Older", now - 1000, now);
        push("msg-b", "Newer", now, now);
        // Its show time lies 60000 ms ahead, so it is not yet due; the two rows checked below are
        // the due ones.
        push("msg-c", "Not yet due", now + 60000, now);

        MessageNavigator.openMessageCenter(new Bundle());
        Intent intent = shadowOf(app).getNextStartedActivity();
        View page = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getWindow().getDecorView();

        ListView list = page.findViewById(R.id.message_center_list);
        assertEquals("Newer", title(list, 0));
        assertEquals("Older", title(list, 1));
        // The empty-state view stays hidden once rows exist.
        assertEquals(View.GONE, page.findViewById(R.id.message_center_empty).getVisibility());
    }

    private static String title(ListView list, int position) {
        // Asks the adapter for a new row view directly, so no layout pass is needed.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    private static void push(String id, String title, long showStart, long now) throws Exception {
        // Every message stays shown until one hour, 3600000 ms, after now.
        JSONObject data = new JSONObject().put("msgId", id).put("title", title).put("summary", "s")
                .put("showStartTime", showStart).put("showEndTime", now + 3600000);
        BoxPushMsgObserver.getInstance().onMessage("msg", new JSONObject().put("type", "001").put("data", data).toString());
        PushMsgDbHelper db = PushMsgDbHelper.getInstance(RuntimeEnvironment.getApplication());
        // Polls up to 200 times with 50 ms sleeps, about 10 s in all, and idles the main looper
        // each round so posted work runs; it stops as soon as the row is stored.
        for (int i = 0; i < 200 && db.queryAllPushMsg().get(id.hashCode()) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
