// Stand-in for the Apollo media SDK's public DLNA controller (vendor code not available): hands
// each request to the tree's DMCImpl, which drives the renderer.
package com.uc.apollo.media.dlna;

import com.uc.apollo.media.dlna.privy.DMCImpl;

public final class DLNAMediaController {
    public static void addListener(DLNAMediaControllerListener listener) {
        DMCImpl.addListener(listener);
    }

    public static void removeListener(DLNAMediaControllerListener listener) {
        DMCImpl.removeListener(listener);
    }

    /** Sends url to the device and plays it from position (ms). */
    public static void start(String deviceId, String url, int position) {
        DMCImpl.setUrl(deviceId, url);
        if (position > 0) {
            DMCImpl.seek(deviceId, position);
        }
        DMCImpl.play(deviceId);
    }

    public static void start(String deviceId) {
        DMCImpl.play(deviceId);
    }

    public static void pause(String deviceId) {
        DMCImpl.pause(deviceId);
    }

    public static void seek(String deviceId, int msec) {
        DMCImpl.seek(deviceId, msec);
    }

    public static void stop(String deviceId) {
        DMCImpl.stop(deviceId);
    }

    public static void updateCurrentPosition(String deviceId) {
        DMCImpl.updateDeviceStatus(deviceId);
    }
}
