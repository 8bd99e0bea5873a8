/*
 * Declares the contract for a voice engine: app setup with an event handler, channel join and
 * leave, microphone, speaker and volume control, and background music playback.
 */
package com.selberix.voicesdk.shell;

public interface VoiceEngineCore {




    void setAutoSendStatus(boolean bAutoSend);




    /**
     * The handler passed here has callbacks for channel joins and leaves, connection loss, errors,
     * audio quality and token requests.
     */
    void initApp(String strAppId, String strExtra, VoiceEngineEventHandler eventHandler);

    void reNewToken(String strToken);



    boolean getMicrophoneMute();




    void setVolume(int nVolume);




    void setMicrophoneMute(boolean bMute);



    boolean getSpeakerMute();



    void pauseBackgroundMusic();



    void stopBackgroundMusic();



    void setSpeakerMute(boolean bMute);


    void playBackgroundMusic(String strLocalFilePath);



    void resumeBackgroundMusic();

    boolean isEngineReady();

    /**
     * The auto-send flag can also be set on its own through setAutoSendStatus.
     */
    void joinChannel(String channelName, long lExtra, String strGroupId, int userId, boolean bAutoSendStatus);


    void leaveChannel(String channelName);

    void initDevice();

    int getVolume();

    boolean isJoinedRoom();

    void pauseChannel();

    void resumeChannel();

    void setOutputToSpeaker(boolean bToSpeaker);

    String getCurrentRoomId();
}
