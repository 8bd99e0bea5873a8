/*
 * Plays one video URI into its own surface through a MediaPlayer it creates, and serves play,
 * pause, seek, mute and fullscreen requests from a VideoController. A player is built only when
 * both a URI and a surface holder exist, and each new one replaces the previous one through
 * release. Prepared, size, completion, info, error and buffering events come back through handler
 * objects built with this view. playerState tracks what the player is doing and targetState what
 * was last asked for, so a start or seek made before the player is ready is recorded. The view
 * sizes itself to the video's aspect ratio and, with auto rotation on, follows device orientation
 * into and out of fullscreen.
 */
package cn.brivovia.library.uilib.generic.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import cn.brivovia.gamemanager.yz.R;

public class NGVideoView extends SurfaceView implements VideoController.VideoControllerListener, VideoHelper.OrientationListener {
    /**
     * Told about starts and pauses made through start() and pause(). It may be null.
     */
    public PlaybackListener playbackListener;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnPreparedListener preparedListener;
    public VideoController mediaController;
    String TAG = "NGVideoView";
    /**
     * Values used here are 0 after construction or release, 1 once prepareAsync is called, 3 after
     * start, 4 after pause, and -1 after a failed open. isInPlaybackState treats every other value
     * as ready.
     */
    public int playerState = 0;
    /**
     * Holds the last percentage stored for the current player and is reset to 0 on each open.
     */
    int bufferPercentage;
    MediaPlayer.OnInfoListener infoListener;
    /**
     * openVideo does nothing while this is null.
     */
    SurfaceHolder surfaceHolder = null;
    MediaPlayer mediaPlayer = null;
    VideoHelper controller;
    Context context;
    private Uri videoUri;
    /**
     * Holds the session id of this view's first player, which every later player joins. 0 means no
     * player has been made yet.
     */
    private int audioSessionId;
    /**
     * Set from the ngvd_fitXY attribute. When true, onMeasure skips aspect-ratio fitting.
     */
    private boolean fitXY = false;
    /**
     * Set from ngvd_autoRotation. It gates both startOrientationListener and onOrientationChanged.
     */
    boolean autoRotation = false;
    /**
     * Holds the layout width and height saved on first entry to fullscreen and restored on exit.
     * Both zero means nothing has been saved yet.
     */
    private int savedWidth = 0;
    private int savedHeight = 0;
    /**
     * Holds a position in milliseconds asked for while the player could not seek. A direct seek
     * clears it.
     */
    int seekWhenPrepared;
    /**
     * Holds the last state requested by start, pause or a failed open, using the same numbers as
     * playerState. release(true) resets it to 0.
     */
    int targetState = 0;
    int videoWidth;
    /**
     * onMeasure sizes from videoFrameWidth and videoFrameHeight. If either is 0 or less, it falls
     * back to default sizing.
     */
    int videoFrameWidth;
    int videoHeight;
    int videoFrameHeight;
    boolean isFullscreenRequested;
    boolean mustFitXY;
    boolean mediaCompleted;
    /**
     * While this is false, start() first calls onStartRequested on the controller.
     */
    boolean mediaStarted;
    /**
     * These handler objects each hold this view, and openVideo installs them on every new player.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeChangedHandler(this);
    MediaPlayer.OnPreparedListener preparedInternalListener = new PreparedHandler(this);
    private MediaPlayer.OnCompletionListener completionInternalListener = new CompletionHandler(this);
    private MediaPlayer.OnInfoListener infoInternalListener = new InfoHandler(this);
    private MediaPlayer.OnErrorListener errorInternalListener = new ErrorHandler(this);
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingUpdateHandler(this);
    /**
     * Registered with the surface holder once, in the constructor.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolderCallback(this);

    /**
     * Sets mediaCompleted to true and returns true. The value argument is not read.
     */
    static boolean markCompleted(NGVideoView view, boolean value) {
        view.mediaCompleted = true;
        return true;
    }

    /**
     * Sets mediaStarted to true and returns true, whatever value is passed.
     */
    static boolean markStarted(NGVideoView view, boolean value) {
        view.mediaStarted = true;
        return true;
    }

    /**
     * Releases the player and also resets targetState. value is not read.
     */
    static void releasePlayer(NGVideoView view, boolean value) {
        view.release(true);
    }

