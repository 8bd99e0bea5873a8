/*
 * Holds what the recommendation list's view holders share: the bound item, a source tag for
 * statistics, a download tracker and an optional fly animation helper. Subclasses call bindData
 * through super so data is set before they read it. It also provides a two-stage animation that
 * fades the shown game out and back in, opens a game's detail page with statistics attached, and
 * reports recommendation shows and clicks to the stat tracker.
 */
package cn.brivovia.library.uilib.generic.download;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Recommend;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.home.main.home.view.DownloadTracker;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.generic.model.RecommendItem;
import cn.brivovia.library.util.SizeFormatter;

public abstract class RecommendBaseHolder<M extends RecommendItem> extends BaseViewHolder<M> {

    /**
     * Item bound last; null until bindData runs, and read by click listeners when the event
     * happens.
     */
    public M data;
    /**
     * Tag written into statistics; both constructors overwrite the empty default with the caller's
     * value.
     */
    protected String sourceTag = "";

    public RecommendBaseHolder(View itemView, String sourceTag) {
        super(itemView);
        this.sourceTag = sourceTag;
    }

    public RecommendBaseHolder(ViewGroup parent, int layoutResID, String sourceTag) {
        super(parent, layoutResID);
        this.sourceTag = sourceTag;

    }

    /** Where the row's game icon flies when its download starts (null until the list has one). */
    protected cn.brivovia.gamemanager.home.main.home.view.FlyAnimationHelper flyAnimationHelper;

    public void setFlyAnimationHelper(cn.brivovia.gamemanager.home.main.home.view.FlyAnimationHelper helper) {
        this.flyAnimationHelper = helper;
    }

    @Override
    public void bindData(M data) {
        this.data = data;
    }

    /**
     * Empty hook; the adapter calls onAttached when a holder's view attaches and reset when it
     * detaches, and subclasses override these.
     */
    @Override
    public void onAttached() {

    }

    @Override
    public void reset() {

    }

    /**
     * Two 400 ms stages run one after the other. First the icon fades to 0.05 while sliding from 5
     * dp below to 5 dp above, and both texts fade out. Then the icon fades in from 0.1 and slides
     * back through +5 dp to 0 while the texts fade in. The callback hangs on the first stage only,
     * so new data is bound while the views are hidden.
     */
    public final void playSwitchAnimation(NGImageView iconView, TextView titleText, TextView descText, AnimationEndCallback callback) {
        float dis = SizeFormatter.dpToPx(itemView.getContext(), 5.0F);
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        com.nineoldandroids.animation.AnimatorSet animatorSet1 = new com.nineoldandroids.animation.AnimatorSet();
        com.nineoldandroids.animation.Animator alphaAnim1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(iconView, "alpha", new float[]{1.0F, 0.05F});
        com.nineoldandroids.animation.Animator tranAnim1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(iconView, "translationY", new float[]{dis, -dis});

        com.nineoldandroids.animation.Animator titleAlphaAnim1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(titleText, "alpha", new float[]{1.0F, 0.0F});
        com.nineoldandroids.animation.Animator descAlphaAnim1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(descText, "alpha", new float[]{1.0F, 0.0F});

        animatorSet1.playTogether(alphaAnim1, tranAnim1, titleAlphaAnim1, descAlphaAnim1);
        animatorSet1.setDuration(400L);
        animatorSet1.addListener(new AnimatorEndListener(this, callback));

        com.nineoldandroids.animation.AnimatorSet animatorSet2 = new com.nineoldandroids.animation.AnimatorSet();
        com.nineoldandroids.animation.Animator alphaAnim2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(iconView, "alpha", new float[]{0.1F, 1.0F});
        com.nineoldandroids.animation.Animator tranAnim2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(iconView, "translationY", new float[]{-dis, dis, 0.0F});

        com.nineoldandroids.animation.Animator titleAlphaAnim2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(titleText, "alpha", new float[]{0.0F, 1.0F});
        com.nineoldandroids.animation.Animator descAlphaAnim2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(descText, "alpha", new float[]{0.0F, 1.0F});

        animatorSet2.playTogether(alphaAnim2, tranAnim2, titleAlphaAnim2, descAlphaAnim2);
        animatorSet2.setDuration(400L);

        animatorSet.playSequentially(animatorSet1, animatorSet2);
        animatorSet.start();
    }

    public interface AnimationEndCallback {
        void onFinished();
    }

    /**
     * 设置游戏下载点击的回调监听
     */
    public final void setListener(DownloadTracker listener) {
        this.listener = listener;
    }

    /**
     * 据wrapper打开游戏详情
     */
    protected final void openGameDetail(DownLoadItemDataWrapper wrapper) {
        // Returns without effect for a null wrapper or when no environment exists. Otherwise it
        // builds a detail stat and a recommendation click stat, adds the recommendation id to the
        // bundle when present, opens the native detail page, then records recsys_click with that
        // id or an empty string.
        if (wrapper == null) {
            return;
        }

        if (EventCenter.getInstance().getEnvironment() == null) {
            return;
        }

        StatInfo statInfo = new StatInfo();
        statInfo.action = "detail_game";
        statInfo.a1 = sourceTag;
        statInfo.a2 = wrapper.getGameIdStr();

        StatInfo recStatInfo = new StatInfo();
        recStatInfo.action = "rec_click";
        recStatInfo.a1 = "zxgl";
        recStatInfo.a2 = wrapper.getGameIdStr();

        Bundle bundle = GameDetailArgs.createBundle(wrapper.getGameId(), null, null,
                statInfo, recStatInfo, null);
        if (wrapper.getGame().recommend != null) {
            bundle.putString("rec_id", wrapper.getGame().recommend.recId);
        }
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
        String recId = "";
        if (wrapper.getGame() != null && wrapper.getGame().recommend != null) {
            Recommend recommend = wrapper.getGame().recommend;
            recId = recommend.recId;
        }
        StatTracker.getInstance().addStat("recsys_click", recId);
    }

    /**
     * 统计推荐游戏的曝光
     */
    public static void reportRecommendShow(DownLoadItemDataWrapper wrapper) {
        // Records recsys_show with the recommendation id, or an empty id when the game has no
        // recommendation; a null wrapper records nothing.
        if (wrapper != null) {
            Recommend recommend = wrapper.getGame().recommend;
            String recId = recommend == null ? "" : recommend.recId;
            StatTracker.getInstance().addStat("recsys_show", recId);
        }
    }

    /**
     * 统计推荐游戏的点击
     */
    public static void reportRecommendClick(DownLoadItemDataWrapper wrapper) {
        // Unlike the show report, a click is recorded only when a recommendation exists.
        if (wrapper != null) {
            Recommend recommend = wrapper.getGame().recommend;
            if (recommend != null) {
                StatTracker.getInstance().addStat("recsys_click", recommend.recId);
            }
        }
    }

    /**
     * Tracker given through setListener; row download taps hand it the icon view when a download
     * starts.
     */
    public DownloadTracker listener;
}
