/*
 * Embeds a video player with a state overlay and a sliding controller bar, all reading one shared
 * PlayerStatus. The constructor inflates the views and defers player creation until the module
 * loader is ready. Taps go through togglePlayback and onNetworkChanged to fetchAndPlay, which
 * reuses cached video info or requests it before playVideo sets the source. Player callbacks and
 * the touch and seek listeners call back into setPlayState, updateControls and scheduleHide. A
 * one-second timer posts progress messages to PlayerHandler, which also runs the delayed
 * controller fade-out.
 */
package cn.brivovia.gamemanager.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.MediaController;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.video.parcel.ArticleVideoInfo;
import cn.brivovia.gamemanager.video.player.PlayerStatus;
import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayAction;
import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayState;
import cn.brivovia.gamemanager.video.view.MediaControllerView;
import cn.brivovia.gamemanager.video.view.VideoStateView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.ui.BaseActivity;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.network.datadroid.util.UserAgentUtil;
import cn.brivovia.library.network.net.request.VideoInfoParseRequest;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.module.callback.LoadCallback;
import cn.brivovia.module.loader.ModuleLoader;

import com.UCMobile.Apollo.AutoVideoView;
import com.UCMobile.Apollo.SmartMediaPlayer;
import com.UCMobile.Apollo.VideoView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放器
 */
public final class VideoPlayerView extends FrameLayout implements View.OnClickListener, PlayerActions {

    VideoStateView stateView;
    public MediaControllerView controllerView;

    private int barHeight;

    /**
     * position is where the player last was, from a progress tick or a seek, and is where
     * onPrepared resumes. progress mirrors it and also follows seek-bar drags to judge direction.
     */
    public int position, progress;
    /**
     * Media length set in onPrepared; seekTo treats any target at or past it as the end.
     */
    int duration;

    public AutoVideoView videoView;

    /**
     * Written by fadeView and updateControls and passed back to fadeView as its instant flag, so
     * the last show or hide picks the starting alpha of the next fade.
     */
    private boolean controlsShown;

    public MediaController mediaController;

    /* Handler */
    public PlayerHandler handler = new PlayerHandler(EventCenter.getInstance().getEnvironment().getCurrentActivity());

    /**
     * Requested pause. When it equals PAUSE, a tap calls pause() instead of start(), and
     * InfoListener applies the pause when buffering ends and resets it to null. This class only
     * reads it.
     */
    public PlayState playState;

    Activity activity;

    /**
     * Single status shared with stateView and controllerView. setPlayState writes its state and
     * action; the listeners write position and message directly.
     */
    PlayerStatus playerState = new PlayerStatus();

    boolean seeking = false;
    boolean playbackEnded = false;

    /* Animation */
    private AnimatorSet showAnimNoFade, showAnimFade, hideAnimNoFade, hideAnimFade;
    /**
     * Every fade and slide lasts animDuration ms. hideDelay, 3500 ms, is how long the controller
     * stays up before MSG_FADE_OUT.
     */
    private static final int animDuration = 300, hideDelay = 5 * 700;

    /** 定时器 */
    Timer timer;
    public ProgressTask progressTask;
    /** 是否首次播放 */
    public boolean firstPlay;

    /**
     * attrs is dropped and null is passed on, so XML attributes never reach FrameLayout.
     */
    private VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    /**
     * Inflates the layout, makes this the PlayerActions of both child views and shows the init tip
     * in PAUSE. It then creates the player now or through initListener once the module loader is
     * ready; field initializers have already run, so initListener is set.
     */
    private VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        firstPlay = true;
        activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();

        LayoutInflater.from(getContext()).inflate(R.layout.video_activity, this);

        controllerView = (MediaControllerView) findViewById(R.id.media_controller_container);
        controllerView.findViewById(R.id.full_screen).setVisibility(View.VISIBLE);
        controllerView.findViewById(R.id.resolution).setVisibility(View.GONE);
        controllerView.playerActions = this;
        stateView = (VideoStateView) findViewById(R.id.video_state_container);
        stateView.playerActions = this;

        playerState.message = getResources().getString(R.string.video_init_tips);
        setPlayState(PlayState.PAUSE);

        if (ModuleLoader.getInstance().status.ready) {
            initPlayer();
        } else {
            ModuleLoader.getInstance().addCallback(initListener);
        }

