// Stand-in for the Apollo media SDK's DLNA action record (vendor code not available): one action
// for the native control point. create(id) is the liveness probe, a transport-info query.
package com.uc.apollo.media.dlna.privy;

final class ActionMessage {
    String deviceId;
    String actionName;
    int intArg1;
    int intArg2;
    Object objectArg;
    int delay;

    static ActionMessage create(String deviceId) {
        return create(deviceId, "GetTransportInfo", 0, null);
    }

    static ActionMessage create(String deviceId, String actionName, int intArg, Object objectArg) {
        ActionMessage am = new ActionMessage();
        am.deviceId = deviceId;
        am.actionName = actionName;
        am.intArg1 = intArg;
        am.objectArg = objectArg;
        return am;
    }
}
