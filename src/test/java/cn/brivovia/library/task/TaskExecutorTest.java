package cn.brivovia.library.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    static final class ThreadRecorder extends ThreadTask {
        final AtomicReference<Thread> ranOn = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);

        ThreadRecorder(ThreadType type) {
            super("test", type);
        }

        @Override
        public void run() {
            ranOn.set(Thread.currentThread());
            done.countDown();
        }
    }

    @Test
    public void uiTaskRunsOnMainThreadAndIoTaskInBackground() throws Exception {
        ThreadRecorder ui = new ThreadRecorder(ThreadType.UI);
        ThreadRecorder io = new ThreadRecorder(ThreadType.IO);
        TaskExecutor.execute(ui);
        TaskExecutor.execute(io);

        assertTrue(io.done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), io.ranOn.get());
        ShadowLooper.idleMainLooper();
        assertSame(Looper.getMainLooper().getThread(), ui.ranOn.get());
    }

    @Test
    public void delayedTaskWaitsForItsTime() {
        ThreadRecorder ui = new ThreadRecorder(ThreadType.UI);
        TaskExecutor.executeDelayed(2000L, ui);
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(1, ui.done.getCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(0, ui.done.getCount());
    }
}
