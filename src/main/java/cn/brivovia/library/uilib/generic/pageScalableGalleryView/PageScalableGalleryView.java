/*
 * A full-size ViewPager shows one zoomable image page per ImageItem in GalleryPage.items. Each
 * page is a FrameLayout holding a ScalableImageView and a centred progress ring, tagged with its
 * image view so resetScale can reach it. The image is fetched through SharedImageLoader, and the
 * ring follows the load callbacks. ScalableImageView writes isNormalScale whenever the page on
 * screen changes its matrix, and every page switch resets zoom on all attached pages. Single taps
 * go to onTapListener, and long presses open a one-button dialog.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.uilib.adapter.slidingmenu.ImageItem;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images; each page can be zoomed (pinch, double tap). A tap is reported to
 * onTapListener, a long press offers to save the image.
 */
public class PageScalableGalleryView extends FrameLayout {

    /**
     * Called from each page's single-tap listener; with no listener set, taps are ignored.
     */
    public interface OnTapListener {
        void onTap();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public OnTapListener onTapListener;
    public OnCloseListener onCloseListener;
    /**
     * False while the image on screen is zoomed in.
     */
    public boolean isNormalScale = true;
    /**
     * ScalableImageView compares this pager's current item with its own page index to decide
     * whether it may update isNormalScale.
     */
    public final ViewPager viewPager;
    /**
     * Its items list is the gallery's only store of images; setImageItems and release change it in
     * place.
     */
    final GalleryPage adapter;

    public PageScalableGalleryView(Context context) {
        this(context, null);
    }

    public PageScalableGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        adapter = new GalleryPage(this);
        viewPager.setAdapter(adapter);
        // Switching pages zooms every attached page back out, so the newly selected image starts
        // at its fitted size and isNormalScale reads true.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                resetScale();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Wraps each URL in a new ImageItem with only url set, then shows them all from the first one;
     * a null list throws.
     */
    public void setUrlList(List<String> urls) {
        List<ImageItem> items = new ArrayList<>();
        for (String url : urls) {
            ImageItem item = new ImageItem();
            item.url = url;
            items.add(item);
        }
        setImageItems(items, 0);
    }

    /**
     * Shows the items from index start on.
     */
    public void setImageItems(List<ImageItem> items, int start) {
        adapter.items.clear();
        // start is clamped to 0..size before the tail is taken. For example, with 5 items, start 7
        // shows nothing and start -2 shows all five. The kept items are copied into the adapter's
        // own list, so clearing it first is safe even if items is that list's source.
        adapter.items.addAll(items.subList(Math.min(Math.max(start, 0), items.size()), items.size()));
        // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and rebuild
        // every page instead of keeping stale ones.
        adapter.notifyDataSetChanged();
    }

    public void setCurrentIndex(int index) {
        // The index counts into the list as shown. After setImageItems(items, 2), index 0 is the
        // caller's item 2.
        viewPager.setCurrentItem(index, false);
    }

    public String getCurrentImageUrl() {
        int index = viewPager.getCurrentItem();
        // Returns null when the pager's index is past the list, as when nothing is shown.
        return index < adapter.items.size() ? adapter.items.get(index).url : null;
    }

    /**
     * Zooms every page back to its fitted size.
     */
    public void resetScale() {
        // Only pages the pager currently holds as children are reached, each found through the
        // ImageViewTouch stored as its tag in instantiateItem.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (page.getTag() instanceof ImageViewTouch) {
                ((ImageViewTouch) page.getTag()).resetDisplay();
            }
        }
        // Set after the loop, so the flag reads true even when no page is attached.
        isNormalScale = true;
    }

    public void release() {
        // The adapter is detached before its list is emptied, so the pager never holds pages for
        // items that are gone.
        viewPager.setAdapter(null);
        adapter.items.clear();
    }

    /**
     * The pages: an image that zooms, with a progress ring while it loads.
     */
    public static class GalleryPage extends PagerAdapter {
        /**
         * Gives the pages access to the gallery's tap listener and lets each image view update the
         * gallery's zoom flag.
         */
        public final PageScalableGalleryView owner;
        final List<ImageItem> items = new ArrayList<>();

        GalleryPage(PageScalableGalleryView owner) {
            this.owner = owner;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale after notifyDataSetChanged, so
            // ViewPager destroys them and instantiates new ones from the current items.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            // The page index is handed to the image view so it updates isNormalScale only while it
            // is the page on screen.
            final ScalableImageView imageView = new ScalableImageView(context, owner, position);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final RoundProgressBar progressBar = new RoundProgressBar(context);
            // Converts 48 dp to pixels, for example 144 px at density 3.0; the cast drops any
            // fractional pixel.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            page.addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
            // The tag is how resetScale finds this page's image view among the pager's children.
            page.setTag(imageView);
            imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                @Override
                public void onSingleTapConfirmed() {
                    if (owner.onTapListener != null) {
                        owner.onTapListener.onTap();
                    }
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(v.getContext());
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            // The loader gets no target view, so the bitmap reaches the image view only through
            // onLoadingComplete. The ring is shown when loading starts and hidden on reset,
            // completion or cancellation.
            SharedImageLoader.getInstance().loadImage(items.get(position).url, null, null, new ImageLoader.ImageLoadingListener() {
                @Override
                public void onViewReset(View view) {
                    progressBar.setVisibility(GONE);
                }

                @Override
                public void onLoadingStarted(String uri, View view) {
                    progressBar.setVisibility(VISIBLE);
                }

                @Override
                public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                    progressBar.setVisibility(GONE);
                }

                @Override
                public void onLoadingCancelled(String uri, View view) {
                    progressBar.setVisibility(GONE);
                }
            }, new ImageProgressUpdater(this, progressBar));
            container.addView(page);
            return page;
        }

        void showSaveDialog(Context context) {
            // Builds a plain dialog whose whole content is one button labelled uilib_save_image.
            // Its click handler receives this adapter and the dialog.
            Dialog dialog = new Dialog(context);
            Button save = new Button(context);
            save.setText(R.string.uilib_save_image);
            save.setOnClickListener(new SaveImageClickListener(this, dialog));
            dialog.setContentView(save);
            dialog.show();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Tells the gallery whether its image is zoomed whenever the image moves or scales.
     */
    static final class ScalableImageView extends ImageViewTouch {
        private final PageScalableGalleryView owner;
        private final int position;

        ScalableImageView(Context context, PageScalableGalleryView owner, int position) {
            super(context, null);
            this.owner = owner;
            this.position = position;
            // Images start fitted to the view, and resetScale returns them to this fit.
            setDisplayType(DisplayType.FIT_TO_SCREEN);
        }

        @Override
        protected void onImageMatrixChanged() {
            super.onImageMatrixChanged();
            // Only the page on screen writes the flag, so neighbouring pages the pager keeps built
            // cannot overwrite it. A scale up to 1.01 still counts as normal: 1.005 gives true and
            // 1.2 gives false.
            if (owner.viewPager.getCurrentItem() == position) {
                owner.isNormalScale = getScale() <= 1.01f;
            }
        }
    }
}
