package cn.brivovia.library.task.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import cn.brivovia.library.task.thread.model.ThreadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TaskBuilderTest {

    @Test
    public void resultOfBackgroundWorkReachesCallbackOnMainThread() throws Exception {
        final AtomicReference<Object> received = new AtomicReference<>();
        final AtomicReference<Thread> callbackThread = new AtomicReference<>();
        TaskBuilder<String> builder = new TaskBuilder<>();
        builder.threadType = ThreadType.IO;
        builder.task = () -> "pushed";
        builder.callback = result -> {
            received.set(result);
            callbackThread.set(Thread.currentThread());
        };
        builder.build().execute();

        for (int i = 0; i < 100 && received.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("pushed", received.get());
        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
    }
}
