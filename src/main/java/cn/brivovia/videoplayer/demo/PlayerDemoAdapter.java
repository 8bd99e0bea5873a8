/*
 * Demo list adapter that shows VideoItem rows through PlayerDemoViewHolder and receives the shared
 * player's playback events. It finds the playing row from the Integer position stored as the video
 * view's tag. When playback completes, or is released without keepView, the video view is removed
 * from that row, and when playback starts a toast shows the row position and item ID. Row attach
 * and detach are forwarded to the holders' onAttached and reset.
 */
package cn.brivovia.videoplayer.demo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.videoplayer.VideoPlayerController;
import cn.brivovia.videoplayer.PlaybackListener;

import java.util.List;

public class PlayerDemoAdapter extends LoadMoreAdapter implements PlaybackListener {

    private static final String TAG = "NGVideoPlayer" + PlayerDemoAdapter.class.getSimpleName();
    private RecyclerView recyclerView;
    private VideoPlayerController player;

    /**
     * RecyclerView's attach and detach callbacks are routed to the base adapter's holder hooks,
     * and the cast assumes each holder is a BaseViewHolder.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        onHolderAttached((BaseViewHolder) viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        onHolderDetached((BaseViewHolder) viewHolder);
    }

    public PlayerDemoAdapter(Context context, RecyclerView recyclerView, List<VideoItem> data, VideoPlayerController player) {
        super(context, data);
        this.recyclerView = recyclerView;
        this.player = player;
        // Building the adapter takes over player.callback and replaces any listener set
        // before it.
        this.player.callback = this;
    }

    @Override
    public final BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PlayerDemoViewHolder(parent, player);
    }

    @Override
    public final int getItemType(int position) {
        // Every row uses the same view type, 0.
        return 0;
    }

    @Override
    public final void onHolderAttached(BaseViewHolder viewHolder) {

        Log.e(TAG, "onViewAttachedToWindow");
        viewHolder.onAttached();
    }

    @Override
    public final void onHolderDetached(BaseViewHolder viewHolder) {
        Log.e(TAG, "onViewDetachedFromWindow");

        // The demo holder's reset asks the player manager to release this row's URL and position.
        viewHolder.reset();
    }

    /**
     * Returns null when there is no video view, its tag is not an Integer, the row at that
     * position is not laid out, or that row's holder is of another type; for example, tag 3 looks
     * up the child view at adapter position 3.
     */
    private PlayerDemoViewHolder findCurrentViewHolder() {
        if (player != null && player.videoView != null) {
            Object tag = player.videoView.getTag();
            if (tag != null && (tag instanceof Integer)) {
                int position = (int) tag;
                View childView = recyclerView.getLayoutManager().findViewByPosition(position);
                if (childView != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                    if (viewHolder != null && viewHolder instanceof PlayerDemoViewHolder) {
                        PlayerDemoViewHolder videoHolder = (PlayerDemoViewHolder) viewHolder;
                        return videoHolder;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onVideoPrepared() {

    }

    @Override
    public final void onVideoCompleted() {
        PlayerDemoViewHolder holder = findCurrentViewHolder();
        if (holder != null) {
            holder.removeVideoView();
        }
    }

    @Override
    public final void onVideoPaused() {

    }

    @Override
    public final void onVideoStarted() {
        PlayerDemoViewHolder holder = findCurrentViewHolder();
        if (holder != null) {
            Toast.makeText(context, "当前播放：" + holder.getLayoutPosition() + " ID:" + holder.videoItem.id, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onVideoReleased(boolean keepView) {
        // With keepView true the video view stays in its row; otherwise it is removed as on
        // completion.
        if (!keepView) {
            PlayerDemoViewHolder holder = findCurrentViewHolder();
            if (holder != null) {
                holder.removeVideoView();
            }
        }
    }

    @Override
    public final void onVideoBuffering(boolean buffering) {

    }

    @Override
    public final void onVideoError() {

    }
}
