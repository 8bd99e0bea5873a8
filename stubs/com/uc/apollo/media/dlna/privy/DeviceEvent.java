// Stand-in for the Apollo media SDK's DLNA event record (vendor code not available): one event of
// the native control point, as DMCImpl.onMessage receives it.
package com.uc.apollo.media.dlna.privy;

final class DeviceEvent {
    String deviceId;
    String type;
    int intArg1;
    int intArg2;
    Object data;

    @Override
    public String toString() {
        return type + " " + deviceId + " " + intArg1 + " " + intArg2 + " " + data;
    }
}
