/*
 * Reacts to the app bar scrolling on the game detail page. Each offset change pads the tab
 * container so the tabs sit under the title bar once the header has scrolled past it. It fades the
 * title bar in from the banner's midpoint until the banner's bottom meets the title bar. It pauses
 * or resumes the header video as the scroll crosses that midpoint, and a full collapse also calls
 * the page's onAppBarCollapsed.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;

import cn.brivovia.videoplayer.VideoPlayerManager;
import cn.brivovia.videoplayer.view.PlayerVideoView;

final class GameDetailOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    final GameDetailNativePage page;

    GameDetailOffsetChangedListener(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The AppBarLayout offset is zero or negative, so -i is the distance scrolled; it equals
        // getTotalScrollRange() only when the bar is fully collapsed.
        if (appBarLayout.getTotalScrollRange() == (-i)) {
            this.page.onAppBarCollapsed();
        }
        int height = this.page.titleBar.getHeight();
        // Example: header 600, title bar 100, offset -550 gives 550-600+100 = 50 px of padding; at
        // offset -400 the result is negative and clamps to 0.
        int height2 = ((-i) - this.page.headerView.getHeight()) + height;
        if (height2 <= 0) {
            height2 = 0;
        }
        // A fully collapsed bar always pads by exactly the title bar height.
        if (appBarLayout.getTotalScrollRange() == (-i)) {
            height2 = height;
        }
        this.page.tabContainer.setPadding(0, height2, 0, 0);
        if (this.page.headerView.bannerHeight > 0) {
            float abs;
            // height2 is reused here as the banner's midpoint, while height still holds the title
            // bar height.
            height2 = (this.page.headerView.bannerHeight / 2) + this.page.headerView.bannerTop;
            int i2 = (this.page.headerView.bannerTop + this.page.headerView.bannerHeight) - height;
            // Linear ratio between the midpoint and the point where the banner's bottom meets the
            // title bar. Example: bannerTop 0, bannerHeight 400, title 100 gives midpoint 200 and
            // end 300, and offset -250 gives (250-200)/(200-100) = 0.5.
            float abs2 = (1.0f * ((float) (Math.abs(i) - height2))) / ((float) ((this.page.headerView.bannerHeight / 2) - height));
            // Outside that range the ratio is clamped to 0 or 1. If the title bar is at least half
            // the banner, the end is at or before the midpoint, so only 0 or 1 is used and the
            // ratio is never read.
            if (Math.abs(i) <= height2) {
                abs = 0.0f;
            } else if (Math.abs(i) >= i2) {
                abs = 1.0f;
            } else {
                abs = abs2;
            }
            if (this.page.titleBar != null) {
                this.page.titleBar.applyAlpha(abs);
            }
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
            if (videoPlayerManager != null) {
                // The recommended video url is used when it is non-empty, otherwise the plain one.
                String videoUrl = TextUtils.isEmpty(this.page.videoInfo.recVideoUrl) ? this.page.videoInfo.videoUrl : this.page.videoInfo.recVideoUrl;
                // The header video is tagged with the hash of "0" + its url
                if (Math.abs(i) >= height2) {
                    // Past the midpoint the player is paused only if it is in state 3 and its tag
                    // matches this page's header video, so a video from elsewhere is left alone.
                    if (!(videoPlayerManager.controller == null || videoPlayerManager.controller.videoView == null || videoPlayerManager.controller.videoView.getPlayState() != 3)) {
                        PlayerVideoView playerVideoView = videoPlayerManager.controller.videoView;
                        // height is reused to hold the expected tag.
                        height = ("0" + videoUrl).hashCode();
                        Object tag = playerVideoView.getTag();
                        if (tag != null && (tag instanceof Integer) && ((Integer) tag).intValue() == height) {
                            playerVideoView.pause();
                        }
                    }
                } else if (!(videoPlayerManager.controller == null || videoPlayerManager.controller.videoView == null || videoPlayerManager.controller.videoView.getPlayState() != 4 || videoPlayerManager.controller.userPaused)) {
                    // Above the midpoint, a player in state 4 is resumed only when the user did
                    // not pause it and its tag matches.
                    PlayerVideoView playerVideoView2 = videoPlayerManager.controller.videoView;
                    height = ("0" + videoUrl).hashCode();
                    Object tag2 = playerVideoView2.getTag();
                    if (tag2 != null && (tag2 instanceof Integer) && ((Integer) tag2).intValue() == height) {
                        playerVideoView2.resume();
                    }
                }
            }
        }
    }
}
