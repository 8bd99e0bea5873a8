/*
 * Plays a content video and its related videos in one detail page and hosts a comment list
 * fragment. onCreate reads the launch arguments, including an optional list of videos, and builds
 * playingModel. initViews wires up the views and calls loadPlayingData, whose result goes through
 * changeDetail: the chosen item plays, is dropped from relatedList, the next item is handed to the
 * video view, and the small activity entry is reloaded. The comment fragment pulls more related or
 * recommended videos back through the RelatedVideoDataSource methods. All four loaders share the
 * single isRequesting flag, so only one of them runs at a time. Event-bus notifications,
 * registered in onForeground and removed in onBackground, switch videos, open sharing, play the
 * like animation and scroll to the comments.
 */
package cn.brivovia.moment.videodetail.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.brivovia.gamemanager.business.common.adapter.lottie.RTLottieAnimationView;
import cn.brivovia.gamemanager.business.common.global.GlobalArgs;
import cn.brivovia.gamemanager.business.common.platformadapter.gundam.BaseBizRootViewFragment;
import cn.brivovia.gamemanager.business.common.share.adapter.ui.ShareActionListener;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.gamemanager.business.common.ui.toolbar.ToolBar;
import cn.brivovia.gamemanager.business.common.videoplayer.core.SimpleMediaPlayerCallback;
import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.gamemanager.model.content.moment.MomentSceneCode;
import cn.brivovia.gamemanager.model.content.video.VideoResource;
import cn.brivovia.gamemanager.modules.community.R;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.network.DataCallback;
import cn.brivovia.library.network.ListDataCallback;
import cn.brivovia.library.storage.prefs.PrefStorage;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.DensityUtil;
import cn.brivovia.library.util.ScreenUtil;
import cn.brivovia.moment.videodetail.model.VideoPlayingModel;
import cn.brivovia.moment.videodetail.model.pojo.VideoPlayingResult;
import cn.brivovia.moment.videodetail.source.RelatedVideoDataSource;
import cn.brivovia.moment.videodetail.view.video.ResizeVideoView;
import cn.brivovia.moment.videodetail.view.video.VideoPlayingVideoView;
import cn.brivovia.moment.videodetail.viewholder.ContentDetailUtils;
import cn.brivovia.moment.videoflow.model.pojo.VideoActivityDetail;
import cn.brivovia.moment.videoflow.model.pojo.VideoActivityListResp;
import cn.brivovia.moment.videoflow.model.pojo.VideoFlowInfoWrapper;
import cn.brivovia.moment.videoflow.view.VideoShareDialog;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频播放详情
 */
