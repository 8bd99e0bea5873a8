/*
 * Renders one page of the looping home banner. createView inflates the page once, sizes it to a
 * 16:9 frame and prepares the image options. updateView then shows each banner's image and either
 * a game strip or a plain title strip. The same object listens for clicks on the frame and on
 * whichever strip is visible. onClick picks the main or sub url by view id, opens it and records
 * stats.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexBanner;
import cn.brivovia.gamemanager.home.index.view.cardstyle.CardViewHelper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.NGAnimatedImageView;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.generic.loopviewpager.LoopPageHolder;
import cn.brivovia.library.util.KeyboardUtil;
import cn.brivovia.library.util.TypefaceUtil;
import cn.brivovia.genericframework.basic.EventCenter;

public final class IndexBannerViewHolder implements View.OnClickListener, LoopPageHolder {

    /**
     * Built in createView and reused by every updateView, so createView must run first.
     */
    private ImageLoader.DisplayOptions imageOptions;
    private NGAnimatedImageView videoImage;

    private FrameLayout mainLayout;
    private CardView cardView;
    private TextView expertScore;
    private View scoreLayout;
    private NGImageView gameIcon;
    private TextView gameName;
    private TextView gameSlogan;
    private TextView notGameTitle;
    private TextView notGameSlogan;
    private View videoLayout;
    private View gameLayout;
    private View notGameLayout;
    private IndexBanner banner;
    private int position;
    private Context context;

    /**
     * Binds one banner; createView must already have run and banner must be non-null, as its
     * fields are read unchecked. banner and position are kept for onClick and openLink.
     */
    @Override
    public final void updateView(Context context, int position, Object data) {
        IndexBanner banner = (IndexBanner) data;
        this.position = position;
        this.banner = banner;
        mainLayout.setOnClickListener(this);
        // The tag joins the banner's hash code and its position as text; for example, hash 12345
        // at position 2 gives "123452".
        videoLayout.setTag(String.valueOf(banner.hashCode()) + position);

        // 只有第一个带动图的 banner 使用动图
        String imgUrl = banner.imgUrl;
        // BannerGifState.gifShown is read and set across all banner holders. Only the first bind
        // that meets a gifUrl gets the animated image; every later bind, even of that same banner,
        // uses imgUrl.
        if(!BannerGifState.gifShown && !TextUtils.isEmpty(banner.gifUrl)){
            imgUrl = banner.gifUrl;
            BannerGifState.gifShown = true;
        }
        videoImage.showImage(imgUrl, imageOptions);

        //没有游戏信息
        if (banner.downLoadItemDataWrapper == null) {
            gameLayout.setVisibility(View.GONE);
            notGameLayout.setVisibility(View.VISIBLE);
            notGameLayout.setOnClickListener(this);

            notGameTitle.setText(banner.title);
            notGameSlogan.setText(banner.solgan);
        } else {//有游戏信息
            gameLayout.setVisibility(View.VISIBLE);
            gameLayout.setOnClickListener(this);
            notGameLayout.setVisibility(View.GONE);

            gameIcon.loadSized(banner.downLoadItemDataWrapper.getAppIconUrl(), R.drawable.default_icon_9u);
            gameName.setText(banner.title);
            gameSlogan.setText(banner.solgan);

            // The score layout shows only when rightDisplayType is 2 and the expert score is
            // non-empty; the score text is set either way.
            boolean hasExpertScore = !TextUtils.isEmpty(banner.downLoadItemDataWrapper.getGame().getExpertScore());
            if (banner.rightDisplayType == 2 && hasExpertScore) {
                scoreLayout.setVisibility(View.VISIBLE);
            } else {
                scoreLayout.setVisibility(View.GONE);
            }

            expertScore.setTypeface(TypefaceUtil.Holder.getInstance().typeface);
            expertScore.setText(banner.downLoadItemDataWrapper.getGame().getExpertScore());//中心评分
        }
    }
    /**
     * Runs before any updateView; it keeps the context and looks up every view the binds use.
     */
    @Override
    public final View createView(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_index_banner_item, null);
        mainLayout = (FrameLayout) view.findViewById(R.id.flyt_banner_main);
        cardView = (CardView) view.findViewById(R.id.cv_banner_main);
        // Below level 21 this strips elevation, corners and margins; it pairs with the second
        // background chosen below.
        CardViewHelper.applyLegacyCardStyle(cardView);

        videoLayout = view.findViewById(R.id.video_main_ly);
        videoImage = (NGAnimatedImageView) view.findViewById(R.id.video_image);
        videoImage.setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewHelper.setAlpha(videoImage, 1.0f);
        //set main view size params
        int mainViewWidth = cn.brivovia.library.util.SizeFormatter.getScreenWidth(context) - KeyboardUtil.dpToPx(context, 29.0f);
        int mainViewHeight = mainViewWidth * 9 / 16;
        ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainViewHeight);
        mainLayout.setLayoutParams(param);

        if (Build.VERSION.SDK_INT < 21) {
            mainLayout.setBackgroundResource(R.drawable.index_banner_cardview_bg2);
        } else {
            mainLayout.setBackgroundResource(R.drawable.index_banner_cardview_bg1);
        }

        gameLayout = view.findViewById(R.id.include_banner_game);
        notGameLayout = view.findViewById(R.id.include_banner_not_game);
        gameIcon = (NGImageView) view.findViewById(R.id.iv_game_icon);
        gameName = (TextView) view.findViewById(R.id.tv_game_name);
        gameSlogan = (TextView) view.findViewById(R.id.tv_game_slogan);
        scoreLayout = view.findViewById(R.id.llyt_game_score);
        expertScore = (TextView) view.findViewById(R.id.tv_game_expert_score);
        notGameTitle = (TextView) view.findViewById(R.id.tv_not_game_title);
        notGameSlogan = (TextView) view.findViewById(R.id.tv_not_game_slogan);

        ImageLoader.DisplayOptions options = new ImageLoader.DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        options.loadingResId = R.drawable.corner_bg_f5f5f5_5;
        options.failResId = R.drawable.corner_bg_f5f5f5_5;
        options.stubResId = R.drawable.corner_bg_f5f5f5_5;
        imageOptions = options;
        return view;
    }

    /**
     * The frame opens banner.url and counts as a main-image click. Either strip opens
     * banner.subUrl and counts as a game click. An empty url, a missing banner or any other id
     * does nothing.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.flyt_banner_main) {//点击banner图
            if (banner != null && !TextUtils.isEmpty(banner.url)) {
                openLink(banner.url);
                reportBannerClick(banner, position, true);
            }
        } else if(id == R.id.include_banner_game || id == R.id.include_banner_not_game) {//点击子游戏
            if (banner != null && !TextUtils.isEmpty(banner.subUrl)) {
                openLink(banner.subUrl);
                reportBannerClick(banner, position, false);
            }
        }
    }

    /**
     * A page route containing pageType=game_detail opens the native game detail page. Its bundle
     * carries the game id (0 without game data), the position and both ad ids. Any other url goes
     * through PageRouter; a video feed url with game data first gets the game and ad ids appended.
     */
    private void openLink(String url) {
        //游戏详情
        if(PageRouter.isPageRoute(url) && url.contains("pageType=game_detail")){
            int gameId = 0;
            if(null != banner && null != banner.downLoadItemDataWrapper){
                gameId = banner.downLoadItemDataWrapper.getGameId();
            }
            Bundle bundle = GameDetailArgs.createBundle(gameId, "", "", "sy_jdt_new", String.valueOf(position), "", "sy_jdt_new", String.valueOf(banner.adpId), String.valueOf(banner.admId), "");
            EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);

        }else{

            if(url.contains("pageType=video_feed_flow") && null != banner.downLoadItemDataWrapper){
                StringBuilder sb = new StringBuilder(url);
                // The parameters are joined with &. For example, game 7, admId 3 and adpId 5
                // append &gameId=7&admId=3&adpId=5.
                sb.append("&gameId=").append(banner.downLoadItemDataWrapper.getGameId())
                        .append("&admId=").append(String.valueOf(banner.admId))
                        .append("&adpId=").append(String.valueOf(banner.adpId));
                url = sb.toString();
            }

            PageRouter.navigate(url);
        }
    }

    /**
     * Each click records an ad_click stat with the game id (0 without game data) and both ad ids.
     * It then records a btn_click stat whose tag separates main-image from game-strip clicks, with
     * the position as the extra value.
     */
    private static void reportBannerClick(IndexBanner banner, int position, boolean isMainBanner) {
        int gameId = 0;
        if (null != banner.downLoadItemDataWrapper) {
            gameId = banner.downLoadItemDataWrapper.getGameId();
        }
        StatTracker.getInstance().addStat("ad_click", "sy_jdt_new", String.valueOf(gameId), "", String.valueOf(banner.admId), String.valueOf(banner.adpId));
        if (isMainBanner) {
            StatTracker.getInstance().addStat("btn_click", "sy_jdt_new_tp", String.valueOf(gameId), "", new String[]{String.valueOf(position)});
        } else {
            StatTracker.getInstance().addStat("btn_click", "sy_jdt_new_yx", String.valueOf(gameId), "", new String[]{String.valueOf(position)});
        }
    }
}
