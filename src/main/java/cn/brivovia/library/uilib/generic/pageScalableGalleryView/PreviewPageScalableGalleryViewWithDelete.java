/*
 * A ViewPager of zoomable pages sits under a header holding a done button and a footer holding a
 * delete button. deleteCurrent removes the item at the pager's current index. Because
 * DeleteGalleryPage returns POSITION_NONE, the pager then rebuilds its pages from the shorter
 * list. Taps, clicks and image loading are handled by separate listener classes given this view or
 * its adapter, and getItems hands out a copy of what remains.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.uilib.adapter.slidingmenu.ImageItem;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows picked images page by page with a delete button that drops the image on screen. Done
 * tells deleteListener that the user has finished; getItems() then holds what is left. A tap
 * shows or hides header and footer.
 */
public class PreviewPageScalableGalleryViewWithDelete extends FrameLayout {

    public interface OnDeleteListener {
        void onDelete();
    }

    public OnDeleteListener deleteListener;
    /**
     * Starts true because both bars are added visible.
     */
    boolean controlsVisible = true;
    final ViewPager pager;
    final DeleteGalleryPage adapter;
    final View headerView;
    final View footerView;

    public PreviewPageScalableGalleryViewWithDelete(Context context) {
        this(context, null);
    }

    public PreviewPageScalableGalleryViewWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        adapter = new DeleteGalleryPage(this);
        pager.setAdapter(adapter);
        // Added before the bars, so they draw over the images.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout header = new LinearLayout(context);
        header.setBackgroundResource(R.color.library_gallery_bar);
        Button done = new Button(context);
        done.setText(R.string.library_gallery_done);
        done.setOnClickListener(new DeleteClickListener(this));
        header.addView(done);
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.END);
        footer.setBackgroundResource(R.color.library_gallery_bar);
        Button delete = new Button(context);
        delete.setText(R.string.library_gallery_delete);
        delete.setOnClickListener(new DeleteConfirmClickListener(this));
        footer.addView(delete);
        footerView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setItems(List<ImageItem> items, int current) {
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        // Jumps without animation; ViewPager clamps an index past either end into the list's
        // range.
        pager.setCurrentItem(current, false);
    }

    public List<ImageItem> getItems() {
        // Returns a copy, so callers may change it without touching the pages shown.
        return new ArrayList<>(adapter.items);
    }

    void deleteCurrent() {
        int index = pager.getCurrentItem();
        // The guard skips an empty list, where the pager still reports index 0.
        if (index < adapter.items.size()) {
            adapter.items.remove(index);
            // With POSITION_NONE every page is rebuilt, and the pager clamps its index. For
            // example, removing index 2 of 3 leaves 2 items and the pager lands on index 1.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The pages: an image that zooms, with a progress ring while it loads.
     */
    public static class DeleteGalleryPage extends PagerAdapter {
        public final PreviewPageScalableGalleryViewWithDelete owner;
        final List<ImageItem> items = new ArrayList<>();

        DeleteGalleryPage(PreviewPageScalableGalleryViewWithDelete owner) {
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
            // Every page is reported stale after a data change, which is what lets deleteCurrent
            // drop the removed image's page.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            ImageViewTouch imageView = new ImageViewTouch(context, null);
            // Taps on the image go to DeleteTapListener with this adapter.
            imageView.setSingleTapListener(new DeleteTapListener(this));
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            RoundProgressBar progressBar = new RoundProgressBar(context);
            // Converts 48 dp to pixels, for example 144 px at density 3.0.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            page.addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
            // The loader gets no target view. The bitmap loading listener is given the image view
            // and ring itself, and the progress updater gets the ring.
            SharedImageLoader.getInstance().loadImage(items.get(position).url, null, null,
                    new DeleteBitmapLoadingListener(this, progressBar, imageView), new DeleteProgressUpdater(this, progressBar));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
