/*
 * Shows a game's big pictures in a looping ViewPager, with a blurred copy of the current picture
 * as the background, and moves that background in response to the steps passed to a(step) and to
 * b(). bind() installs the adapter, which pads the picture list with one extra page at each end;
 * the page-change listener maps pager positions back to picture indexes and snaps off the extra
 * pages once scrolling stops. Each loaded picture is blurred by a GaussBgTask run through
 * TaskExecutor and stored in blurCache under its original URL. The background takes a blur only
 * while isBgLoading is set and the blur belongs to currentPosition. animState decides how a(step)
 * reacts: 0 scales, 1 fades, 2 and 3 are resting states that switch to 0 and 1 on the next step,
 * and 4 makes steps do nothing. bind() must run before the pager pages, and onDetachedFromWindow()
 * frees the cached blurs.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.gamedetail.model.GameHeadHD;
import cn.brivovia.gamemanager.game.gamedetail.model.GameImage;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.CropBitmapDisplayer;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.generic.ControllableViewPager;
import cn.brivovia.library.uilib.generic.PageIndicator;

import in.srain.cube.views.ptr.TwoDomainsHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameHeadHdView extends RelativeLayout implements TwoDomainsHeader.a_2 {

    public GameHeadHD gameHead;
    public TextView infoTextView;
    public TextView subInfoTextView;
    public int hdState;
    /**
     * True while the background still waits for the current picture's blur. It is set by bind(),
     * by a page change that finds no cached blur and by detaching, and cleared once
     * GaussBgApplyRunnable shows a blur.
     */
    boolean isBgLoading;
    /**
     * When set, picture 0's page gets the video cover, and showControls() shows that cover only
     * while picture 0 is current.
     */
    public boolean hasVideo; // 第一个图片是一个视频
    /**
     * Index into gameHead.imgList, not the pager position, which is one higher for the real pages.
     */
    public int currentPosition;// 当前页
    public int headIndex;

    /**
     * video mask
     */
    private View videoCoverView;
    private TextView titleView;
    private PageIndicator pageIndicator;
    public ControllableViewPager mPager;
    ImageView backgroundImage;
    private HdImagePagerAdapter pagerAdapter;
    /**
     * Blurred backgrounds keyed by the picture's original URL. The map is created by the first
     * bind() that has pictures and kept across later binds; it stays null until then, a case
     * GaussBgApplyRunnable checks.
     */
    Map<String, CropBitmapDisplayer.CropBitmapDrawable> blurCache;
    private com.nineoldandroids.animation.ObjectAnimator scaleXAnimator;
    private com.nineoldandroids.animation.ObjectAnimator scaleYAnimator;
    private com.nineoldandroids.animation.AnimatorSet bigHeadAnimator;
    private ImageLoader.DisplayOptions displayOptions;
    /**
     * Starts at 0, so a freshly built header scales its background on each step; a(step), b() and
     * setHeadFaded() move it between states.
     */
    int animState;

    /**
     * Drops the pages the adapter holds and the background, recycles every cached blur whose
     * bitmap is still live, and empties the cache. isBgLoading is set so that a blur arriving
     * later for the current picture can be shown. Nothing happens if bind() never created an
     * adapter.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pagerAdapter != null) {
            pagerAdapter.recycledView = null;
            pagerAdapter.primaryView = null;
            backgroundImage.setImageDrawable(null);

            for (String key : blurCache.keySet()) {
                CropBitmapDisplayer.CropBitmapDrawable cropDrawable = blurCache.get(key);
                if (cropDrawable != null && !cropDrawable.isRecycledBitmap()) {
                    cropDrawable.getBitmap().recycle();
                }
            }
            blurCache.clear();
            isBgLoading = true;
        }
    }

    /**
     * Applies one step; the fading branch treats steps as running from 0 to 100. States 2 and 3
     * fall through into 0 and 1 after switching, so a single call both leaves the resting state
     * and applies the step. State 4 has no case, so steps are ignored while the reveal animation
     * runs.
     */
    @Override
    public final void a(int step) {
        switch (animState) {
            case 2: // FULLY_SHOW
                animState = 0; // 无论 onFrame 是否匹配下面的 case，都要更新 动画状态
            case 0: // GENERAL_SCALE
                if (step < 70) {
                    // The scale grows from 1 by step/350, and only below step 70: step 35 gives
                    // 385/350 = 1.1 and step 69 about 1.197. At step 70 and above, the last scale
                    // is kept.
                    float scale = (step + 350) / 350f;
                    ViewCompat.setScaleX(backgroundImage, scale);
                    ViewCompat.setScaleY(backgroundImage, scale);
                }
                break;
            case 3: // FULLY_HIDE
                animState = 1; // 同上
            case 1: // GENERAL_ALPHA
                // The alpha falls linearly with the step: step 40 gives 0.6 and step 100 gives 0.
                float alpha = (100 - step) * 0.01f;
                ViewCompat.setAlpha(backgroundImage, alpha);
                // At step 0 the background is fully shown and the state returns to 2, so the next
                // step goes through the scaling branch. Meanwhile the controls are hidden and
                // paging is turned off.
                if (step == 0) {
                    setHeadFaded(false);

                    titleView.setVisibility(GONE);
                    infoTextView.setVisibility(GONE);
                    subInfoTextView.setVisibility(GONE);
                    pageIndicator.setVisibility(GONE);
                    mPager.touchEnabled = false;
                    if (videoCoverView != null) {
                        videoCoverView.setVisibility(GONE);
                    }
                }
                // At step 100 the background is gone, state 3 is recorded and the picture controls
                // come back.
                if (step == 100) {
                    setHeadFaded(true);
                    showControls();
                }
                break;
        }
    }

    /**
     * Forces the background to one end of the fade and records the matching resting state: 3 when
     * hidden, 2 when shown.
     */
    private void setHeadFaded(boolean isHide) {
        if (isHide) {
            ViewCompat.setAlpha(backgroundImage, 0);
            animState = 3; // FULLY_HIDE
        } else {
            ViewCompat.setAlpha(backgroundImage, 1);
            animState = 2; // FULLY_SHOW
        }
    }

    /**
     * Restores the title, both texts and the indicator, and lets the pager take touches. The video
     * cover is shown only if one was found, the game has a video and picture 0 is current.
     */
    public final void showControls() {
        titleView.setVisibility(VISIBLE);
        infoTextView.setVisibility(VISIBLE);
        subInfoTextView.setVisibility(VISIBLE);
        pageIndicator.setVisibility(VISIBLE);
        mPager.touchEnabled = true;
        if (videoCoverView != null && hasVideo && currentPosition == 0) {
            videoCoverView.setVisibility(VISIBLE);
        }
    }

    /**
     * Starts the reveal only from the scaling state. State 4 blocks further steps, paging is
     * enabled, and the scale animators are retargeted to run from the current scale back to 1
     * while the alpha animator fades the background to 0. BigHeadAnimationListener then shows the
     * controls and sets state 3. A stat event records whether there is a video, and the game id or
     * an empty string when no head is bound.
     */
    @Override
    public final void b() {
        if (animState == 0) {
            animState = 4;
            mPager.touchEnabled = true;
            if (backgroundImage != null) {
                scaleXAnimator.setFloatValues(new float[]{ViewCompat.getScaleX(backgroundImage), 1f});
                scaleYAnimator.setFloatValues(new float[]{ViewCompat.getScaleY(backgroundImage), 1f});
            }
            bigHeadAnimator.start();
            bigHeadAnimator.addListener(new BigHeadAnimationListener(this));

            StatTracker.getInstance().addStat("bighead_show", "zq_xl",
                    hasVideo ? "ysp" : "wsp",
                    gameHead != null ? String.valueOf(gameHead.gameId): "");
        }
    }

    /**
     * Pages over images with one extra page at each end. Pager position p shows picture p-1,
     * position 0 shows the last picture and position size+1 shows the first; with 3 pictures,
     * positions 0..4 show pictures 2,0,1,2,0. Only one removed page view is kept for reuse.
     */
    public final class HdImagePagerAdapter extends PagerAdapter {

        GameHeadHdView headView;
        private List<GameImage> images;
        View primaryView,
                recycledView;

        @Override
        public final int getCount() {
            // Two more pages than pictures: the extra copies at both ends let swiping wrap around.
            return images.size() + 2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Returns the picture's list index read from the page's tag, or POSITION_NONE when the
            // picture is no longer in the list, so the pager removes that page.
            GameImage gameImage = (GameImage) ((View) object).getTag();
            int index = images.indexOf(gameImage);
            if (index == -1) {
                return POSITION_NONE;
            } else {
                return index;
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View imageLayout;
            // Reuses the single view saved by destroyItem, or inflates a new page if there is
            // none.
            if (recycledView != null) {
                imageLayout = recycledView;
                recycledView = null;
            } else {
                imageLayout = android.view.View.inflate(headView.getContext(), R.layout.hd_img_page_item_view, null);
            }
            if (headView.gameHead != null) {
                // Uses the same pager-to-picture mapping as the page-change listener; with 3
                // pictures, position 0 becomes 2 and position 4 becomes 0.
                if (position <= 0) {
                    position = headView.gameHead.imgList.size() - 1;
                } else if (position > headView.gameHead.imgList.size()) {
                    position = 0;
                } else {
                    position -= 1;
                }
            }
            NGImageView imageView = (NGImageView) imageLayout.findViewById(R.id.img_view);
            String imgUrl = images.get(position).originImgUrl;
            // Either path ends in a listener that starts a blur for the background unless a blur
            // for that URL is already cached.
            if (imageView == null) {
                SharedImageLoader.getInstance().load(imgUrl, headView.displayOptions, new PageBlurLoadListener(headView, position));
            } else {
                imageView.showImage(imgUrl, headView.displayOptions, new PageBlurLoadListenerAlt(headView, position));
            }

            // Picture 0 carries the video cover. The stub is inflated the first time no cover view
            // is found; an existing cover is made visible again because destroyItem hides it.
            if (position == 0 && headView.hasVideo) {
                View coverImage = imageLayout.findViewById(R.id.viewstub_imageview);
                if (coverImage == null) {
                    ViewStub viewStub = (ViewStub) imageLayout.findViewById(R.id.vsVideoCover);
                    if (viewStub.getParent() != null) {
                        viewStub.inflate();
                    }
                } else {
                    coverImage.setVisibility(View.VISIBLE);
                }
            }
            container.addView(imageLayout);

            // The tag holds the GameImage so that getItemPosition can find the page's picture.
            imageLayout.setTag(images.get(position));

            return imageLayout;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Keeps only the latest removed view; an earlier view still held is replaced.
            recycledView = (View) object;

            if (headView.hasVideo) {
                // Positions 1 and size+1 both show picture 0, and the cover is hidden so the
                // reused view does not carry a visible cover onto another picture.
                if (position == 1 || position == (headView.gameHead.imgList.size() + 1)) {
                    View coverImage = recycledView.findViewById(R.id.viewstub_imageview);
                    if (coverImage != null) {
                        coverImage.setVisibility(View.GONE);
                    }

                }
            }

        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Work happens only when the primary page changes. videoCoverView is updated only when
            // the new page has a cover, so otherwise it keeps an earlier page's cover. The picture
            // is loaded again through the shared loader, so its blur is made, or skipped if one is
            // already cached.
            if (primaryView != object) {
                primaryView = (View) object;

                View coverView = primaryView.findViewById(R.id.viewstub_imageview);
                if (coverView != null) {
                    headView.videoCoverView = coverView;
                }

                if (headView.gameHead != null) {
                    if (position <= 0) {
                        position = headView.gameHead.imgList.size() - 1;
                    } else if (position > headView.gameHead.imgList.size()) {
                        position = 0;
                    } else {
                        position -= 1;
                    }
                }
                GameImage gameImage = images.get(position);
                if (gameImage != null) {
                    SharedImageLoader
                            .getInstance().load(gameImage.originImgUrl, headView.displayOptions, new PageBlurLoadListener(headView, position));
                }
            }
        }

    }

    public GameHeadHdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.game_detail_head_hd, this);
        mPager = (ControllableViewPager) findViewById(R.id.hd_pager);
        backgroundImage = (ImageView) findViewById(R.id.hd_background);
        titleView = (TextView) findViewById(R.id.hd_title);
        infoTextView = (TextView) findViewById(R.id.hd_info);
        subInfoTextView = (TextView) findViewById(R.id.hd_sub_info);
        pageIndicator = (PageIndicator) findViewById(R.id.hd_indicator);
        // Paging starts with the controls hidden.
        mPager.touchEnabled = false;
        displayOptions = DisplayOptionsFactory.getDefaultOptions();
        // Back to full size while the blurred background fades out, uncovering the pictures.
        scaleXAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backgroundImage, "scaleX", 1f);
        scaleYAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backgroundImage, "scaleY", 1f);
        bigHeadAnimator = new com.nineoldandroids.animation.AnimatorSet();
        // The three animators run together; b() resets the scale start values before each start.
        bigHeadAnimator.playTogether(scaleXAnimator, scaleYAnimator,
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(backgroundImage, "alpha", 0f));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int size = gameHead.imgList.size();
                // Maps the pager position to a picture index; with 3 pictures, positions 0..4 give
                // 2,0,1,2,0.
                currentPosition = position <= 0 ? size - 1 : position > size ? 0 : position - 1;
                pageIndicator.setCurrentPage(currentPosition);
                // A blur already made is shown at once; else the page's blur shows when ready.
                CropBitmapDisplayer.CropBitmapDrawable blurred = blurCache.get(gameHead.imgList.get(currentPosition).originImgUrl);
                isBgLoading = blurred == null;
                if (blurred != null) {
                    backgroundImage.setImageDrawable(blurred);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The extra page at each end jumps to the page showing the same picture.
                int size = gameHead.imgList.size();
                // With 3 pictures, resting on position 0 (picture 2) jumps to 3, and resting on 4
                // (picture 0) jumps to 1. The jump runs without animation so it cannot be seen.
                if (state == ViewPager.SCROLL_STATE_IDLE && (mPager.getCurrentItem() == 0 || mPager.getCurrentItem() == size + 1)) {
                    mPager.setCurrentItem(currentPosition + 1, false);
                }
            }
        });
    }

    /** Shows the game's big pictures, from the first; without any, the header stays hidden. */
    public final void bind(GameHeadHD head) {
        // A null head, or one with no pictures, hides the view and leaves the previous adapter and
        // cache as they were.
        gameHead = head;
        setVisibility(head == null || head.imgList.isEmpty() ? GONE : VISIBLE);
        if (getVisibility() == GONE) {
            return;
        }
        if (blurCache == null) {
            blurCache = new HashMap<String, CropBitmapDisplayer.CropBitmapDrawable>();
        }
        // Set so that the first blur made for picture 0 is shown.
        isBgLoading = true;
        currentPosition = 0;
        pagerAdapter = new HdImagePagerAdapter();
        pagerAdapter.headView = this;
        pagerAdapter.images = head.imgList;
        mPager.setAdapter(pagerAdapter);
        // Position 1 is the first real page, since position 0 is the extra copy of the last
        // picture; the adapter has to be set before this call.
        mPager.setCurrentItem(1, false);
        pageIndicator.setPageCount(head.imgList.size());
    }
}
