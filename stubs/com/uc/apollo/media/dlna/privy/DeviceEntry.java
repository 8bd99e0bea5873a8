// Stand-in for the Apollo media SDK's DLNA device entry (vendor code not available): a device and
// the control state DMCImpl keeps for it (the action in flight, the wanted state, the URI and seek
// still to send).
package com.uc.apollo.media.dlna.privy;

import com.uc.apollo.media.dlna.DLNADevInfo;

public class DeviceEntry extends DLNADevInfo {
    public enum ActionType {
        IDLE, SET_URL, SEEK, UPDATE_STATE, UPDATE_POSITION, UPDATE_URL_AND_DURATION
    }

    public Object holder;
    ActionType actionType = ActionType.IDLE;
    long actionStartTime;
    long lastUpdate;
    int timeoutCount;
    boolean needsPositionQuery;
    String currentUri;
    String pendingUri;
    int requestedSeek = -1;
    int activeSeek = -1;
    State targetState = State.UNKNOWN;
    State queuedState = State.UNKNOWN;

    public DeviceEntry() {
    }

    public DeviceEntry(String name) {
        this.name = name;
    }

    /** A real device; the list's placeholder row has no ID. */
    public boolean valid() {
        return ID != null;
    }

    static String actionName(ActionType type) {
        return String.valueOf(type);
    }

    /** Forgets the media sent before, ahead of a new URI. */
    void reset() {
        currentUri = null;
        pendingUri = null;
        url = null;
        duration = 0;
        currentPosition = 0;
        requestedSeek = -1;
        activeSeek = -1;
    }

    /** A playing or paused device gets its position asked again. */
    boolean needsRefresh() {
        if (state == State.PLAYING || state == State.PAUSED) {
            needsPositionQuery = true;
            return true;
        }
        return false;
    }

    /** The URI still to send, as a set-URI action; null when there is none. */
    ActionMessage takeQueuedAction() {
        if (currentUri == null || currentUri.length() == 0) {
            return null;
        }
        pendingUri = currentUri;
        currentUri = null;
        actionType = ActionType.SET_URL;
        return ActionMessage.create(ID, "SetAVTransportURI", 0, pendingUri);
    }
}
