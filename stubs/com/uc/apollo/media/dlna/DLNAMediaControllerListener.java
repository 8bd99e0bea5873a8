// Stand-in for the Apollo media SDK's DLNA listener interface (vendor code not available).
package com.uc.apollo.media.dlna;

public interface DLNAMediaControllerListener {
    enum StatusType {
        UNKNOWN, STATE, URL, DURATION, CURRENT_POSITION
    }

    void onDevAdded(DLNADevInfo device);

    void onDevRemoved(DLNADevInfo device);

    void onDevStatusUpdate(DLNADevInfo device, StatusType type);

    void onDevExecuteActionSuccess(String deviceId, String action);

    void onDevExecuteActionFailure(String deviceId, String action, int code);
}
