/*
 * Sends a named message through IPCMessageTransfer with a binder callback, then checks that the
 * answer arrives on the main thread with the expected value. The reply travels from a background
 * pipe thread to the main looper, so the test keeps idling the main looper until the callback
 * fires.
 */
package cn.brivovia.framework.ipc.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import cn.brivovia.framework.ipc.ICallback;
import cn.brivovia.genericframework.basic.EventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IPCMessageTransferTest {

    @Test
    public void messageSentOverThePipeIsAnsweredOnTheMainThread() throws Exception {
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        final Bundle[] answer = new Bundle[1];
        final Thread[] answeredOn = new Thread[1];
        // sendMessage returning true means only that the message was accepted; the answer comes
        // later through onCallback.
        assertTrue(IPCMessageTransfer.sendMessage("msg_account_is_current_pull_login", null, new ICallback.Stub() {
            @Override
            public void onCallback(Bundle result) {
                answer[0] = result;
                answeredOn[0] = Thread.currentThread();
            }
        }));

        // The business runs on a pipe thread, which hands the message to the account controller on
        // the main thread.
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s of real time. Each pass runs what is queued on the main looper and
        // sleeps so the pipe thread can make progress.
        while (answer[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(answer[0]);
        // The default is true, so this passes only if the key is present and set to false.
        assertFalse(answer[0].getBoolean("is_current_pull_login", true));
        assertSame(Looper.getMainLooper().getThread(), answeredOn[0]);
    }
}
