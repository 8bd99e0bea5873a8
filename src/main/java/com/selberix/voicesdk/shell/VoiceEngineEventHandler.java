package com.selberix.voicesdk.shell;

/**
 * Callbacks for the handler given to VoiceEngineCore.initApp.
 */
public interface VoiceEngineEventHandler {
    // Reports that joining the channel succeeded.
    void onJoinChannelSuccess(String channelName, int uid, int elapsed);

    // Reports that the channel was left.
    void onLeaveChannel(String channelName);

    // Reports that the connection to the server was interrupted.
    void onConnectionInterrupted();

    // Reports that the connection to the server was lost.
    void onConnectionLost();

    // Reports an error code.
    void onError(int err);

    // Reports the audio quality of a user.
    void onAudioQuality(String nUserId, int nQuality, short nDelay, short nLost);

    // Requests a new token for the given channel and user.
    void onRequestToken(String channelId,String userId);

    // Reports voice statistics.
    void onVoiceStats(String stats);

    /**
     * Reports that the audio route changed, as an int routing code.
     */
    void onAudioRouteChanged(int routing);

    /**
     * Here uid is a String, unlike the int uid that onJoinChannelSuccess passes.
     */
    void onUserJoined(String uid, int duration);
    /**
     * Reports that a user went offline, with an int reason code.
     */
    void onUserOffline(String uid, int reason);
    /**
     * Reports whether a user muted their audio.
     */
    void onUserMuteAudio(String uid, boolean muted);

}
