/*
 * Carries the fragment doing a photo capture, its application context and the capture's output
 * Uri, which is set after construction.
 */
package cn.brivovia.modules.im.common.photo;

import android.content.Context;
import android.net.Uri;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;

/**
 * 拍照：拍照的页面和照片的输出地址
 */
public final class ImageCaptureHolder {

    public final Context context;
    public final BaseFragmentWrapper fragment;
    /** 本次拍照的输出文件；存储不可用时为 null */
    public Uri outputUri;

    public ImageCaptureHolder(BaseFragmentWrapper fragment) {
        this.fragment = fragment;
        // The fragment must be attached to an activity when this is built; only the application
        // context is kept.
        this.context = fragment.getActivity().getApplicationContext();
    }
}
