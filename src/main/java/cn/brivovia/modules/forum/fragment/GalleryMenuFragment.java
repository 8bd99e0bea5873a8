/*
 * Lets the user collect pictures for a post. The add button opens a two-item menu: the camera
 * writes to a new file and comes back through onActivityResult, and the album picker comes back
 * through its result listener. Both paths end in addPictures. That method inserts square
 * thumbnails before the add button, appends to one running list, and republishes the whole list as
 * this page's result each time.
 */
package cn.brivovia.modules.forum.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.uilib.adapter.dialog.menu.MenuDialog;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.library.voice.storage.StorageHelper;

/**
 * 选图条: a strip of the pictures picked so far and an add button; the add button offers the
 * camera or the gallery (the album picker). The pictures are the page's result
 * ("select_album_pictures").
 */
public class GalleryMenuFragment extends BrivoviaBizFragment {
    /**
     * Passed with the camera intent and matched in onActivityResult to recognise its reply.
     */
    private static final int REQUEST_CAPTURE = 162;

    HorizontalScrollView scrollView;
    LinearLayout strip;
    /**
     * Grows over the page's life and is never emptied; every result holds all pictures picked so
     * far.
     */
    final ArrayList<Uri> pictures = new ArrayList<>();
    /**
     * Set on each camera launch, so a reply always refers to the latest file asked for.
     */
    Uri captureUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.gallery_menu_page, container, false);
            scrollView = (HorizontalScrollView) rootView.findViewById(R.id.gallery_menu_scroll);
            strip = (LinearLayout) rootView.findViewById(R.id.gallery_menu_strip);
            rootView.findViewById(R.id.gallery_menu_add).setOnClickListener(v -> showMenu());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    void showMenu() {
        // Item order matters: index 0 is the camera and index 1 the album, as the menu listener
        // receives them.
        List<String> items = Arrays.asList(getString(R.string.im_chat_ex_menu_take_photo), getString(R.string.im_chat_ex_menu_photo));
        new MenuDialog(getContext(), items, new GalleryMenuItemListener(this)).show();
    }

    /** The camera writes its picture to a new file of the image folder. */
    void openCamera() {
        // The name comes from the current time in milliseconds, giving a file such as
        // tmp_<millis>.jpg in the app's "image" folder.
        captureUri = Uri.fromFile(new File(StorageHelper.getDir(getContext(), "image"), "tmp_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // If no app can take the picture, a toast is shown and nothing is launched.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            SizeFormatter.showToast(R.string.tip_sys_function_disable);
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    void openGallery() {
        startFragmentForResult(LocalAlbumFragment.class, new Bundle(), new IResultListener() {
            @Override
            public void onResult(Bundle bundle) {
                // A reply without the list adds nothing.
                ArrayList<Uri> picked = bundle.getParcelableArrayList("select_album_pictures");
                if (picked != null) {
                    addPictures(picked);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a reply for another request code, adds nothing.
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && captureUri != null) {
            addPictures(Collections.singletonList(captureUri));
        }
    }

    /** Adds the pictures before the add button and scrolls the strip to them. */
    void addPictures(List<Uri> uris) {
        // The last child is the add button; its layout width becomes the side of every thumbnail.
        // The strip must therefore hold at least that button.
        int size = strip.getChildAt(strip.getChildCount() - 1).getLayoutParams().width;
        for (Uri uri : uris) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageURI(uri);
            // Inserts before the add button: with only the button (count 1) the first picture goes
            // to index 0, the next to index 1, and the button stays last.
            strip.addView(image, strip.getChildCount() - 1, new LinearLayout.LayoutParams(size, size));
            pictures.add(uri);
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList("select_album_pictures", pictures);
        setResultBundle(result);
        // Posted so the scroll happens after the new thumbnails have been laid out and the strip's
        // width includes them.
        scrollView.post(new GalleryMenuScrollTask(this));
    }
}