        // Hidden last so the bar starts GONE whatever came before; the first tap then slides it
        // in.
        controllerView.setVisibility(View.GONE);
    }

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public String articleId = "";

    /**
     * For PLAY the overlay action depends on the situation: PLAY_SEEK while dragging, PLAY_PAUSE
     * with the bar up, and otherwise none, with the overlay fading out. LOADING, ERROR,
     * NET_WORK_CHANGE and REPLAY fade the overlay in; other states leave its alpha as it is. Both
     * child views then see the same status object.
     */
    public void setPlayState(PlayState state) {
        playerState.state = state;
        if (PlayState.PLAY.equals(state)) {
            if (seeking) {
                playerState.action = PlayAction.PLAY_SEEK;
            } else if (isControllerVisible()) {
                playerState.action = PlayAction.PLAY_PAUSE;
            } else {
                playerState.action = null;
                fadeView(stateView, false, controlsShown);
            }
        }
        if (PlayState.LOADING.equals(state) || PlayState.ERROR.equals(state) || PlayState.NET_WORK_CHANGE.equals(state) || PlayState.REPLAY.equals(state)) {
            fadeView(stateView, true, controlsShown);
        }

        stateView.update(playerState);
        controllerView.playerStatus = playerState;
    }

    /**
     * Check if controller is visible or not.
     */
    final boolean isControllerVisible() {
        return controllerView.getVisibility() == VISIBLE;
    }

    /**
     * Simple helpers to fade views in and out.
     */
    private void fadeView(View v, boolean state, boolean instant) {
        // instant picks the starting alpha, not whether to animate. With true the fade starts from
        // 1, so showing is 1→1 and hiding is 1→0. With false it starts from 0, so showing is 0→1
        // and hiding stays at 0. Each call also stores state in controlsShown.
        ObjectAnimator fadeAnim;

        controlsShown = state;
        if (instant) {
            if (state) {
                fadeAnim = ObjectAnimator.ofFloat(v, "alpha", 1f, 1f);
            } else {
                fadeAnim = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
            }
        } else {
            if (state) {
                fadeAnim = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
            } else {
                fadeAnim = ObjectAnimator.ofFloat(v, "alpha", 0f, 0f);
            }
        }

        fadeAnim.setDuration(animDuration);
        fadeAnim.start();
    }

    /**
     * Removing first keeps only one fade-out queued, so each tap restarts the 3500 ms countdown
     * instead of stacking hides.
     */
    final void scheduleHide() {
        handler.removeMessages(PlayerHandler.MSG_FADE_OUT);
        handler.sendEmptyMessageDelayed(PlayerHandler.MSG_FADE_OUT, hideDelay);
    }

    public LoadCallback initListener = new PlayerInitListener(this);

    /* Player Init */
    final void initPlayer() {
        // Creates the player at index 0 of play_frame, beneath that frame's other children, and
        // attaches the touch and seek listeners. It then switches to LOADING with an empty
        // message. The four player callbacks are registered last, since each reads the views and
        // the status.
        FrameLayout parent = (FrameLayout) this.findViewById(R.id.play_frame);
        videoView = new AutoVideoView(BrivoViaClientApplication.getInstance());
        FrameLayout.LayoutParams lytParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lytParam.gravity = Gravity.CENTER;
        parent.addView(videoView, 0, lytParam);

        mediaController = new MediaController(getContext());
        mediaController.setVisibility(GONE);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setPlayerType(SmartMediaPlayer.PlayerType.R2_PLAYER);

        ControllerTouchListener controllerTouchListener = new ControllerTouchListener(this);
        stateView.setOnTouchListener(controllerTouchListener);
        controllerView.setOnTouchListener(controllerTouchListener);
        videoView.setOnTouchListener(controllerTouchListener);

        controllerView.seekBarListener = new SeekBarListener(this);

        barHeight = getResources().getDimensionPixelOffset(R.dimen.video_activity_bar_height);
        playerState.message = "";
        setPlayState(PlayState.LOADING);

        videoView.setVideoScalingMode(0);
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.setOnInfoListener(new InfoListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
    }

    /**
     * Ticks every second, first run immediately, posting MSG_PLAY_PROGRESS. The null check makes
     * repeated calls no-ops until stopTimers clears timer.
     */
    final void startProgressTimer() {
        if (timer == null) {
            timer = new Timer();
            progressTask = new ProgressTask(handler);
            timer.schedule(progressTask, 0, 1000);
        }
    }

    /**
     * Both are nulled because a cancelled Timer cannot be scheduled again; the next
     * startProgressTimer builds fresh ones.
     */
    public void stopTimers() {
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Uses the recorded state, not the player's own flag, so LOADING during buffering counts as
     * not playing.
     */
    public final boolean isPlaying() {
        return playerState.state == PlayState.PLAY;
    }

    /**
     * Reuses cached info when present; otherwise it requests the info, and VideoInfoCallback
     * stores and plays the result.
     */
    private void fetchAndPlay() {
        if (videoInfo != null) {
            playVideo(videoInfo);
        } else {
            new VideoInfoParseRequest(articleId, "normal").request(new VideoInfoCallback(this));
        }
    }

    public ArticleVideoInfo videoInfo;

    /**
     * Plays only the first fragment of the first video entry, stopping any current playback first.
     * http and https URLs get a User-Agent header; any other value goes to setVideoPath without
     * headers.
     */
    void playVideo(ArticleVideoInfo videoInfo) {
        if (videoInfo == null || activity.isFinishing()) {
            return;
        }

        setPlayState(PlayState.LOADING);
        String url = videoInfo.getVideoList()[0].fragments[0].url;
        if (url != null && videoView != null) {
            videoView.stopPlayback();
            Map<String, String> headers = new HashMap<String, String>();
            String ua = videoInfo.getApolloUA();
            // The built-in agent is used when the info has none; either way "####" is replaced
            // with the device info.
            ua = TextUtils.isEmpty(ua)? "UCWEB/2.0 (####) U2/1.0.0 UCBrowser/8.6.0.199 U2/1.0.0 Mobile": ua;
            String uaStr = ua.replace("####", UserAgentUtil.getDeviceInfo());
            StatLog.debug("Apollo UA:" + uaStr);
            headers.put("User-Agent", uaStr);
            if (url.startsWith("http")) {
                videoView.setVideoURI(Uri.parse(url), headers);
            } else {
                videoView.setVideoPath(url);
            }

            VideoView vv = videoView.getVideoView();
            if (vv != null) {
                String setting = videoInfo.getApolloSetting();
                setting = TextUtils.isEmpty(setting)? "{\"rw.global.ap_seek_buf\":\"1000\", \"rw.instance.abc\":\"test\"}": setting;
                vv.setApolloSettings(setting);
            }
            videoView.start();
        }
    }

    /**
     * Shows or hides the controller bar with an animation, unless an animation is already running.
     *
     * @param showAnim true to show the controller, false to hide it.
     */
    final void updateControls(boolean showAnim) {
        // The four sets are built once and reused. A call made while any of them runs is dropped,
        // so rapid taps cannot interleave slides. In PLAY or PAUSE the fading sets also animate
        // the overlay and update controlsShown; other states, such as LOADING, only slide the bar.
        showAnimNoFade = createAnimator(showAnimNoFade, 0, false);
        showAnimFade = createAnimator(showAnimFade, 0, true);
        hideAnimNoFade = createAnimator(hideAnimNoFade, barHeight, false);
        hideAnimFade = createAnimator(hideAnimFade, barHeight, true);
        if ((showAnimNoFade != null && showAnimNoFade.isRunning())
                || (hideAnimNoFade != null && hideAnimNoFade.isRunning())
                || (showAnimFade != null && showAnimFade.isRunning())
                || (hideAnimFade != null && hideAnimFade.isRunning())) {
            return;
        }

        if (showAnim) {
            if (!isControllerVisible()) {
                if (playerState.state == PlayState.PLAY || playerState.state == PlayState.PAUSE) {
                    showAnimFade.start();
                    controlsShown = true;
                } else {
                    showAnimNoFade.start();
                }
            }
        } else {
            if (isControllerVisible()) {
                if (playerState.state == PlayState.PLAY || playerState.state == PlayState.PAUSE) {
                    hideAnimFade.start();
                    controlsShown = false;
                } else {
                    hideAnimNoFade.start();
                }
            }
        }
    }

    /**
     * Returns an existing set unchanged. Otherwise it builds a linear set lasting animDuration,
     * with two translationY animators on the bar, to -yDelta and to yDelta, played together. Only
     * the first carries AnimationListener, which shows the bar at the start for yDelta 0 and hides
     * it at the end for a positive yDelta. Fading sets add an overlay alpha of 0→1 on show and 1→0
     * on hide.
     */
    private AnimatorSet createAnimator(AnimatorSet currentAnim, int yDelta, boolean showAnim) {
        if (currentAnim == null) {
            currentAnim = new AnimatorSet();
            currentAnim.setInterpolator(new LinearInterpolator());
            currentAnim.setDuration(animDuration);

            List<Animator> showAnims = new ArrayList<Animator>();
            ObjectAnimator m1 = ObjectAnimator.ofFloat(controllerView, "translationY", -yDelta);
            m1.addListener(new AnimationListener(this, yDelta));
            showAnims.add(m1);
            ObjectAnimator m2 = ObjectAnimator.ofFloat(controllerView, "translationY", yDelta);
            showAnims.add(m2);

            if (showAnim) {
                if (yDelta == 0) {
                    showAnims.add(ObjectAnimator.ofFloat(stateView, "alpha", 0f, 1f));
                } else {
                    showAnims.add(ObjectAnimator.ofFloat(stateView, "alpha", 1f, 0f));
                }
            }

            currentAnim.playTogether(showAnims);
        }

        return currentAnim;
    }

    /**
     * On Wi-Fi it fetches and plays. On another available network it pauses any running video and
     * shows NET_WORK_CHANGE, after which a tap goes through togglePlayback to fetchAndPlay.
     * Offline it stops playback, shows ERROR and shows a failure toast.
     */
    public final void onNetworkChanged() {
        NetworkType ty = NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance());
        if (ty == NetworkType.WIFI) {
            fetchAndPlay();
        } else if (ty.isAvailable()) {
            if (videoView != null && videoView.isPlaying()) {
                setPlayState(PlayState.PAUSE);
                videoView.pause();
            }
            setPlayState(PlayState.NET_WORK_CHANGE);
        } else {
            // Without a player, only the toast appears and the state is kept.
            if (videoView != null) {
                videoView.stopPlayback();
                setPlayState(PlayState.ERROR);
            }
            SizeFormatter.showToast(R.string.network_fail);
        }
    }

    /**
     * Clearing the action before REPLAY leaves replay as the only offer, and togglePlayback routes
     * the next tap to replay.
     */
    final void onPlaybackComplete() {
        playbackEnded = true;
        playerState.action = null;
        setPlayState(PlayState.REPLAY);
        StatTracker.getInstance().addStat("videoending", "spbf_bfjs", "n");
    }

    @Override
    public final void onClick(View v) {}

    /**
     * Dispatches on state: REPLAY restarts, ERROR re-runs the network check, and NET_WORK_CHANGE
     * plays regardless of the connection. The first tap also goes through the network check. Later
     * taps start playback, or pause when playState is PAUSE, then ensure the progress timer and
     * the auto-hide.
     */
    @Override
    public final void togglePlayback() {
        if (playerState.state == PlayState.REPLAY) {
            replay();
        } else if (playerState.state == PlayState.ERROR) {
            onNetworkChanged();
        } else if (playerState.state == PlayState.NET_WORK_CHANGE) {
            fetchAndPlay();
        } else if (videoView != null) {
            if (firstPlay) {
                onNetworkChanged();
                firstPlay = false;
            } else {
                // COMPLETE is set by seekTo when leaving the replay screen, so the player first
                // moves to the chosen position.
                if (PlayState.COMPLETE.equals(playerState.state)) {
                    videoView.seekTo(position);
                }

                // check is paused or not
                if (playState == null || !playState.equals(PlayState.PAUSE)) {
                    videoView.start();
                    setPlayState(PlayState.PLAY);
                } else {
                    pause();
                }
                startProgressTimer();
                scheduleHide();
            }
        }
    }

    /**
     * A target at or past duration, for example 60000 with a duration of 60000, ends playback and
     * shows REPLAY. Otherwise, if not playing, the target becomes position and progress. REPLAY
     * turns into COMPLETE so togglePlayback seeks instead of restarting, and playback resumes.
     */
    @Override
    public final void seekTo(int curr) {
        if (videoView != null) {
            playbackEnded = false;
            videoView.seekTo(curr);
            if (curr >= duration && !playbackEnded) {
                playbackEnded = true;
                onPlaybackComplete();
            }
            if (!playbackEnded) {
                if (playerState.state != PlayState.PLAY) {
                    position = curr;
                    progress = position;
                    if (PlayState.REPLAY.equals(playerState.state)) {
                        playerState.state = PlayState.COMPLETE;
                    }
                    togglePlayback();
                }
                startProgressTimer();
            }
        }
    }

    /**
     * PAUSE is set before pausing the player so the overlay updates even if that call throws; the
     * exception is only logged. The bar then shows and the timers stop, freezing progress until
     * togglePlayback.
     */
    @Override
    public final void pause() {
        if (videoView != null) {
            setPlayState(PlayState.PAUSE);
            try {
                videoView.pause();
            } catch (Exception e) {
                StatLog.error(e);
            }
            updateControls(true);
            stopTimers();
        }
    }

    /**
     * Also resets the saved position, so later progress ticks and a later prepare start from 0.
     */
    @Override
    public final void replay() {
        if (videoView != null) {
            videoView.seekTo(0);
            position = 0;
            progress = position;
            setPlayState(PlayState.PLAY);
            videoView.start();
        }
    }

    /**
     * Passes the article, its info, the progress and the state to VideoActivity as one-item lists.
     * The activity is started from the current fragment with request code 123, so that fragment
     * gets the result. The current activity must be a BaseActivity with a current fragment.
     */
    @Override
    public final void openFullScreen() {
        ArrayList<String> articleIds = new ArrayList<String>();
        ArrayList<ArticleVideoInfo> videoInfoList = new ArrayList<ArticleVideoInfo>();
        articleIds.add(articleId);
        Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
        Fragment f = ((BaseActivity) activity).getCurrentFragment();
        videoInfoList.add(videoInfo);

        Intent i = new Intent(getContext(), VideoActivity.class);
        i.putStringArrayListExtra(VideoActivity.EXTRA_ARTICLE_IDS, articleIds);
        i.putParcelableArrayListExtra(VideoActivity.EXTRA_VIDEO_INFO_LIST, videoInfoList);
        i.putExtra(VideoActivity.EXTRA_FROM_PLAYER_VIEW, true);
        i.putExtra("currentProgress", progress);
        i.putExtra("status", playerState.state);

        f.startActivityForResult(i, 123);
    }

    @Override
    public final void openArticle() {
        PageRouter.openArticle(articleId);
    }

    @Override
    public final void setTitle(String title) {}

    /**
     * Same network check as a tap on ERROR.
     */
    @Override
    public final void retry() {
        onNetworkChanged();
    }
    @Override
    public final void onStart() {}
    @Override
    public final void onStop() {}

    /**
     * Runs on the Timer thread, so it only posts; the handler updates the views on the thread that
     * created it.
     */
    public static final class ProgressTask extends TimerTask {

        PlayerHandler handler;

        public ProgressTask(PlayerHandler handler) {
            this.handler = handler;
        }

        @Override
        public final void run() {
            if (handler != null) {
                handler.sendEmptyMessage(PlayerHandler.MSG_PLAY_PROGRESS);
            }
        }
    }

    /**
     * Progress ticks copy the player position into position and progress, then update the bar with
     * the buffer percentage plus 1. Fade-outs hide the bar only while the video plays with the bar
     * up. Once the weakly held activity is gone, queued messages of that kind are dropped. Errors
     * during handling are logged.
     */
    public final class PlayerHandler extends Handler {
        private final WeakReference<Activity> activityRef;
        static final int MSG_PLAY_PROGRESS = 1, MSG_FADE_OUT = 8;

        public PlayerHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                handler.removeMessages(msg.what);
                return;
            }
            if (videoView == null) {
                return;
            }

            try {
                switch (msg.what) {
                    case MSG_PLAY_PROGRESS:
                        position = videoView.getCurrentPosition();
                        progress = position;
                        controllerView.updateProgress(position, videoView.getBufferPercentage() + 1);
                        break;

                    case MSG_FADE_OUT:
                        if (videoView.isPlaying() && isControllerVisible()) {
                            updateControls(false);
                        }
                        break;
                }
            } catch (Exception e) {
                StatLog.warn(e);
            }
        }
    }
}
