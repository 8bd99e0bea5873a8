/*
 * Plays the current banner's video inside its pager page, and is run by BannerViewHolder's handler
 * after a delay. run takes the item at the holder's currentPosition, finds the adapter page whose
 * video container carries the matching tag, and hands that page's video_view FrameLayout to
 * startPlay. startPlay stops whatever the shared VideoPlayerManager is playing, configures its
 * single controller, moves the controller's one video view into the layout and starts playback
 * through a caching proxy URL. Nothing plays when no page matches, no network is available or the
 * item has no video URL.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexBanner;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.video.VideoCacheProxy;
import cn.brivovia.videoplayer.VideoPlayerController;
import cn.brivovia.videoplayer.VideoPlayerManager;
import cn.brivovia.videoplayer.util.NetworkUtil;
import cn.brivovia.videoplayer.view.PlayerVideoView;

import java.util.HashMap;

final class AutoPlayTask implements Runnable {
    final BannerViewHolder bannerHolder;

    AutoPlayTask(BannerViewHolder holder) {
        bannerHolder = holder;
    }

    @Override
    public final void run() {
        // currentPosition must be a valid index into imageList, or get throws before any lookup
        // happens.
        IndexBanner item = bannerHolder.panelBanner.imageList.get(bannerHolder.currentPosition);
        // The tag is the item's hash code followed by the position as text, so a hash of 12345 at
        // position 2 gives "123452".
        String itemTag = String.valueOf(item.hashCode()) + bannerHolder.currentPosition;
        View view = null;
        View video_main_ly;
        // Find the page whose video container is tagged with this banner
        if (!(bannerHolder.bannerAdapter == null || bannerHolder.bannerAdapter.itemViews == null)) {
            for (View tempview : bannerHolder.bannerAdapter.itemViews) {
                video_main_ly = tempview.findViewById(R.id.video_main_ly);
                // Pages with no container, no tag or a different tag are skipped, and the first
                // match wins.
                if (!(video_main_ly == null || video_main_ly.getTag() == null || !video_main_ly.getTag().equals(itemTag))) {
                    view = tempview;
                    break;
                }
            }
        }
        if (view != null) {
            FrameLayout layout = (FrameLayout) view.findViewById(R.id.video_view);
            if (layout != null) {
                startPlay(layout, item);
            }
        }
    }

    private void startPlay(FrameLayout layout, IndexBanner item) {
        Log.e("IndexBanner", "startPlay " + item.title);
        HashMap<String, String> exp = new HashMap<>();
        exp.put("", "");
        exp.put("pos", String.valueOf(bannerHolder.currentPosition));
        VideoPlayerManager manager = VideoPlayerManager.getInstance(bannerHolder.itemView.getContext());
        String videoUrl = item.videoUrl;
        String imgUrl = item.imgUrl;
        String feedId = String.valueOf(item.feedId);
        Log.e(VideoPlayerManager.TAG, "startPlay url=" + videoUrl);
        if (NetworkUtil.isNetworkAvailable() && !TextUtils.isEmpty(videoUrl)) {
            // The shared player is stopped before its controller is reset, so the previous
            // banner's playback ends before the view is moved.
            manager.stop("normal");
            exp.put("format", "");
            exp.put("url", videoUrl);
            if (manager.controller != null && layout != null) {
                manager.controller.reset();
                manager.controller.callback = VideoPlayerManager.playerCallback;
                manager.controller.autoPlay = true;
                manager.controller.coverUrl = imgUrl;
                manager.controller.displayMode = 3;
                manager.controller.setViewFlags(259);
                PlayerVideoView videoView = manager.controller.videoView;
                if (videoView != null) {
                    videoView.setClickable(false);
                    // Move the shared player view into this banner's container
                    if (videoView.getParent() != null) {
                        ((ViewGroup) videoView.getParent()).removeView(videoView);
                    }
                    // Android allows a view only one parent, so the detach above must come before
                    // addView, which throws IllegalStateException for a view that still has a
                    // parent.
                    layout.removeAllViews();
                    layout.addView(videoView);
                    // The tag holds the hash of the original URL, taken before the proxy rewrite
                    // below, so it identifies the video and not the proxy address.
                    videoView.setTag(R.id.player_url_key, Integer.valueOf(videoUrl.hashCode()));
                    if ("".equals("")) {
                        videoUrl = VideoCacheProxy.INSTANCE.getProxy(manager.context).getProxyUrl(videoUrl);
                    }
                    manager.controller.setStatInfo("", feedId, "");
                    VideoPlayerController controller = manager.controller;
                    if (controller.videoView != null) {
                        // The stats map carries the banner position that was recorded in exp at
                        // the start of this method.
                        controller.statParams = exp;
                        controller.beforePlay();
                        controller.videoView.videoUrl = videoUrl;
                        controller.videoView.setTitle("");
                        controller.videoView.requestFocus();
                        // The offset of 0 starts each auto-play from the beginning of the video.
                        controller.videoView.play(videoUrl, 0);
                        controller.afterPlay();
                    }
                }
            }
        }
    }
}