    // Starts listening for device orientation when auto rotation is enabled
    static void startOrientationListener(NGVideoView view) {
        // Does nothing when auto rotation is off or a helper already exists.
        if (view.autoRotation && view.controller == null) {
            view.controller = new VideoHelper(view.context);
            // This view becomes the helper's orientationListener before the sensor listener is
            // enabled.
            view.controller.orientationListener = view;
            VideoHelper helper = view.controller;
            // The sensor listener is made lazily, once per helper, from the helper and its
            // context, then enabled on every pass.
            if (helper.sensorListener == null) {
                helper.sensorListener = new OrientationSensorListener(helper, helper.context, 2);
            }
            helper.sensorListener.enable();
        }
    }

    static void stopOrientationListener(NGVideoView view) {
        // Stops sensor updates but keeps the helper, so startOrientationListener will not set it up again.
        if (view.controller != null) {
            VideoHelper helper = view.controller;
            if (helper.sensorListener != null) {
                helper.sensorListener.disable();
            }
        }
    }

    public NGVideoView(Context context) {
        this(context, null);
    }

    public NGVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NGVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Both attributes default to false when absent, and the TypedArray is recycled right after
        // they are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NGVideoView, 0, 0);
        this.fitXY = a.getBoolean(R.styleable.NGVideoView_ngvd_fitXY, false);
        this.autoRotation = a.getBoolean(R.styleable.NGVideoView_ngvd_autoRotation, false);
        a.recycle();
        this.videoFrameWidth = 0;
        this.videoFrameHeight = 0;
        getHolder().addCallback(this.surfaceCallback);
        // Older platforms need push buffers for MediaPlayer output.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The view takes focus so that onKeyDown receives headset and media keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        this.playerState = 0;
        this.targetState = 0;
    }

    // Keeps the video's aspect ratio within the measure specs unless fitXY is set
    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode;
        int heightSpecMode;
        int widthSpecSize;
        int height;
        // super.onMeasure runs first, but every path below replaces its result with
        // setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.fitXY) {
            // widthSpecMode and heightSpecMode hold measured sizes here, not spec modes.
            widthSpecMode = getDefaultSize(this.videoFrameWidth, widthMeasureSpec);
            heightSpecMode = getDefaultSize(this.videoFrameHeight, heightMeasureSpec);
        } else {
            widthSpecMode = getDefaultSize(this.videoFrameWidth, widthMeasureSpec);
            heightSpecMode = getDefaultSize(this.videoFrameHeight, heightMeasureSpec);
            // Aspect fitting needs both frame sides to be positive. Otherwise control drops to the
            // default sizing below.
            if (!(this.videoFrameWidth <= 0 || this.videoFrameHeight <= 0)) {
                int widthSpecMode2 = View.MeasureSpec.getMode(widthMeasureSpec);
                widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode2 = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
                // When both sides are exact, one axis shrinks to keep the ratio, and
                // cross-multiplying compares ratios without division. E.g. 1920x1080 in 1000x1000
                // gives 1000x562.
                if (widthSpecMode2 == View.MeasureSpec.EXACTLY && heightSpecMode2 == View.MeasureSpec.EXACTLY) {
                    if (this.videoFrameWidth * heightSpecSize < this.videoFrameHeight * widthSpecSize) {
                        widthSpecMode = (this.videoFrameWidth * heightSpecSize) / this.videoFrameHeight;
                        height = heightSpecSize;
                    } else if (this.videoFrameWidth * heightSpecSize > this.videoFrameHeight * widthSpecSize) {
                        height = (this.videoFrameHeight * widthSpecSize) / this.videoFrameWidth;
                        widthSpecMode = widthSpecSize;
                    } else {
                        height = heightSpecSize;
                        widthSpecMode = widthSpecSize;
                    }
                } else if (widthSpecMode2 == View.MeasureSpec.EXACTLY) {
                    // Width is exact, so height follows the ratio. A 1280x720 frame at width 1080
                    // gives 720*1080/1280 = 607. Under an AT_MOST height smaller than that, height
                    // is clamped and the ratio is not kept.
                    height = (this.videoFrameHeight * widthSpecSize) / this.videoFrameWidth;
                    if (heightSpecMode2 != View.MeasureSpec.AT_MOST || height <= heightSpecSize) {
                        widthSpecMode = widthSpecSize;
                    } else {
                        widthSpecMode = widthSpecSize;
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode2 == View.MeasureSpec.EXACTLY) {
                    // Height is exact, so width follows the ratio: 1280x720 at height 360 gives
                    // 640. Width is capped by an AT_MOST limit.
                    widthSpecMode = (this.videoFrameWidth * heightSpecSize) / this.videoFrameHeight;
                    if (widthSpecMode2 == View.MeasureSpec.AT_MOST && widthSpecMode > widthSpecSize) {
                        widthSpecMode = widthSpecSize;
                    }
                    height = heightSpecSize;
                } else {
                    // Neither side is exact, so the natural frame size is scaled down to fit an
                    // AT_MOST height, then an AT_MOST width. For 1920x1080 in AT_MOST 1000x1000,
                    // the first step gives 1777x1000 and the second gives 1000x562.
                    widthSpecMode = this.videoFrameWidth;
                    int i = this.videoFrameHeight;
                    if (heightSpecMode2 == View.MeasureSpec.AT_MOST && i > heightSpecSize) {
                        widthSpecMode = (this.videoFrameWidth * heightSpecSize) / this.videoFrameHeight;
                        i = heightSpecSize;
                    }
                    if (widthSpecMode2 == View.MeasureSpec.AT_MOST && widthSpecMode > widthSpecSize) {
                        i = (this.videoFrameHeight * widthSpecSize) / this.videoFrameWidth;
                        widthSpecMode = widthSpecSize;
                    }
                    height = i;
                }
                setMeasuredDimension(widthSpecMode, height);
                return;
            }
        }
        // Reached with fitXY or an unknown frame size. Each side is getDefaultSize: the spec size
        // for EXACTLY and AT_MOST, and the frame size (0 at first) for UNSPECIFIED.
        widthSpecSize = heightSpecMode;
        height = widthSpecSize;
        setMeasuredDimension(widthSpecMode, height);
    }

    @Override // android.view.View
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(NGVideoView.class.getName());
    }

    @Override // android.view.View
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // AccessibilityNodeInfo.setClassName exists from API level 14.
        if (Build.VERSION.SDK_INT >= 14) {
            info.setClassName(NGVideoView.class.getName());
        }
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoHelper.OrientationListener
    public final void onOrientationChanged(VideoHelper.Orientation newOrientation) {
        // Portrait readings leave fullscreen and landscape readings enter it, passing ActivityInfo
        // orientation values: 1 portrait, 7 reverse portrait, 0 landscape and 8 reverse landscape.
        // Any other orientation value is ignored.
        if (this.autoRotation) {
            if (newOrientation == VideoHelper.Orientation.PORTRAIT) {
                setFullscreenWithOrientation(false, 1);
            } else if (newOrientation == VideoHelper.Orientation.REVERSE_PORTRAIT) {
                setFullscreenWithOrientation(false, 7);
            } else if (newOrientation == VideoHelper.Orientation.LANDSCAPE) {
                setFullscreenWithOrientation(true, 0);
            } else if (newOrientation == VideoHelper.Orientation.REVERSE_LANDSCAPE) {
                setFullscreenWithOrientation(true, 8);
            }
        }
    }

    public final void setVideoPath(String path) {
        // Any string is accepted by Uri.parse. Clearing the pending seek makes the new video start
        // from its beginning unless a seek follows.
        this.videoUri = Uri.parse(path);
        this.seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    final void openVideo() {
        // With either the URI or the holder missing, this returns without changing any state.
        if (this.videoUri != null && this.surfaceHolder != null) {
            // release(false) drops any earlier player but keeps targetState, so a start asked for
            // before reopening still stands.
            release(false);
            try {
                this.mediaPlayer = new MediaPlayer();
                // The first player's session id is saved, and every later player is put on that
                // same session.
                if (this.audioSessionId != 0) {
                    this.mediaPlayer.setAudioSessionId(this.audioSessionId);
                } else {
                    this.audioSessionId = this.mediaPlayer.getAudioSessionId();
                }
                // The listeners are set before prepareAsync so that readiness and errors for this
                // player reach the handlers.
                this.mediaPlayer.setOnPreparedListener(this.preparedInternalListener);
                this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                this.mediaPlayer.setOnCompletionListener(this.completionInternalListener);
                this.mediaPlayer.setOnErrorListener(this.errorInternalListener);
                this.mediaPlayer.setOnInfoListener(this.infoInternalListener);
                this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
                // Reset so that getBufferPercentage does not report the previous file's value.
                this.bufferPercentage = 0;
                this.mediaPlayer.setDataSource(this.context, this.videoUri);
                this.mediaPlayer.setDisplay(this.surfaceHolder);
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                // prepareAsync returns at once. The state becomes 1, and readiness arrives later
                // through preparedInternalListener.
                this.mediaPlayer.prepareAsync();
                this.playerState = 1;
                attachMediaController();
            } catch (Exception ex) {
                // Any exception while creating or configuring the player sets both states to -1.
                // It is reported through the same handler as playback errors, with what 1
                // (MEDIA_ERROR_UNKNOWN) and extra 0.
                Log.w(this.TAG, "Unable to open content: " + this.videoUri, ex);
                this.playerState = -1;
                this.targetState = -1;
                this.errorInternalListener.onError(this.mediaPlayer, 1, 0);
            }
        }
    }

    public void attachMediaController() {
        // Links only when both a player and a controller exist. openVideo calls this after each
        // successful setup, so a controller assigned later is linked on the next open or by
        // calling this directly.
        if (this.mediaPlayer != null && this.mediaController != null) {
            this.mediaController.setMediaPlayer(this);
        }
    }

    // Hands the player to the shared handler, which releases it off this thread
    public void release(boolean cleartargetstate) {
        // Without a player, nothing changes, not even targetState.
        if (this.mediaPlayer != null) {
            VideoHandlerHolder holder = VideoHandlerHolder.INSTANCE;
            MediaPlayer player = this.mediaPlayer;
            if (holder.handler != null) {
                holder.handler.sendMessage(Message.obtain(holder.handler, 1, player));
            }
            // The field is cleared at once, so isInPlaybackState is false from here on.
            this.mediaPlayer = null;
            this.playerState = 0;
            // openVideo passes false to keep a pending request. restartAt and releasePlayer pass
            // true and forget it.
            if (cleartargetstate) {
                this.targetState = 0;
            }
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        // Each touch received while ready toggles the controller. Returning false on the down
        // event means the rest of that gesture is not delivered here, so one tap toggles once.
        if (isInPlaybackState() && this.mediaController != null) {
            togglePlayPause();
        }
        return false;
    }

    @Override // android.view.View
    public boolean onTrackballEvent(MotionEvent ev) {
        // Trackball motion follows the same rule as touch.
        if (isInPlaybackState() && this.mediaController != null) {
            togglePlayPause();
        }
        return false;
    }

    @Override // android.view.View
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyCodeSupported;
        // Back, volume, mute, menu and call keys skip the player handling and go straight to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_CALL || keyCode == KeyEvent.KEYCODE_ENDCALL) {
            isKeyCodeSupported = false;
        } else {
            isKeyCodeSupported = true;
        }
        if (!(!isInPlaybackState() || !isKeyCodeSupported || this.mediaController == null)) {
            // The headset hook and play/pause keys toggle playback. Pausing shows the controller
            // and starting hides it.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                } else {
                    start();
                    this.mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                // If the video is already playing, the key is consumed with no change.
                if (!this.mediaPlayer.isPlaying()) {
                    start();
                    this.mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                // Stop is handled like pause: the player is paused, not stopped, so it can resume.
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.show();
                }
                return true;
            } else {
                // Any other key that gets this far toggles the controller and then still falls
                // through to super.onKeyDown.
                togglePlayPause();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void togglePlayPause() {
        if (this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final void start() {
        // Until mediaStarted is set, every start call notifies the controller, even before the
        // player is ready.
        if (!this.mediaStarted && this.mediaController != null) {
            this.mediaController.onStartRequested();
        }
        // Before the player is ready, only targetState changes, which records the request to play.
        if (isInPlaybackState()) {
            try {
                this.mediaPlayer.start();
            } catch (Exception e) {
            }
            this.playerState = 3;
            if (this.playbackListener != null) {
                this.playbackListener.onStart();
            }
            if (this.mediaController != null) {
                this.mediaController.onPlaybackStarted();
            }
        }
        this.targetState = 3;
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final void pause() {
        // Pausing needs a ready player that is actually playing. Otherwise only targetState
        // becomes 4.
        if (isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            try {
                this.mediaPlayer.pause();
            } catch (Exception e) {
            }
            this.playerState = 4;
            if (this.playbackListener != null) {
                this.playbackListener.onPause(this.mediaPlayer);
            }
        }
        this.targetState = 4;
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final int getDuration() {
        // Returns -1 to mean unknown duration while the player is not ready, whereas
        // getCurrentPosition reports 0 in that case.
        if (isInPlaybackState()) {
            return this.mediaPlayer.getDuration();
        }
        return -1;
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final int getCurrentPosition() {
        if (isInPlaybackState()) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final void seekTo(int msec) {
        // A seek made while not ready is saved in seekWhenPrepared, and a direct seek clears any
        // saved one.
        if (isInPlaybackState()) {
            try {
                this.mediaPlayer.seekTo(msec);
            } catch (Exception e) {
            }
            this.seekWhenPrepared = 0;
            return;
        }
        this.seekWhenPrepared = msec;
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final boolean isPlaying() {
        return isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final int getBufferPercentage() {
        // Returns the stored percentage whenever any player exists, ready or not.
        if (this.mediaPlayer != null) {
            return this.bufferPercentage;
        }
        return 0;
    }

    public final boolean isInPlaybackState() {
        // Ready means a player exists and the state is none of -1, 0 or 1. For example, 3 and 4
        // both qualify.
        return (this.mediaPlayer == null || this.playerState == -1 || this.playerState == 0 || this.playerState == 1) ? false : true;
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final void setFullscreen(boolean fullscreen) {
        // Entering fullscreen requests orientation 0 (landscape), and leaving it requests 1
        // (portrait).
        setFullscreenWithOrientation(fullscreen, fullscreen ? 0 : 1);
    }

    private void setFullscreenWithOrientation(boolean fullscreen, int screenOrientation) {
        // The context must be an Activity and mediaController must be non-null, since both are
        // used without checks.
        Activity activity = (Activity) this.context;
        if (fullscreen) {
            // Sizes are saved only while both are zero and are never reset afterwards, so repeated
            // entries keep the first saved pair.
            if (this.savedWidth == 0 && this.savedHeight == 0) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                this.savedWidth = layoutParams.width;
                this.savedHeight = layoutParams.height;
            }
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(screenOrientation);
        } else {
            // Leaving fullscreen restores the saved pair. If fullscreen was never entered, both
            // are 0 and the layout size becomes 0 by 0.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = this.savedWidth;
            layoutParams.height = this.savedHeight;
            setLayoutParams(layoutParams);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(screenOrientation);
        }
        this.mediaController.onFullscreenChanged(fullscreen);
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final void setMuted(boolean mute) {
        // With no player, the call does nothing, and the choice is not kept for a later player.
        if (this.mediaPlayer != null) {
            if (mute) {
                this.mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            }
            // Unmuting reads the music stream's volume index ("audio" service, stream 3 is
            // STREAM_MUSIC) and divides it by 15. Index 6 gives 0.4 for both channels.
            float currentVolume = (float) ((AudioManager) this.context.getSystemService("audio")).getStreamVolume(3);
            this.mediaPlayer.setVolume(currentVolume / 15.0f, currentVolume / 15.0f);
        }
    }

    @Override // cn.brivovia.library.uilib.generic.video.VideoController.VideoControllerListener
    public final void restartAt(int msec) {
        // Rebuilds the player for the same URI with msec held in seekWhenPrepared. release(true)
        // also resets targetState to 0.
        release(true);
        this.seekWhenPrepared = msec;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Receives this view's playback changes. onStart and onPause are called from start() and
     * pause() after playerState is updated.
     */
    public interface PlaybackListener {
        void onStart();

        void onPause(MediaPlayer mediaPlayer);

        void onStop();
    }
}
