package cn.brivovia.framework.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpcManagerTest {

    /** A business that answers with the square of its "n". */
    public static final class SquareBusiness implements IBusiness {
        @Override
        public Bundle handleBusiness(Bundle data, ICallback callback) {
            Bundle result = new Bundle();
            result.putInt("square", data.getInt("n") * data.getInt("n"));
            if (callback != null) {
                try {
                    callback.onCallback(result);
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
            return result;
        }
    }

    @Test
    public void businessCallReturnsItsResultToTheCaller() throws Exception {
        Bundle data = new Bundle();
        data.putInt("n", 6);
        assertEquals(36, IpcManager.getInstance().sendSync(SquareBusiness.class, data).getInt("square"));

        final CountDownLatch done = new CountDownLatch(1);
        final Bundle[] answer = new Bundle[1];
        assertTrue(IpcManager.getInstance().send(SquareBusiness.class, new ICallback.Stub() {
            @Override
            public void onCallback(Bundle result) {
                answer[0] = result;
                done.countDown();
            }
        }, data));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(36, answer[0].getInt("square"));
    }
}
