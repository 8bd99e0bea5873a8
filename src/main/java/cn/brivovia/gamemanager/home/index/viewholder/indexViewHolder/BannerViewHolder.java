/*
 * Hosts the home banner carousel: a looping pager, a page indicator, a background and colour mask
 * behind it, a tag label and a delayed auto-play of banner videos. updateBanners rebuilds the
 * adapter only when a different PanelBanner object arrives. Selection events go through
 * BannerPageListener to bindBannerItem for visuals and stats, and loop page changes go through
 * BannerPageChangeListener to the video stop and start. Auto-scroll and auto-play start on attach
 * or on a "slide_view_start" notification, and both stop on reset or on "slide_view_stop". The
 * video player is the singleton VideoPlayerManager, so stopVideo is static.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelBanner;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexBanner;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.generic.PageIndicator;
import cn.brivovia.library.uilib.generic.loopviewpager.NGLoopViewPager;
import cn.brivovia.library.util.KeyboardUtil;
import cn.brivovia.library.util.ViewUtil;
import cn.brivovia.videoplayer.VideoPlayerManager;
import cn.brivovia.videoplayer.util.NetworkUtil;

import java.util.HashMap;

public final class BannerViewHolder extends PanelViewHolder implements EventListener {
    private cn.brivovia.gamemanager.home.index.model.BannerBackgroundLoader imageHelper;
    private NGLoopViewPager viewPager;
    PageIndicator pageIndicator;
    cn.brivovia.library.uilib.generic.loopviewpager.LoopPagerAdapter<IndexBanner> bannerAdapter;
    PanelBanner panelBanner;
    /**
     * Static, so one value is shared by every banner holder; the constructor resets it to false.
     */
    public static boolean isVideoPlaying = false;
    /**
     * Index into panelBanner.imageList of the page in view; it is reset to 0 on new data and
     * updated by BannerPageChangeListener.
     */
    int currentPosition = 0;
    private View bgView;
    private View maskView;
    private TextView tagText;
    private View tagLayout;
    /**
     * new Handler() binds to the constructing thread's Looper, so autoPlayTask runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance lets removeCallbacks cancel a pending auto-play before a new one
     * is posted.
     */
    private Runnable autoPlayTask = new AutoPlayTask(this);

    @Override
    public final void bindData(Object data) {
        updateBanners((PanelBanner) data);
    }

    @Override
    public final void bindData(AbsPanelData data) {
        updateBanners((PanelBanner) data);
    }

    public BannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.index_banner_new);
        isVideoPlaying = false;
        bgView = findView(R.id.flyt_index_banner_bg);
        maskView = findView(R.id.v_index_banner_mask);
        viewPager = (NGLoopViewPager) findView(R.id.index_banner_viewpager);
        pageIndicator = (PageIndicator) findView(R.id.page_indicator);
        tagLayout = findView(R.id.rlyt_banner_tag);
        tagText = (TextView) findView(R.id.tv_banner_tag);
        final int screenWidth = SizeFormatter.getScreenWidth(itemView.getContext());
        // The background keeps a 16:9 ratio of the screen width, so a 1080 px screen gives 9720 /
        // 16 = 607 px after integer division.
        int bannerHeight = screenWidth * 9 / 16;
        int maskHeight = KeyboardUtil.dpToPx(itemView.getContext(), 48);
        // On API 19 and above the status bar height is added to both the background and the top
        // mask, so a 72 px bar turns 607 into 679.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = ViewUtil.getStatusBarHeight(itemView.getContext().getResources());
            bannerHeight += statusBarHeight;
            maskHeight += statusBarHeight;
        }
        ImageView topMask = (ImageView) findView(R.id.index_banner_top_mask);
        topMask.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maskHeight));
        bgView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        // The pager is 16:9 of the width less 30 dp, plus 84 dp; if dpToPx gives 90 and 252, a
        // 1080 px screen yields 990 * 9 / 16 = 556, plus 252, which is 808 px.
        int viewPagerHeight = (screenWidth - KeyboardUtil.dpToPx(itemView.getContext(), 30)) * 9 / 16 + KeyboardUtil.dpToPx(itemView.getContext(), 84);
        RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(-1, viewPagerHeight);
        vpParams.setMargins(0, maskHeight, 0, 0);
        viewPager.setLayoutParams(vpParams);
        imageHelper = new cn.brivovia.gamemanager.home.index.model.BannerBackgroundLoader();
        // Registers at construction and again whenever the parent attaches, so events arrive
        // before the first attach callback.
        EventCenter.getInstance().getEnvironment().registerNotification("slide_view_start", this);
        EventCenter.getInstance().getEnvironment().registerNotification("slide_view_stop", this);
        // The listener watches the parent's attach state, not this item's, and drops both
        // notifications when the parent leaves the window.
        parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventCenter.getInstance().getEnvironment().registerNotification("slide_view_start", BannerViewHolder.this);
                EventCenter.getInstance().getEnvironment().registerNotification("slide_view_stop", BannerViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventCenter.getInstance().getEnvironment().unregisterNotification("slide_view_start", BannerViewHolder.this);
                EventCenter.getInstance().getEnvironment().unregisterNotification("slide_view_stop", BannerViewHolder.this);
            }
        });
    }

    final void startVideoAutoPlay() {
        // Auto-play needs Wi-Fi, loaded data and a pager that is not being dragged; on mobile data
        // videos never start by themselves.
        if (viewPager == null || viewPager.isDragging || !NetworkUtil.isWifi() || panelBanner == null || panelBanner.imageList == null) {
            return;
        }
        if (panelBanner.imageList.get(currentPosition) == null || TextUtils.isEmpty(panelBanner.imageList.get(currentPosition).videoUrl)) {
            return;
        }
        // Removing the pending task first coalesces rapid calls: two page changes 300 ms apart
        // produce one run, 800 ms after the second.
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, 800);
    }
    void bindBannerItem(PanelBanner panelBanner, final int position) {
        // Positions at or beyond the list size are ignored, so nothing is rebound and no stats are
        // sent for them.
        if (position < panelBanner.imageList.size()) {
            final IndexBanner item = panelBanner.imageList.get(position);
            cn.brivovia.gamemanager.home.index.model.BannerBackgroundLoader loader = imageHelper;
            String imgUrl = item.imgUrl;
            View background = bgView;
            // Use the cached background drawable when present, otherwise load it
            if (!TextUtils.isEmpty(imgUrl) && background != null) {
                loader.currentUrl = imgUrl;
                loader.targetView = background;
                if (loader.drawableCache.containsKey(imgUrl)) {
                    loader.targetView.setBackgroundDrawable(loader.drawableCache.get(imgUrl));
                } else {
                    SharedImageLoader.getInstance().loadImage(loader.currentUrl, null, loader.displayOptions,
                            new cn.brivovia.gamemanager.home.index.model.BannerBackgroundLoadListener(loader), null);
                }
            }
            // An empty colour falls back to a translucent black; any other value must be a format
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            maskView.setBackgroundColor(TextUtils.isEmpty(item.imgColor) ? Color.parseColor("#E6000000") : Color.parseColor(item.imgColor));
            maskView.setAlpha(0.5f);
            if (!TextUtils.isEmpty(item.tag)) {
                tagText.setText(item.tag);
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            // gameId stays 0 in the stats when the banner has no download wrapper.
            int gameId = 0;
            if (item.downLoadItemDataWrapper != null) {
                gameId = item.downLoadItemDataWrapper.getGameId();
            }
            StatTracker.getInstance().addStat("ad_show", "", String.valueOf(gameId), "", String.valueOf(item.admId), String.valueOf(panelBanner.adpId));
            // block_show reports currentPosition as set by the loop listener, not the position
            // argument.
            StatTracker.getInstance().addStat("block_show", "", String.valueOf(gameId), "", String.valueOf(currentPosition));
            if (!TextUtils.isEmpty(item.videoUrl)) {
                HashMap<String, String> exp = new HashMap<>();
                exp.put("", "");
                exp.put("pos", String.valueOf(currentPosition));
                StatTracker.getInstance().addStat("player_show", null, String.valueOf(item.feedId), null, exp);
            }
        }
    }

    private void updateBanners(PanelBanner data) {
        // changed must be computed before super.bindData, which overwrites currentData with data
        // and would make the comparison always equal.
        boolean changed = currentData != data;
        super.bindData(data);
        // The comparison is by identity, so rebinding the same object keeps the adapter and the
        // pager's current page.
        if (changed) {
            panelBanner = data;
            currentPosition = 0;
            bannerAdapter = new cn.brivovia.library.uilib.generic.loopviewpager.LoopPagerAdapter<>(new BannerPagerFactory(this), panelBanner.imageList);
            viewPager.setLoopAdapter(bannerAdapter);
            viewPager.autoScrollInterval = 6000L;
            // Auto-scroll stays off only when a banner video may auto-play on wifi
            boolean autoScroll = true;
            if (NetworkUtil.isWifi() && panelBanner != null && panelBanner.imageList != null
                    && !panelBanner.imageList.isEmpty()) {
                for (IndexBanner it : panelBanner.imageList) {
                    if (!TextUtils.isEmpty(it.videoUrl)) {
                        autoScroll = false;
                        break;
                    }
                }
            }
            // Auto-scroll is switched off when Wi-Fi is on and at least one item has a video URL.
            viewPager.setAutoScroll(autoScroll);
            pageIndicator.setPageCount(panelBanner.imageList.size());
            final PanelBanner currentBanner = panelBanner;
            viewPager.setPageChangeListener(new BannerPageListener(this, currentBanner));
            viewPager.loopPageChangeListener = new BannerPageChangeListener(this);
            // The first item is bound directly, so the background and stats appear without waiting
            // for a page-change callback.
            bindBannerItem(panelBanner, 0);
        }
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        viewPager.startAutoScroll();
        startVideoAutoPlay();
    }

    @Override
    public final void reset() {
        super.reset();
        viewPager.stopAutoScroll();
        stopVideo();
    }

    @Override
    public final void onNotify(EventMessage msg) {
        if ("slide_view_start".equals(msg.name)) {
            viewPager.startAutoScroll();
            startVideoAutoPlay();
        } else if ("slide_view_stop".equals(msg.name)) {
            viewPager.stopAutoScroll();
            stopVideo();
        }
    }

    static void stopVideo() {
        // The no-argument getInstance may return null here, and then there is nothing to stop.
        VideoPlayerManager playerHolder = VideoPlayerManager.getInstance();
        if (playerHolder != null) {
            playerHolder.stop("normal");
        }
    }
}
