// Stand-in for the cleaner SDK's update state types (vendor code not available).
package com.ali.money.shield.sdk.update;

public final class UpdateWrapper {
    public enum UpdateState {
        UPDATING, SUCCESS, FAILED
    }

    public interface UpdateStateListener {
        void onUpdateState(UpdateState state);

        void onUpdateSuccess(String message);

        void onUpdateFailed(String message, Throwable error);
    }
}
