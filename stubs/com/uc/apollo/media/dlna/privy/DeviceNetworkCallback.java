// Stand-in for the Apollo media SDK's DLNA network callback (vendor code not available): tells the
// native control point whether Wi-Fi is up.
package com.uc.apollo.media.dlna.privy;

import com.uc.apollo.android.NetworkMonitor;

final class DeviceNetworkCallback implements NetworkMonitor.NetworkListener {
    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType type) {
        if (DMCImpl.nativeHandler != null) {
            DMCImpl.nativeHandler.obtainMessage(4, type == NetworkMonitor.NetworkType.WIFI ? 1 : 0, 0).sendToTarget();
        }
    }
}
