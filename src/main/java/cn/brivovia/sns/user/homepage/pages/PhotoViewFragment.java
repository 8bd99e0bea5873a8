/*
 * Shows the photos from the "photos" argument in a PhotoViewPager, whose PhotoAdapter builds one
 * PhotoViewHolder per page. Listener classes for page changes, pulls and request replies receive
 * this fragment. The static helpers here are how they update the "n/count" label, swap in a new
 * list or mark the list changed. onClick builds the list the server should keep after a delete or
 * cover change, sends it with a progress dialog, and hands the result to PhotoResultListener along
 * with the click type. closeViewer returns the list only after setPhotoChanged(true).
 */
package cn.brivovia.sns.user.homepage.pages;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.network.net.request.UpdatePhotoListRequest;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;
import cn.brivovia.sns.user.homepage.widget.photoview.PhotoViewController;
import cn.brivovia.sns.user.homepage.widget.photoview.PhotoViewPager;
import cn.brivovia.sns.user.info.model.pojo.UserPhoto;
import cn.brivovia.sns.user.info.model.pojo.UserPhotoInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen viewer of the user's photos ("photos": a UserPhotoInfo, "index": the first shown).
 * The current photo can be deleted or made the cover; the changed list is handed back on close.
 */
public class PhotoViewFragment extends BizSubFragmentWraper implements View.OnClickListener {

    /**
     * These click types tell PhotoResultListener which change was sent.
     */
    final int clickTypeDelete = 1;

    final int clickTypeCover = 2;

    /**
     * After onInflateView, both this and its userPhotoList are non-null.
     */
    UserPhotoInfo photoInfo;

    PhotoViewPager photoPager;

    PtrFrameLayout refreshLayout;

    PhotoAdapter photoAdapter;

    /**
     * The progress dialog of the save in flight, which the error callback dismisses.
     */
    Dialog dialog;

    TextView indexView;

