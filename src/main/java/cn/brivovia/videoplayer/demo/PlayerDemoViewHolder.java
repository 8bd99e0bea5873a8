/*
 * Row holder for one VideoItem that binds the title and wires two clicks: the play button starts
 * inline playback in the row's video container, and the title opens a full player screen.
 * removeVideoView stops the shared player, detaches its video view and restores the play button
 * and container of the row that held it. reset runs when the row leaves the window and asks the
 * player manager to release this item's URL and position.
 */
package cn.brivovia.videoplayer.demo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.videoplayer.VideoPlayerController;
import cn.brivovia.videoplayer.VideoPlayerManager;
import cn.brivovia.videoplayer.view.PlayerVideoView;

public class PlayerDemoViewHolder extends BaseViewHolder {
    private static final String TAG = "NGVideoPlayer" + PlayerDemoViewHolder.class.getSimpleName();
    private VideoPlayerController player;

    private ImageView coverImage;

    private ImageView playButton;

    FrameLayout videoContainer;
    private TextView titleView;

    Context context;
    public VideoItem videoItem;

    /**
     * A null item keeps the previous item, title and listeners in place.
     */
    @Override
    public final void bindData(Object datas) {
        VideoItem videoItem1 = (VideoItem) datas;

        Log.e(TAG, "setData " + getLayoutPosition());
        if (videoItem1 != null) {
            videoItem = videoItem1;
            titleView.setText(videoItem.title);
            playButton.setOnClickListener(new VideoClickListener(this));
            titleView.setOnClickListener(new TitleClickListener(this));
        }
    }

    public PlayerDemoViewHolder(ViewGroup parent, VideoPlayerController player) {
        super(parent, R.layout.player_demo_item);
        context = parent.getContext();
        this.player = player;
        coverImage = (ImageView) itemView.findViewById(R.id.video_image);
        playButton = (ImageView) itemView.findViewById(R.id.video_btn);

        videoContainer = (FrameLayout) itemView.findViewById(R.id.video_view);
        titleView = (TextView) itemView.findViewById(R.id.item_name);
    }

    /**
     * Acts on whichever row holds the player's video view, not only this one. The view is removed
     * from its parent, and that parent's parent is searched for the play button and video
     * container to restore.
     */
    public final void removeVideoView() {
        Log.e(TAG, "removeVideoView");
        ViewGroup viewGroup = null;
        Object tag = null;
        if (player != null) {
            player.stopPlayback();

            PlayerVideoView videoView = player.videoView;
            if (videoView != null) {
                tag = videoView.getTag();
                if (videoView.getParent() != null) {
                    viewGroup = (ViewGroup) videoView.getParent();
                    viewGroup.removeView(videoView);
                    viewGroup = (ViewGroup) viewGroup.getParent();
                }
            }
        }

        // Restoring needs an Integer tag and a view that had a parent; otherwise only the stop and
        // the removal happen.
        if (tag != null && tag instanceof Integer && viewGroup != null) {
            int position = (int) tag;
            // 恢复播放按钮显示
            View view = viewGroup.findViewById(R.id.video_btn);
            if (view != null && view instanceof ImageView) {
                ((ImageView) view).setVisibility(View.VISIBLE);
            }
            // 清空并隐藏视频容器
            view = viewGroup.findViewById(R.id.video_view);
            if (view != null && view instanceof FrameLayout) {
                ((FrameLayout) view).removeAllViews();
                ((FrameLayout) view).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        Log.e(TAG, "onAttachedToWindow" + getLayoutPosition());
    }

    @Override
    public final void reset() {
        super.reset();
        Log.e(TAG, "onDetachedFromWindow" + getLayoutPosition());

        VideoPlayerManager vp = VideoPlayerManager.getInstance();
        if (vp != null) {
            // Releases with this row's URL, its layout position and the "normal" string, and a
            // null manager skips the release.
            vp.release(videoItem.url, getLayoutPosition(), "normal");
        }
    }
}
