/*
 * Registers itself as the ImageView's click listener in the constructor, replacing any listener
 * the view had, and forwards each click to tapListener. The tap listener can be set later, and
 * while it is null, taps are ignored.
 */
package cn.brivovia.sns.user.homepage.widget.photoview;

import android.view.View;
import android.widget.ImageView;

/**
 * Watches one photo's ImageView and reports a single tap on it to its tap listener.
 */
public class PhotoViewController implements View.OnClickListener {

    public interface PhotoViewTapListener {
        void onViewTap();
    }

    private PhotoViewTapListener tapListener;

    public PhotoViewController(ImageView imageView) {
        imageView.setOnClickListener(this);
    }

    public void setOnViewTapListener(PhotoViewTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (tapListener != null) {
            tapListener.onViewTap();
        }
    }
}