    /**
     * Changed only through setPhotoChanged, and it decides whether closeViewer returns a result.
     */
    private boolean photoChanged;

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.photo_view_layout);
        Bundle args = getBundleArguments();
        // args is read without a null check, so the fragment must be opened with arguments. The
        // class loader is set first so UserPhotoInfo can be unmarshalled.
        args.setClassLoader(UserPhotoInfo.class.getClassLoader());
        photoInfo = args.getParcelable("photos");
        // A missing photo argument or list gives an empty viewer with a blank label instead of
        // failing.
        if (photoInfo == null) {
            photoInfo = new UserPhotoInfo();
        }
        if (photoInfo.userPhotoList == null) {
            photoInfo.userPhotoList = new ArrayList<UserPhoto>();
        }
        indexView = (TextView) findViewById(R.id.tv_photo_index);
        findViewById(R.id.btn_photo_delete).setOnClickListener(this);
        findViewById(R.id.btn_photo_cover).setOnClickListener(this);
        photoPager = (PhotoViewPager) findViewById(R.id.photo_pager);
        photoAdapter = new PhotoAdapter();
        photoPager.setAdapter(photoAdapter);
        photoPager.addOnPageChangeListener(new PhotoViewPageChangeListener(this));
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_photo);
        refreshLayout.setPtrHandler(new PhotoViewRefreshListener(this));
        // A missing "index" reads as 0. The label uses getCurrentIndex rather than index, so it
        // shows the page the pager actually chose.
        int index = args.getInt("index");
        photoPager.setCurrentIndex(index, false);
        refreshPhotoIndex(this, photoPager.getCurrentIndex());
    }

    static void updatePhotoIndex(PhotoViewFragment fragment, int position) {
        refreshPhotoIndex(fragment, position);
    }

    /** Shows the photo list again from the given position, reloading each picture, and ends the pull. */
    static void showPhotos(PhotoViewFragment fragment, ArrayList<UserPhoto> photos, int position) {
        // The list is replaced, not copied. Because PhotoAdapter returns POSITION_NONE,
        // notifyDataSetChanged rebuilds every page, which is why each picture loads again.
        fragment.photoInfo.userPhotoList = photos;
        fragment.photoAdapter.notifyDataSetChanged();
        fragment.photoPager.setCurrentIndex(position, false);
        refreshPhotoIndex(fragment, fragment.photoPager.getCurrentIndex());
        fragment.refreshLayout.refreshComplete();
    }

    static void refreshPhotoIndex(PhotoViewFragment fragment, int index) {
        int count = fragment.photoInfo.userPhotoList.size();
        // The index is zero-based and the label one-based, so index 2 of 5 photos reads "3/5". An
        // empty list shows nothing.
        fragment.indexView.setText(count == 0 ? "" : (index + 1) + "/" + count);
    }

    static void setPhotoChanged(PhotoViewFragment fragment, boolean changed) {
        fragment.photoChanged = changed;
    }

    /** Closes the viewer, handing the changed photo list back to the opener. */
    void closeViewer() {
        if (photoChanged) {
            Bundle result = new Bundle();
            result.putParcelable("photos", photoInfo);
            setResultBundle(result);
        }
        finishFragment();
    }

    @Override
    public void onClick(View v) {
        // photos is the list on screen, and the server gets a copy built below.
        ArrayList<UserPhoto> photos = photoInfo.userPhotoList;
        int current = photoPager.getCurrentIndex();
        // With no photos, neither button does anything.
        if (photos.isEmpty()) {
            return;
        }
        ArrayList<UserPhoto> sent = new ArrayList<UserPhoto>(photos);
        int clickType;
        if (v.getId() == R.id.btn_photo_delete) {
            clickType = clickTypeDelete;
            // Delete sends the copy without the current photo. For example, with A,B,C shown and B
            // current, A,C is sent.
            sent.remove(current);
        } else {
            clickType = clickTypeCover;
            // Cover moves the current photo to the front. For example, with A,B,C and C current,
            // C,A,B is sent.
            sent.add(0, sent.remove(current));
        }
        JSONArray list = new JSONArray();
        try {
            for (UserPhoto photo : sent) {
                list.put(new JSONObject().put("id", photo.id).put("url", photo.url));
            }
        } catch (JSONException e) {
            // A JSON error stops here, before anything is changed or sent.
            return;
        }
        // Only the cover change is applied to the shown list before the server answers, and a
        // delete is not applied here.
        if (clickType == clickTypeCover) {
            photos.clear();
            photos.addAll(sent);
        }
        // The dialog is stored in the field so the error callback can dismiss it.
        dialog = ProgressDialog.show(getActivity(), null, getString(R.string.photo_view_saving));
        // The listener is declared final so the anonymous response listener can pass the success
        // Bundle to it.
        final PhotoResultListener resultListener = new PhotoResultListener(this, clickType);
        new UpdatePhotoListRequest(list).request(new NetworkRequestTask.ResponseListener() {
            @Override
            public void onSuccess(Request request, Bundle result) {
                resultListener.onResult(result);
            }

            @Override
            public void onError(Request request, long code, int type, String message) {
                SizeFormatter.dismissDialog(dialog);
                showToast(message);
            }
        });
    }

    /** One photo page: the picture, and the progress of its large image. */
    static final class PhotoViewHolder {
        final PhotoViewFragment fragment;

        final View view;

        /**
         * The page view is inflated with the pager as parent but not attached, and PhotoAdapter
         * adds it. Loading starts as soon as the holder is built, so every rebuilt page fetches
         * its picture again.
         */
        PhotoViewHolder(PhotoViewFragment fragment, ViewGroup parent, UserPhoto photo) {
            this.fragment = fragment;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_view_item, parent, false);
            final ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);
            final RoundProgressBar progressBar = (RoundProgressBar) view.findViewById(R.id.pb_photo);
            // Taps on the picture go to PhotoViewDismissListener, which gets this holder and
            // through it the fragment.
            new PhotoViewController(imageView).setOnViewTapListener(new PhotoViewDismissListener(this));
            // The loader gets no target view (null), so the bitmap is set by hand when loading
            // completes. The last listener reports large-image progress to the round bar.
            SharedImageLoader.getInstance().loadImage(photo.url, null, DisplayOptionsFactory.getDefaultOptions(),
                    new ImageLoader.ImageLoadingListener() {
                        @Override
                        public void onViewReset(View v) {
                        }

                        @Override
                        public void onLoadingStarted(String uri, View v) {
                        }

                        @Override
                        public void onLoadingComplete(String uri, View v, Bitmap bitmap) {
                            // The bar hides on completion even when no bitmap came back, and then
                            // the image view keeps what it showed.
                            progressBar.setVisibility(View.GONE);
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String uri, View v) {
                            // A cancelled load also hides the bar, so it never spins forever.
                            progressBar.setVisibility(View.GONE);
                        }
                    }, new LargeImageProgressListener(this, progressBar));
        }
    }

    final class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is read from photoInfo each time, so a replaced list shows after
            // notifyDataSetChanged.
            return photoInfo.userPhotoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a match is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = new PhotoViewHolder(PhotoViewFragment.this, container, photoInfo.userPhotoList.get(position)).view;
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every notifyDataSetChanged destroys and rebuilds all pages, so they always match a
            // reordered or shortened list.
            return POSITION_NONE;
        }
    }
}
