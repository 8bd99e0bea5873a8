/*
 * Combines a ViewPager of zoomable image pages with a header bar, holding a back button and a
 * checkbox, and a footer bar holding a done button. The adapter keeps the items and a parallel
 * list of picked flags. Whenever a page is selected or setItems runs, showChecked copies that
 * page's flag into the checkbox. Button clicks, checkbox changes, taps and image loading are
 * handled by separate listener classes that receive this view or its adapter.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.uilib.adapter.slidingmenu.ImageItem;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

/**
 * Previews picked images page by page. The header's box marks the image on screen as picked (at
 * most maxCount show in the count); back hands the picked items to onItemsSelected, the footer's
 * button to onItemsConfirmed. A tap shows or hides header and footer.
 */
public class PreviewPageScalableGalleryView extends FrameLayout {

    public interface OnItemsSelectedListener {
        void onItemsSelected(ArrayList items);

        void onItemsConfirmed(ArrayList items);
    }

    public OnItemsSelectedListener selectedListener;
    public int maxCount = 1;
    /**
     * Starts true because the header and footer are added visible.
     */
    boolean controlsVisible = true;
    final ViewPager pager;
    final PreviewGalleryPage adapter;
    final TextView titleView;
    final CheckBox checkBox;
    final View footerView;

    public PreviewPageScalableGalleryView(Context context) {
        this(context, null);
    }

    public PreviewPageScalableGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        adapter = new PreviewGalleryPage(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the checkbox matching the flag of each newly selected page.
                showChecked(position);
            }
        });
        // The pager is added first, so the bars added after it draw on top of the images.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout header = new LinearLayout(context);
        header.setId(R.id.header_bar);
        header.setBackgroundResource(R.color.library_gallery_bar);
        Button back = new Button(context);
        back.setText(R.string.library_gallery_back);
        back.setOnClickListener(new SelectedItemsClickListener(this));
        header.addView(back);
        checkBox = new CheckBox(context);
        // Zero width with weight 1 lets the checkbox take all header width left after the back
        // button.
        header.addView(checkBox, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout footer = new LinearLayout(context);
        // END gravity pushes the done button to the footer's trailing side.
        footer.setGravity(Gravity.END);
        footer.setBackgroundResource(R.color.library_gallery_bar);
        titleView = new Button(context);
        titleView.setText(R.string.library_gallery_done);
        titleView.setOnClickListener(new SelectedItemsConfirmListener(this));
        footer.addView(titleView);
        footerView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Shows the items with their picked flags (same order, same length), from index current.
     */
    public void setItems(List<ImageItem> items, List<Boolean> checked, int current) {
        adapter.items.clear();
        adapter.items.addAll(items);
        // The flags are copied, so the caller's list and the adapter's list can change
        // independently. checked must match items index for index, or showChecked shows another
        // image's flag.
        adapter.checked = new ArrayList<>(checked);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(current, false);
        // The checkbox is set directly because ViewPager does not call onPageSelected when
        // setCurrentItem keeps the same index, for example current 0 on the first fill.
        showChecked(current);
    }

    private void showChecked(int position) {
        // The listener is detached while the box is set from data, so showing a page's stored flag
        // is not handled as the user ticking it; it is reattached right after.
        checkBox.setOnCheckedChangeListener(null);
        // A position with no flag, such as one past the end of checked, shows unchecked.
        checkBox.setChecked(position < adapter.checked.size() && adapter.checked.get(position));
        checkBox.setOnCheckedChangeListener(new SelectionCheckListener(this));
    }

    /**
     * The pages: an image that zooms, with a progress ring while it loads.
     */
    public static class PreviewGalleryPage extends PagerAdapter {
        public final PreviewPageScalableGalleryView owner;
        final List<ImageItem> items = new ArrayList<>();
        /**
         * Replaced as a whole by setItems and read by page index in showChecked.
         */
        List<Boolean> checked = new ArrayList<>();

        PreviewGalleryPage(PreviewPageScalableGalleryView owner) {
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
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            ImageViewTouch imageView = new ImageViewTouch(context, null);
            // A single tap on any image goes to ToggleControlsListener with this adapter.
            imageView.setSingleTapListener(new ToggleControlsListener(this));
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            RoundProgressBar progressBar = new RoundProgressBar(context);
            // Converts 48 dp to pixels, for example 96 px at density 2.0.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            page.addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
            String url = items.get(position).url;
            // displayBitmap is handed the image view directly, while the following loadImage call
            // gets no view and reports only to the preview listener and progress updater built
            // around the ring.
            SharedImageLoader.getInstance().displayBitmap(imageView, null, url);
            SharedImageLoader.getInstance().loadImage(url, null, null, new PreviewLoadingListener(this, progressBar), new PreviewProgressUpdater(this, progressBar));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
