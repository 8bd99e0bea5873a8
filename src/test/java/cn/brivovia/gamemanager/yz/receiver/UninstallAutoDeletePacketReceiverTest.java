/*
 * Checks that a package-removed broadcast, handled by the receiver the manifest declares, reaches
 * the application's event bus as a PACKAGE_UNINSTALLED event that carries the removed package
 * name. The listener is registered first. The receiver is then resolved through the package
 * manager, instantiated by class name and invoked directly. Finally the main looper is drained so
 * that work posted there runs before the assertions.
 */
package cn.brivovia.gamemanager.yz.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.model.pojo.InstalledGameInfo;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventType;

@RunWith(RobolectricTestRunner.class)
public class UninstallAutoDeletePacketReceiverTest {

    @Test
    public void aRemovedPackageReachesTheClientsEventBus() throws Exception {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        // Collects the package names the listener sees; it is final so the anonymous listener can
        // append to it.
        final List<String> removed = new ArrayList<String>();
        app.getEventBus().register(EventType.PACKAGE_UNINSTALLED, new DownloadListener() {
            @Override
            public void onDownloadEvent(DownloadEvent event) {
                removed.add(((InstalledGameInfo) event.data).packageName);
            }
        });
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.gone", null));
        // the manifest's receiver of the system's broadcast (Robolectric drops a manifest filter's
        // <data> when it delivers broadcasts, so it is called as the system would)
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match the intent, since the next line takes get(0) without
        // choosing among several.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        // Runs anything queued on the main looper, so work the receiver posted there reaches the
        // listener before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one event is expected, so a duplicate delivery fails here.
        assertEquals(1, removed.size());
        assertEquals("com.example.gone", removed.get(0));
    }
}
