/*
 * update stores the latest PlayerStatus and maps its state to one centre button level and a line
 * of text, while showSeekInfo draws the forward or backward arrow with times during a drag. Clicks
 * go to playerActions according to the stored status, so update must run before the button can be
 * tapped. A level of -1 hides the button while the text still shows.
 */
package cn.brivovia.gamemanager.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.gamemanager.video.PlayerActions;
import cn.brivovia.gamemanager.video.player.PlayerStatus;
import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayState;
import cn.brivovia.gamemanager.yz.R;

/**
 * The layer over the video that tells the player's state (loading with speed, error, non-Wi-Fi
 * network, replay, paused, seeking) with a centre button that acts on it.
 */
public class VideoStateView extends FrameLayout implements View.OnClickListener {
    /** Levels of the centre button's drawable (video_state_action). */
    static final int LEVEL_PLAY = 0, LEVEL_PAUSE = 1, LEVEL_REPLAY = 2, LEVEL_RETRY = 3, LEVEL_FORWARD = 4, LEVEL_BACKWARD = 5;

    public PlayerActions playerActions;

    private PlayerStatus status;
    private ImageView action;
    private TextView text;

    public VideoStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        action = (ImageView) findViewById(R.id.video_state_action);
        text = (TextView) findViewById(R.id.video_state_text);
        action.setOnClickListener(this);
    }

    public void update(PlayerStatus status) {
        this.status = status;
        switch (status.state) {
            case LOADING:
                // Example: a message X with position 35 shows "35% X"; an empty or null message
                // shows the plain loading string.
                show(-1, TextUtils.isEmpty(status.message) ? getResources().getString(R.string.video_loading)
                        : status.position + "% " + status.message);
                break;
            case ERROR:
                show(LEVEL_RETRY, getResources().getString(R.string.video_error_tips));
                break;
            case NET_WORK_CHANGE:
                show(LEVEL_PLAY, getResources().getString(R.string.video_net_change_tips));
                break;
            case REPLAY:
                show(LEVEL_REPLAY, null);
                break;
            case PLAY:
                // While playing, a pause action shows the pause level, a seek leaves the view
                // untouched so the seek info from showSeekInfo stays, and any other action hides
                // the button and clears the text.
                if (status.action == PlayerStatus.PlayAction.PLAY_PAUSE) {
                    show(LEVEL_PAUSE, null);
                } else if (status.action != PlayerStatus.PlayAction.PLAY_SEEK) {
                    show(-1, null);
                }
                break;
            default:
                // Every other state shows the play level with the status message, which may be
                // null and then clears the text.
                show(LEVEL_PLAY, status.message);
                break;
        }
    }

    public void showSeekInfo(boolean forward, String current, String duration) {
        show(forward ? LEVEL_FORWARD : LEVEL_BACKWARD, current + " / " + duration);
        // Alpha is forced to 1 so the seek info is visible even if the view had been faded.
        setAlpha(1f);
    }

    private void show(int level, String message) {
        action.setVisibility(level < 0 ? GONE : VISIBLE);
        // A hidden button still gets level 0, since -1 only controls visibility and is not a
        // drawable level.
        action.setImageLevel(Math.max(level, 0));
        text.setText(message);
    }

    @Override
    public void onClick(View v) {
        if (status.state == PlayState.PLAY) {
            playerActions.pause();
        } else if (status.state == PlayState.ERROR) {
            playerActions.retry();
        } else {
            playerActions.togglePlayback();
        }
    }
}
