/*
 * Callback contract for voice-engine events: SDK init and unzip-init outcomes, inner errors, user
 * mute and offline changes, token changes, channel joins and download progress. onExtraCallback
 * takes an int type plus variable extra arguments.
 */
package com.selberix.voicesdk.shell;

public interface AGEventHandler {
	/**
	 * Interface fields are implicitly public static final, so these are compile-time constants
	 * shared by every implementer. The values are not contiguous.
	 */
	public int EVENT_TYPE_ON_USER_AUDIO_MUTED = 7;
	public int EVENT_TYPE_ON_SPEAKER_STATS = 8;
	public int EVENT_TYPE_ON_AGORA_MEDIA_ERROR = 9;
	public int EVENT_TYPE_ON_AUDIO_QUALITY = 10;
	public int EVENT_TYPE_ON_APP_ERROR = 13;
	public int EVENT_TYPE_ON_AUDIO_ROUTE_CHANGED = 18;

	void onSDKInitSuccess();

	void onSDKInitFailed();

	void onSDKUnzipInitSuccess();

	void onSDKUnzipInitFailed();

	void onSDKInnerError(int code, String desc);

	void onUserMuteAudio(String account, boolean muted);
	//user has offlined
	void onUserOffline(String uid, int reason);

	void onChannelTokenChanged(String uid);

	void  onJoinChannelSuccess(String channel, String uid, int elapse);

	void onDownloadStartted();
	void onDownloadSuccess();
	void onDownloadFailed();

	void onExtraCallback(int type, Object... ex);
}
