/*
 * Shows a dialog-type page that pages through full-screen images with a ViewPager and keeps a
 * SlideShowPageIndicator in step with it. createView builds the layout once and links page changes
 * to the indicator. onShow then reads the image urls and start index from the data, starts the
 * shared ImageLoader if it has not been started, and installs a new adapter. Both the pager and
 * the indicator are told the count and index, because the indicator has no link to the adapter.
 */
package cn.brivovia.gamemanager.yz.biz.slidingmenu;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.page.BasePage;
import cn.brivovia.gamemanager.yz.biz.base.page.PageType;

/**
 * Full-screen pictures a template asked for (showSlideShow: {"images": [urls], "index": n}),
 * swiped through with a page indicator below.
 */
public class SlideShowPage extends BasePage {

    private ViewPager pager;
    private SlideShowPageIndicator indicator;
    /**
     * Starts empty so that getCount is safe before onShow has run; each onShow replaces it.
     */
    private JSONArray images = new JSONArray();

    public SlideShowPage(Activity activity) {
        super(activity);
    }

    @Override
    public PageType getPageType() {
        return PageType.TYPE_DIALOG;
    }

    @Override
    protected View createView() {
        View root = activity.getLayoutInflater().inflate(R.layout.yz_slide_show_page, null);
        pager = (ViewPager) root.findViewById(R.id.viewPager);
        indicator = (SlideShowPageIndicator) root.findViewById(R.id.pageIndicator);
        // Only a swipe moves the indicator here; onShow sets its first position directly.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        return root;
    }

    @Override
    public void onShow(Object data) {
        // Data that is not a JSONObject, or has no "images" array, leads to an empty slide show
        // with no pages and no dots.
        JSONObject json = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
        JSONArray list = json.optJSONArray("images");
        images = list == null ? new JSONArray() : list;
        // The image loader is shared across the app, so it is set up once with default settings
        // before the first displayImage call.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
        }
        // pager and indicator are assigned only in createView, so the view has to exist before
        // they are used below.
        getView();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the field rather than a copy, so the adapter always counts the array that
                // the latest onShow stored.
                return images.length();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView that fits the whole picture inside the screen.
                // destroyItem removes it again, so only the pages the pager keeps alive stay in
                // the container.
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage(images.optString(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setCount(images.length());
        // The index is passed as it stands. ViewPager clamps an out-of-range item, but the
        // indicator does not, so an index past the end marks no dot.
        int index = json.optInt("index", 0);
        pager.setCurrentItem(index);
        indicator.setCurrentItem(index);
    }
}