public class VideoPlayingFrameFragment extends BaseBizRootViewFragment implements EventListener,
    RelatedVideoDataSource, VideoPlayingVideoView.VideoPlayingListener {

    /**
     * 横屏的普通视频高度
     */
    private int videoHeight;

    /**
     * 竖屏的最大高度
     */
    private int maxVideoHeight;

    /**
     * Set in initViews; videoHeight is derived from it as a 16:9 height.
     */
    private int screenWidth;

    /**
     * Written by playDetail each time a detail starts. It is static, so every instance shares it
     * and it holds the id from whichever instance played most recently.
     */
    public static String currentContentId;

    /**是否处于播放横屏视频*/
    private boolean isHorizontal = true;

    /**
     * Registered with this fragment as its playing listener. Most methods null-check it because
     * they can run before initViews or after the view is gone.
     */
    private VideoPlayingVideoView videoView;

    /**
     * Wrapper around the video view; adjustVideoSize gives it the same height as the video view.
     */
    private FrameLayout resizeVideoLayout;

    /**
     * 当前播放的Detail
     */
    private ContentDetail currentDetail;

    /**
     * Holds the first page from playingModel, or whatever setRelatedList stores. changeDetail
     * removes the playing item from it, so its first element is what getNextDetail reports.
     */
    private List<ContentDetail> relatedList;

    /**
     * Built once in onCreate from the launch arguments. It serves the first load, paging through
     * refreshRelatedVideos, and activity fetches.
     */
    private VideoPlayingModel playingModel;

    /**
     * 视频比例 = width/height
     */
    private float aspectRatio = 0.0F;

    /**
     * Spacer whose height initViews sets to the status bar height.
     */
    private View statusView;

    /**
     * 小站点入口
     */
    private NGImageView activityImage;

    /**
     * Last response from fetchActivity. It is set to null when there is no activity or the fetch
     * fails.
     */
    private VideoActivityListResp activityResp;

    /**
     * First entry of the activity list. The click listener reads this field when the click
     * happens, so clearing it stops navigation from a stale entry.
     */
    private VideoActivityDetail activityDetail;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ToolBar toolBar;
    /**
     * Kept current by the offset listener; it is true only at offset 0. playDetail reads it to
     * re-expand a collapsed bar.
     */
    private boolean isAppBarExpanded = true;
    private FrameLayout videoViewContainer;
    /**
     * Stays 0 until the first offset change while a vertical video is shown. That first event only
     * records the video height and resizes nothing.
     */
    private int initialVideoHeight;

    /**
     * 状态
     */
    protected NGStateView stateView;

    private boolean hasActivityResult;

    /**
     * 评论
     */
    private VideoCommentListFragment commentFragment;

    /**
     * 点赞动画播放view
     */
    private RTLottieAnimationView likeAnimView;

    private FrameLayout videoContainer;

    /**
     * 是否正在请求数据
     */
    private boolean isRequesting;

    private boolean isRecommendRequest;

    /**
     * 请求数据参数
     */
    private long feedId;
    private String contentId;
    private String source;

    /**
     * Comes from the serializable argument, or from the JSON string argument when that is absent
     * or cannot be cast.
     */
    private HashMap<String, String> sceneContext;
    /**
     * Passed on to the comment fragment so it can locate that comment.
     */
    private String commentId;

    private String contentIdRead;

    /**
     * 视频详情，带来一个默认视频
     */
    private List<VideoFlowInfoWrapper> videoFlowList;

    private int index = 0;

    /**
     * Tells whether the activity entry is currently slid out of view.
     */
    private boolean isActivityHidden = false;

    /**
     * Stays true while an entry slide animation runs, which blocks a second one from starting
     * until the end action clears it.
     */
    private boolean isAnimating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments must be read before parseArguments, which may replace contentId with the first
        // supplied video's id. playingModel is built after that, so it sees the final contentId.
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundleArguments();
        feedId = GlobalArgs.getLong(bundle, "feedid");
        contentId = GlobalArgs.getString(bundle, "content_id");
        source = GlobalArgs.getString(bundle, "source");
        try {
            // The cast is inside try because the stored value may not be a HashMap. A failure is
            // logged and sceneContext stays null, which lets the JSON fallback below run.
            sceneContext = (HashMap<String, String>) GlobalArgs.getSerializable(bundle, "scene_context");
        } catch (Throwable e) {
            StatLog.error(e);
        }

        contentIdRead = GlobalArgs.getText(getBundleArguments(), "content_id_read");
        if (sceneContext == null) {
            try {
                sceneContext = JSON
                    .parseObject(GlobalArgs.getText(bundle, "scene_context_map_str"), HashMap.class);
            } catch (Exception e) {
                StatLog.error(e);
            }
        }
        commentId = GlobalArgs.getText(bundle, "comment_id");
        parseArguments();

        playingModel = new VideoPlayingModel(contentId, feedId, source, sceneContext);

        // When logging is enabled, dumps every bundle key and value, one per line, for debugging.
        if (StatLog.isLogEnabled()) {
            StringBuilder sb = new StringBuilder();
            for (String key : bundle.keySet()) {
                sb.append(key).append(" => ").append(bundle.get(key)).append("\n");
            }
            StatLog.debug("moment:videoDetail - bundle args:" + sb.toString());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_playing_frame, container, false);
    }

    @Override
    public void initViews() {
        // Worked example: a 1080 px wide screen gives videoHeight = 1080 * 9 / 16 = 607.5,
        // truncated to 607. A 1920 px screen with a 60 px status bar gives maxVideoHeight = (1920
        // - 60) * 0.7 = 1302.
        screenWidth = ScreenUtil.getScreenWidth();
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        maxVideoHeight = (int) ((ScreenUtil.getScreenHeight() - statusBarHeight) * 0.7);
        videoHeight = (int) (screenWidth * 9.0f / 16.0f);

        stateView = (NGStateView) findView(R.id.state_view);
        // The empty-state button and the error retry both call loadPlayingData again. Repeated
        // taps are ignored while isRequesting is true.
        stateView.getEmptyStateView().setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPlayingData();
            }
        });
        stateView.setOnErrorToRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPlayingData();
            }
        });

        resizeVideoLayout = (FrameLayout) findView(R.id.resize_video_ly);
        videoView = (VideoPlayingVideoView) findView(R.id.resize_video);
        videoView.setVideoPlayingListener(this);
        statusView = findView(R.id.status_view);
        // Each time playback starts, the five-second notification is scheduled.
        videoView.setSimpleMediaPlayerCallback(new SimpleMediaPlayerCallback() {
            @Override public void onVideoStart() {
                scheduleFiveSecondNotify();
            }
        });

        // The cast assumes the status view sits in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
        lp.height = statusBarHeight;
        statusView.setLayoutParams(lp);

        videoContainer = (FrameLayout) findView(R.id.fl_video_container);
        videoViewContainer = (FrameLayout) findView(R.id.video_view);
        activityImage = (NGImageView) findView(R.id.small_image_ad);
        likeAnimView = (RTLottieAnimationView) findViewWithBase(R.id.lt_like_yx);

        // The toolbar and app bar must be found before loadPlayingData, because its callback
        // reaches playDetail, which uses appBarLayout.
        initToolBar();

        loadPlayingData();
    }

    private void initToolBar() {
        toolBar = (ToolBar) findView(R.id.tool_bar);
        // Back goes through goBack, so it leaves full screen first. The more icon opens the share
        // dialog, and the bar starts fully transparent.
        toolBar.setMoreVisible(true).setMoreIcon(R.mipmap.ng_navbar_more_video_icon).setOnItemClickListener(new ToolBar.OnItemClickListener() {
                @Override
                public void onBackClick() {
                    goBack();
                }

                @Override
                public void onMoreClick() {
                    onShareButtonClick();
                }
            }).setBackgroundAlpha(0f);

        collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.collapse_toolbar);
        // Posted so the minimum height is applied once the toolbar is attached, with videoHeight
        // already computed above.
        collapsingToolbar.post(new Runnable() {
            @Override
            public void run() {
                collapsingToolbar.setMinimumHeight(videoHeight);
            }
        });

        appBarLayout = (AppBarLayout) findView(R.id.appbar);

       appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
           @Override
           public void onOffsetChanged(AppBarLayout layout, int offset) {
               // Updated before the early returns, so it tracks every offset, including those for
               // horizontal videos.
               isAppBarExpanded = offset == 0;
               // Repeated offsets are skipped. lastOffset is a float, so the int offset is
               // compared after widening.
               if (lastOffset == offset) {
                   return;
               }

               // Horizontal videos keep their fixed 16:9 height; only vertical videos follow the
               // collapse.
               if (isHorizontal || videoView == null) {
                   return;
               }

               lastOffset = offset;

               if (initialVideoHeight == 0) {
                   initialVideoHeight = videoView.getHeight();
                  return;
               }

               // 竖屏视频随 AppBar 折叠调整高度
               FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
               // The video height tracks the app bar's bottom edge. For example, when the bar has
               // collapsed so its bottom is at 900 px, the video becomes full width and 900 px
               // tall.
               layoutParams.height = appBarLayout.getBottom();
               videoView.updateVideoSize(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height);
           }
       });
    }

    private float lastOffset;

    public boolean recommendFlag;

    /**
     * Returns without changing anything for a null detail or one without video. The refresh
     * notifications go out even when no suitable resource is found.
     */
    private void playDetail(ContentDetail detail, String from) {
        if (detail == null || detail.video == null) {
            return;
        }
        currentDetail = detail;
        currentContentId = detail.contentId;

        final VideoResource resource = detail.video.getSuitableVideoResource();
        if (resource != null) {
            videoView.setFrom(from);
            videoView.setData(detail);
            // Sizing is posted so it runs after setData. A collapsed app bar is re-expanded
            // without animation so the new video is fully visible.
            videoView.post(new Runnable() {
                @Override
                public void run() {
                    adjustVideoSize(resource);
                    if (!isAppBarExpanded) {
                        appBarLayout.setExpanded(true, false);
                    }
                }
            });
        }

        notifyPlayingInfoRefresh();
        notifyPersonalRefresh();
    }

    /**
     * Horizontal videos get videoHeight on both the wrapper and the video view. Vertical ones get
     * min(maxVideoHeight, source height). With maxVideoHeight 1302, a 720x1280 source gets 1280
     * px, and a 1080x1920 source is capped at 1302. aspectRatio becomes 720 / 1280 = 0.5625 in the
     * first case.
     */
    private void adjustVideoSize(VideoResource resource) {
        if (resource.isHorizontalVideo()) {
            isHorizontal = true;
            FrameLayout.LayoutParams vvLp = (FrameLayout.LayoutParams) resizeVideoLayout.getLayoutParams();
            vvLp.height = videoHeight;
            resizeVideoLayout.setLayoutParams(vvLp);

            FrameLayout.LayoutParams svLp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            svLp.height = videoHeight;
            videoView.setLayoutParams(svLp);
            videoView.updateVideoSize(ViewGroup.LayoutParams.MATCH_PARENT, vvLp.height);
        } else {
            isHorizontal = false;
            aspectRatio = ((float) resource.width) / resource.height;

            int targetHeight = Math.min(maxVideoHeight, resource.height);

            FrameLayout.LayoutParams vvLp = (FrameLayout.LayoutParams) resizeVideoLayout.getLayoutParams();
            vvLp.height = targetHeight;
            resizeVideoLayout.setLayoutParams(vvLp);

            FrameLayout.LayoutParams svLp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            svLp.height = targetHeight;
            videoView.setLayoutParams(svLp);
            videoView.updateVideoSize(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight);
        }
    }

    private void updateNextDetail(ContentDetail next) {
        if (videoView != null) {
            videoView.setNextContentDetail(next);
        }
    }

    /**
     * The equality check is by reference, so the same instance is not replayed. The order matters:
     * the pending five-second post is cancelled, then the detail plays and is removed from
     * relatedList. Only after that removal is the first remaining item handed over as next, then
     * the activity entry is refreshed.
     */
    private void changeDetail(ContentDetail detail, String from) {
        if (detail == null || currentDetail == detail) {
            return;
        }
        cancelFiveSecondNotify();
        playDetail(detail, from);
        removeRelated(detail);
        updateNextDetail(getFirstRelated());
        updateActivityInfo(detail);
    }

    /**
     * Returns null for a missing or empty list, which callers pass on as "no next video".
     */
    private ContentDetail getFirstRelated() {
        if (relatedList == null || relatedList.isEmpty()) {
            return null;
        }
        return relatedList.get(0);
    }

    private void removeRelated(ContentDetail detail) {
        // List.remove matches with equals. The removal notification is sent only when an element
        // was actually removed.
        if (relatedList != null && relatedList.remove(detail)) {
            EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("notify_remove_related_video_change",
                new BundleBuilder().put("content_id", detail.contentId).create()));
        }
    }

    /**
     * Broadcasts the author's ucid so listeners can refresh the author's info; nothing is sent
     * when the detail has no user.
     */
    private void notifyPersonalRefresh() {
        if (currentDetail != null && currentDetail.user != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("ucid", currentDetail.user.ucid);
            EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("notify_video_personal_refresh", bundle));
        }
    }

    /**
     * Broadcasts the whole playing detail as a parcelable under "content_detail".
     */
    private void notifyPlayingInfoRefresh() {
        if (currentDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("content_detail", currentDetail);
            EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("notify_playing_video_info_refresh", bundle));
        }
    }

    /**
     * 添加评论列表Fragment
     */
    private void addCommentFragment(ContentDetail detail) {
        // The fragment gets this fragment as its data source, so it can ask for related,
        // recommended and next videos. It replaces anything already in fragment_container.
        commentFragment = new VideoCommentListFragment();
        commentFragment.setRelatedVideoDataSource(this);
        commentFragment.setBundleArguments(new BundleBuilder()
            .put("content_detail", detail)
            .put("content_id", contentId)
            .put("comment_id", commentId)
            .create());

        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, commentFragment).commit();
    }

    private void loadPlayingData() {
        // isRequesting is shared with the recommend, load-more and refresh paths, so a call made
        // while any of them runs is dropped.
        if (isRequesting) {
            return;
        }

        isRequesting = true;
        showLoading();
        playingModel.load(true, new ListDataCallback<VideoPlayingResult, Bundle>() {
            @Override
            public void onSuccess(VideoPlayingResult resp, Bundle extra) {
                // The flag is cleared before the isAdded check, so a response that arrives after
                // the fragment is detached still unblocks later requests.
                isRequesting = false;

                if (!isAdded()) {
                    return;
                }

                // isAlgorithmRec is only ever set to true here, so it stays true for the rest of
                // the fragment's life once any response is algorithmic.
                if (VideoPlayingResult.SCENETYPE_ALGORITHM_REC == resp.sceneType) { //算法推荐
                    isAlgorithmRec = true;
                }

                List<ContentDetail> content = resp.list;
                // Worked cases: a response [A, B, C] plays A, leaves relatedList as [B, C], and
                // sets B as next. An empty response with launch videos [X, ...] plays X and keeps
                // the empty list. The empty page shows only when both lists are empty.
                if (content.isEmpty() && videoFlowList.isEmpty()) {
                    showEmpty();
                } else {
                    showContentState();
                    relatedList = content;
                    ContentDetail detail = content.isEmpty() ? videoFlowList.get(0).contentDetail : relatedList.get(0);
                    changeDetail(detail, ResizeVideoView.FROM_DEFAULT);
                    // The first load creates the comment fragment using currentDetail, which
                    // changeDetail has just set. Later loads, such as retries, only push the new
                    // detail into it.
                    if (null == commentFragment) { // 首次加载
                        addCommentFragment(currentDetail);
                        // 完成评论列表的加载后，设置推荐视频是列表：相关 or 推荐
                        commentFragment.setSceneType(resp.sceneType);
                        if (null != relatedList) {
                            relatedList.isEmpty();
                        }
                    } else {
                        commentFragment.updateContentDetail(detail);
                        // 每次更新全文播放列表后，设置推荐视频是：相关 or 推荐
                        commentFragment.setSceneType(resp.sceneType);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                isRequesting = false;

                if (!isAdded()) {
                    return;
                }

                // When the launch arguments already supplied videos, a load failure shows no error
                // page and plays the first supplied video instead.
                if (videoFlowList.isEmpty()) {
                    showError(errorCode, errorMsg);
                } else {
                    showContentState();
                    // relatedList is left as it was, so getNextDetail returns whatever it held
                    // before, or null on a first load.
                    changeDetail(videoFlowList.get(0).contentDetail, ResizeVideoView.FROM_DEFAULT);
                }
            }
        });
    }

    /**
     * Recreated on every loadRecommendData call with no content id, feed id 0 and the recommend
     * scene code. loadMoreRecommend pages it, so loadRecommended must run before loadMore.
     */
    private VideoPlayingModel recommendModel;
    /**
     * Filled only when a recommend load finishes without a callback while the comment fragment
     * exists.
     */
    public List<ContentDetail> pendingRelatedList;
    public boolean isAlgorithmRec;

    /**
     * An empty or null result reaches neither the callback nor pendingRelatedList. This success
     * path has no isAdded check.
     */
    private void loadRecommendData(final ListDataCallback callback) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        isRecommendRequest = true;

        recommendModel = new VideoPlayingModel(null, 0L, MomentSceneCode.SCENECODE_VIDEO_PLAYING_REC, null);
        recommendModel.load(false, new ListDataCallback<VideoPlayingResult, Bundle>() {
            @Override
            public void onSuccess(VideoPlayingResult resp, Bundle extra) {
                isRequesting = false;
                List<ContentDetail> content = resp.list;

                if (content != null && !content.isEmpty()) {
                    if (callback != null) {
                        callback.onSuccess(resp, extra);
                    } else {
                        if (commentFragment != null) {
                            pendingRelatedList = resp.list;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                isRequesting = false;
                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Pages the recommend model. A failure only clears the flag and is not reported to the
     * callback.
     */
    private void loadMoreRecommend(final ListDataCallback callback) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        recommendModel.loadNext(new ListDataCallback<VideoPlayingResult, Bundle>() {
            @Override
            public void onSuccess(VideoPlayingResult resp, Bundle extra) {
                isRequesting = false;

                if (!isAdded()) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(resp, extra);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                isRequesting = false;
            }
        });
    }

    /**
     * 显示页面内容
     */
    public void showContentState() {
        stateView.setState(NGStateView.ContentState.CONTENT);
    }

    /**
     * 显示空页面
     */
    public void showEmpty() {
        stateView.setState(NGStateView.ContentState.EMPTY);
    }

    /**
     * 显示错误页面
     *
     * @param errorMsg  页面显示的错误信息
     * @param errorCode 错误码，可用于具体的错误响应
     */
    public void showError(String errorCode, String errorMsg) {
        stateView.setState(NGStateView.ContentState.ERROR);
        // An empty message keeps whatever tip text the state view already has.
        if (!TextUtils.isEmpty(errorMsg)) {
            stateView.setTipText(errorMsg);
        }
    }

    /**
     * 显示加载中页面
     */
    public void showLoading() {
        stateView.setState(NGStateView.ContentState.LOADING);
    }

    /**
     * 顶部更多按钮：弹出分享
     */
    public void onShareButtonClick() {
        // Share type 1 is used for the toolbar button. The click event records "qp" when the video
        // view's screen type is 1 and "pt" otherwise.
        showShareDialog(1, "dbgd");
        if (videoView != null) {
            StatEvent.of("block_click")
                .put("column_name", "dbgd")
                .put("column_element_name", 1 == videoView.getScreenType() ? "qp" : "pt")
                .send();
        }
    }

    private int statusBarHeight;

    /**
     * currentDetail is captured in a final local, so every share event reports the detail the
     * dialog opened with even if playback switches meanwhile. A null columnName is reported as
     * "dbgd". Nothing opens without a current detail.
     */
    public void showShareDialog(int shareType, final String columnName) {
        if (currentDetail != null) {
            final ContentDetail detail = currentDetail;
            new VideoShareDialog(getActivity(), detail, shareType, videoView, new ShareActionListener() {
                @Override
                public void onShareShow() {
                    StatEvent.of("share_show")
                        .put(buildStatParams(detail))
                        .put("column_name", columnName == null ? "dbgd" : columnName)
                        .put("k5", "sp")
                        .send();
                }

                @Override
                public void onShareClick(String platform) {
                    StatEvent.of("btn_share")
                        .put("column_element_name", platform)
                        .put("column_name", columnName == null ? "dbgd" : columnName)
                        .put(buildStatParams(detail))
                        .put("k5", "sp")
                        .send();
                }

                @Override
                public void onShareSuccess(String platform, Boolean share) {
                    StatEvent.of("btn_share_success")
                        .put("column_element_name", platform)
                        .put("column_name", columnName == null ? "dbgd" : columnName)
                        .put(buildStatParams(detail))
                        .put("sucess", share ? "1" : "0")
                        .put("k5", "sp")
                        .send();
                }
            }).show();
        }
    }

    /**
     * Only available fields are added. For example, a detail with topics [7], no board and game id
     * 0 yields just content_id and topic_id "7".
     */
    public HashMap<String, String> buildStatParams(ContentDetail detail) {
        HashMap<String, String> params = new HashMap<>();
        if (detail != null) {
            params.put("content_id", detail.contentId);
            if (detail.topicList != null && !detail.topicList.isEmpty()) {
                params.put("topic_id", "" + detail.topicList.get(0).topicId);
            }

            if (detail.board != null) {
                params.put("forum_id", "" + detail.board.boardId);
            }

            if (detail.getGameId() != 0) {
                params.put("game_id", "" + detail.getGameId());
            }
        }
        return params;
    }

    @Override
    public void onNotify(EventMessage message) {
        super.onNotify(message);
        // Only the switch branch checks for a null bundle. The video view's mask is switched on
        // before the new detail plays.
        if ("notify_playing_video_change".equals(message.name)) { //切换播放视频
            if (message.bundle != null) {
                ContentDetail detail = message.bundle.getParcelable("content_detail");
                String from = message.bundle.getString("from");
                if (videoView != null) {
                    videoView.setMaskSwitch(true);
                }
                changeDetail(detail, from);
            }
        } else if ("notify_show_share_view".equals(message.name)) {
            ContentDetail detail = message.bundle.getParcelable("content_detail");
            // The share dialog opens with type 0 only when the message names the video that is
            // playing now.
            if (currentDetail != null && detail != null && TextUtils.equals(detail.contentId, currentDetail.contentId)) {
                showShareDialog(0, "hdan");
            }
        } else if ("notify_play_anim".equals(message.name)) {
            // The like animation plays only while the page is in the foreground. Any running one
            // is cancelled first, then a new one starts at the given coordinates.
            if (isForeground()) {
                cancelLikeAnimation();
                playLikeAnimation(GlobalArgs.getInt(message.bundle, "left"), GlobalArgs.getInt(message.bundle, "top"));
            }
        } else if ("notify_open_comment".equals(message.name)) {
            String contentId = message.bundle.getString("content_id");
            // Scrolls only when the request is for the video that is playing now.
            if (currentDetail != null && TextUtils.equals(contentId, currentDetail.contentId)) {
                scrollToComments();
            }
        }
    }

    private void scrollToComments() {
        // The app bar collapses with animation, and 100 ms later the comment fragment scrolls to
        // its list.
        appBarLayout.setExpanded(false, true);
        appBarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentFragment != null) {
                    commentFragment.scrollToCommentList();
                }
            }
        }, 100);
    }

    @Override protected boolean isParent() {
        return true;
    }

    /**
     * A parcelable "content_list" takes priority; the "content_list_str" JSON is parsed only when
     * it is absent. Every item is wrapped with the "firstload" tag. videoFlowList is non-null
     * whenever arguments exist, and contentId becomes the first item's id.
     */
    private void parseArguments() {
        Bundle bundle = getBundleArguments();
        if (bundle == null) {
            return;
        }

        List<ContentDetail> contentList = bundle.getParcelableArrayList("content_list");
        List<VideoFlowInfoWrapper> flowList = new ArrayList<>();
        if (contentList == null) {
            String contentListStr = GlobalArgs.getText(bundle, "content_list_str");
            if (!TextUtils.isEmpty(contentListStr)) {
                try {
                    contentList = JSON.parseArray(contentListStr, ContentDetail.class);
                } catch (Exception e) {
                    StatLog.error(e);
                }
            }
        }

        if (contentList != null && !contentList.isEmpty()) {
            contentId = contentList.get(0).contentId;
            for (ContentDetail contentDetail : contentList) {
                flowList.add(new VideoFlowInfoWrapper(contentDetail, "firstload"));
            }
        }
        videoFlowList = flowList;
        // A negative index is clamped to 0.
        index = GlobalArgs.getInt(bundle, "index");
        if (index < 0) {
            index = 0;
        }

        if (videoFlowList != null && !videoFlowList.isEmpty()) {
            contentId = videoFlowList.get(0).contentDetail.contentId;
        }
    }

    @Override
    public void refreshRelatedVideos(final ListDataCallback callback) {
        // When there is no next page or another request is running, the method returns without
        // calling the callback at all.
        if (!playingModel.hasNext()) {
            return;
        }

        if (isRequesting) {
            return;
        }
        isRequesting = true;

        playingModel.loadNext(new ListDataCallback<VideoPlayingResult, Bundle>() {
            @Override
            public void onSuccess(VideoPlayingResult resp, Bundle extra) {
                isRequesting = false;

                if (!isAdded()) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(resp, extra);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                isRequesting = false;

                if (!isAdded()) {
                    return;
                }

                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void loadRecommended(ListDataCallback callback) {
        loadRecommendData(callback);
    }

    @Override
    public void loadMore(ListDataCallback callback) {
        loadMoreRecommend(callback);
    }

    /**
     * 标记 5s 已经通知过
     */
    private static final String KEY_FIRST_5S = "prefs_key_video_first_5s";

    private void updateActivityInfo(ContentDetail detail) {
        // Hides the previous video's entry before the new fetch, so it never shows against another
        // video.
        activityImage.setVisibility(View.GONE);
        loadActivity(detail);
    }

    /**
     * 加载小站点信息
     */
    private void loadActivity(ContentDetail detail) {
        if (detail == null) {
            return;
        }

        // The result is stored whatever it contains, then cleared again when it has no activity.
        playingModel.fetchActivity(detail.contentId, new DataCallback<VideoActivityListResp>() {
            @Override public void onSuccess(VideoActivityListResp result) {
                activityResp = result;
                if (result != null && result.hasActivity) {
                    showActivityEntry(result);
                } else {
                    activityResp = null;
                    activityDetail = null;
                }
            }

            @Override public void onFailure(String errorCode, String errorMessage) {
                activityResp = null;
                activityDetail = null;
            }
        });
    }

    private void showActivityEntry(VideoActivityListResp result) {
        if (result == null || result.list == null || result.list.isEmpty()) {
            return;
        }

        // Only the first activity is shown.
        activityDetail = result.list.get(0);
        if (activityDetail == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Start and end times are compared directly with System.currentTimeMillis(). Outside that
        // window, and when the icon URL is empty, the entry stays hidden.
        if (currentTime < activityDetail.activityStartTime || currentTime > activityDetail.activityEndTime) {
            StatLog.info("not show time");
            return;
        }

        if (!TextUtils.isEmpty(activityDetail.smallActivityIconUrl)) {
            activityImage.setVisibility(View.VISIBLE);
            activityImage.setImageURL(activityDetail.smallActivityIconUrl);
            activityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activityDetail != null) {
                        StatEvent.of("block_click").put("column_name", "gg").put("k1", activityDetail.id)
                                .put(buildStatParams(currentDetail)).send();
                        PageRouter.navigate(activityDetail.activityUrl);
                    }
                }
            });
            StatEvent.of("block_show").put("column_name", "gg").put("k1", activityDetail.id)
                    .put(buildStatParams(currentDetail)).send();
        }
    }

    /**
     * Nothing happens unless the entry is visible. dy is compared with SCROLL_STATE_IDLE, which is
     * 0. A dy of 0 slides the entry back and fades it in; any other value slides it 76 dp right
     * and fades it out over 300 ms.
     */
    @Override public void onListScrolled(RecyclerView recyclerView, int dy) {
        if (activityImage.getVisibility() != View.VISIBLE) {
            return;
        }

        if (dy == RecyclerView.SCROLL_STATE_IDLE) {
            // The state flags change only in the end action, so repeated scroll events during an
            // animation are ignored.
            if (!isAnimating && isActivityHidden) {
                isAnimating = true;
                activityImage.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                isAnimating = false;
                                isActivityHidden = false;
                            }
                        })
                        .start();
            }
        } else {
            if (!isAnimating && !isActivityHidden) {
                isAnimating = true;
                activityImage.animate()
                        .translationX(DensityUtil.dpToPx(getContext(), 76f))
                        .alpha(0)
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                isAnimating = false;
                                isActivityHidden = true;
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes affect what
     * getNextDetail returns.
     */
    @Override public List<ContentDetail> getRelatedList() {
        return relatedList;
    }

    /**
     * Replaces the reference outright; the next changeDetail removes the playing item from this
     * new list.
     */
    @Override public void setRelatedList(List<ContentDetail> detailList) {
        relatedList = detailList;
    }

    @Override public ContentDetail getCurrentDetail() {
        return currentDetail;
    }

    @Override
    public boolean goBack() {
        // Screen type 1 is treated as full screen. Back leaves it and consumes the event instead
        // of closing the page.
        if (videoView != null && videoView.getScreenType() == 1) {
            videoView.exitFullScreen();
            return true;
        }
        return super.goBack();
    }

    /**
     * fragment切回来的时候
     */
    @Override protected void onForeground() {
        // Notifications are registered on every return to the foreground and removed in
        // onBackground, so events are handled only while the page is visible. Playback resumes
        // only when a URL has been set.
        super.onForeground();
        registerNotifications();
        if (videoView != null && videoView.getVideoUrl() != null) {
            videoView.resumeVideo(false);
        }
    }

    @Override protected void onBackground() {
        // Pauses playback, drops the pending five-second post, stops listening for events and
        // stops any like animation.
        super.onBackground();
        if (videoView != null) {
            videoView.pauseVideo();
            videoView.onPageBackground();
        }
        cancelFiveSecondNotify();
        unregisterNotifications();
        cancelLikeAnimation();
    }

    private void registerNotifications() {
        EventCenter.getInstance().getEnvironment().registerNotification("notify_playing_video_change", this);
        EventCenter.getInstance().getEnvironment().registerNotification("notify_show_share_view", this);
        EventCenter.getInstance().getEnvironment().registerNotification("notify_open_comment", this);
        EventCenter.getInstance().getEnvironment().registerNotification("notify_play_anim", this);
    }

    private void unregisterNotifications() {
        EventCenter.getInstance().getEnvironment().unregisterNotification("notify_playing_video_change", this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("notify_show_share_view", this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("notify_open_comment", this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("notify_play_anim", this);
    }

    /**
     * Detaches itself when the animation ends or is cancelled and hides the view, so repeated
     * plays do not stack listeners.
     */
    private Animator.AnimatorListener likeAnimListener = new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {

        }

        @Override public void onAnimationEnd(Animator animation) {
            likeAnimView.cancelAnimation();
            likeAnimView.setVisibility(View.GONE);
            likeAnimView.removeAnimatorListener(this);
        }

        @Override public void onAnimationCancel(Animator animation) {
            likeAnimView.setVisibility(View.GONE);
            likeAnimView.removeAnimatorListener(this);
        }

        @Override public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Worked example at density 3: left 300 gives 300 - 150 = 150. Top 300 gives 300 - 420 = -120,
     * so top falls back to half the display height minus 240. Any coordinate at or below 0 falls
     * back to the centre minus 80 dp.
     */
    private void playLikeAnimation(int left, int top) {
        if (likeAnimView != null) {
            likeAnimView.setVisibility(View.VISIBLE);
            likeAnimView.loop(false);
            likeAnimView.cancelAnimation();
            likeAnimView.setAnimation("lottie/ng_like_mascot.json");
            likeAnimView.addAnimatorListener(likeAnimListener);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) likeAnimView.getLayoutParams();
            int targetLeft = left - DensityUtil.dpToPx(getContext(), 50.0F);
            int targetTop = top - DensityUtil.dpToPx(getContext(), 140.0F);
            if (targetLeft <= 0) {
                targetLeft = ScreenUtil.getDisplayWidth() / 2 - DensityUtil.dpToPx(getContext(), 80.0F);
            }
            if (targetTop <= 0) {
                targetTop = ScreenUtil.getDisplayHeight() / 2 - DensityUtil.dpToPx(getContext(), 80.0F);
            }
            lp.leftMargin = targetLeft;
            lp.topMargin = targetTop;
            likeAnimView.requestLayout();
            likeAnimView.playAnimation();
        }
    }

    private void cancelLikeAnimation() {
        if (likeAnimView != null) {
            likeAnimView.cancelAnimation();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player when the fragment is destroyed.
            videoView.releasePlayer();
        }
    }

    /**
     * 播放5秒后发出通知
     */
    private Runnable fiveSecondRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ContentDetailUtils.isDetailEmpty(currentDetail)) {
                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("notify_play_5s", new Bundle()));
            }
        }
    };

    private void scheduleFiveSecondNotify() {
        if (videoView != null) {
            if (!PrefStorage.getInstance().getBoolean(KEY_FIRST_5S, true)) {
                // Posted on the video view, so cancelFiveSecondNotify can remove it through the
                // same view.
                videoView.postDelayed(fiveSecondRunnable, 5000);
            } else {
                PrefStorage.getInstance().putBoolean(KEY_FIRST_5S, false);
            }
        }
    }

    /**
     * Called when the detail changes and when the page goes to the background, so the notification
     * fires only after five seconds of one video in the foreground.
     */
    private void cancelFiveSecondNotify() {
        if (videoView != null) {
            videoView.removeCallbacks(fiveSecondRunnable);
        }
    }

    @Override public void onPlayingStateChanged(boolean playing) {

    }

    /**
     * Lets the video view ask for the video that follows; this is the first remaining related
     * item, or null.
     */
    @Override public ContentDetail getNextDetail() {
        return getFirstRelated();
    }

    @Override public VideoPlayingFrameFragment getFragment() {
        return this;
    }

    @Override
    public String getPageName() {
        // Page name "detail_sp", returned for this page.
        return "detail_sp";
    }

}
