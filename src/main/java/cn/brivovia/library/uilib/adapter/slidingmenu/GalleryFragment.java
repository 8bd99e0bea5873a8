/*
 * Image viewer page hosting a PageScalableGalleryView. onCreateView builds the layout once and
 * wires the tap and close callbacks. onActivityCreated reads the image list and start index from
 * the arguments in one of two formats, and onBackPressed undoes zoom before leaving. onDestroy
 * releases the gallery and clears the window's fullscreen flag.
 */
package cn.brivovia.library.uilib.adapter.slidingmenu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.generic.pageScalableGalleryView.PageScalableGalleryView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片查看
 */
public class GalleryFragment extends BaseFragmentWrapper implements PageScalableGalleryView.OnCloseListener {

    private FrameLayout container;
    public PageScalableGalleryView gallery;
    private ArrayList<String> imageUrls = new ArrayList<>();

    public GalleryFragment() {
    }

    @Override
    public final Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        StatLog.debug("GalleryFragment# onCreateView");
        // rootView is built only once; when the view is recreated, the existing layout and
        // listeners are reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.page_gallery, null);
            appContext = BrivoViaClientApplication.getInstance();
            container = (FrameLayout) rootView.findViewById(R.id.fl_container_gallery);
            gallery = (PageScalableGalleryView) rootView.findViewById(R.id.view_gallery);

            container.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            gallery.onTapListener = new GalleryCallback(this);
            gallery.onCloseListener = this;
        }
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final boolean onBackPressed() {
        // On a zoomed image, back only resets the scale and is consumed; only at normal scale does
        // back leave the page.
        if (!gallery.isNormalScale) {
            gallery.resetScale();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public final void onClose() {
        super.finishFragment();
    }

    @Override
    public final void finishFragment() {
        super.finishFragment();
    }

    @Override
    public void onDestroy() {
        if (gallery != null) {
            gallery.release();
        }
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // Clears only the FLAG_FULLSCREEN bit and leaves the other window flags as they were.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // start and index stay 0 when the arguments omit them.
        int start = 0, index = 0;
        try {
            String jsonObject = getBundleArguments().getString("args_jsonobject");
            // JSON format: args_jsonobject holds an object whose imageUrl value is JSON array text
            // of URLs, with an optional index; for example {"index":1,"imageUrl":"[\"a\",\"b\"]"}
            // yields two URLs, index 1 and start 0.
            if (!TextUtils.isEmpty(jsonObject)) {

                JSONObject jO = new JSONObject(jsonObject);
                if (jO.has("index")) {
                    index = jO.getInt("index");
                }
                JSONArray jsonArray;

                jsonArray = new JSONArray(jO.getString("imageUrl"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    imageUrls.add(jsonArray.getString(i));
                    StatLog.verbose("mUriList>>>>>>>" + imageUrls.get(i));
                }
                gallery.setUrlList(imageUrls);
                gallery.setCurrentIndex(index);

            } else {
                // Bundle format: a string list plus args_index and args_from; a missing list
                // leaves imageUrls empty.
                ArrayList<String> urls = getBundleArguments().getStringArrayList("args_url_list");
                if (urls != null) {
                    imageUrls.addAll(urls);
                }
                index = getBundleArguments().getInt("args_index");
                start = getBundleArguments().getInt("args_from");
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; URLs parsed before the error are kept and the code
            // below still runs.
            StatLog.error("SlidMenu#SlideShowPage onShown cause exception: " + e.toString());
        }
        List<ImageItem> urlList = new ArrayList<ImageItem>();
        for (String item : imageUrls) {
            ImageItem imageItem = new ImageItem();
            imageItem.url = item;
            urlList.add(imageItem);
        }
        // When neither format supplied a URL, a single serialized ImageItem stored under args_url
        // is used instead.
        if (urlList.size() == 0) {
            urlList.add((ImageItem) getBundleArguments().getSerializable("args_url"));
        }
        // Applies the list again for both formats, with start taken from args_from, or 0 on the
        // JSON path.
        gallery.setImageItems(urlList, start);
        gallery.setCurrentIndex(index);
        //取完数据务必关闭掉
        getBundleArguments().clear();
        super.onActivityCreated(savedInstanceState);
    }
}
