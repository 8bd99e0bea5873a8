/*
 * Image view that always treats its content as animated. An Animatable drawable is started when
 * set while the view is attached, restarted on attach and stopped on detach. The attach state
 * comes from the base view's mIsAttach flag and its detachImage and attachImage hooks.
 */
package cn.brivovia.library.imageloader;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class NGAnimatedImageView extends NGImageView {

    public NGAnimatedImageView(Context context) {
        super(context);
    }

    public NGAnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NGAnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Starts the animation only while attached; a drawable set while detached is started later
        // by attachImage.
        if (mIsAttach && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public boolean isAnimatedImage() {
        return true;
    }

    @Override
    protected void detachImage() {
        // The animation is stopped before the base class performs its own detach handling.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        super.detachImage();
    }

    @Override
    protected void attachImage() {
        super.attachImage();
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    protected boolean canLockDrawable(Drawable drawable) {
        return true;
    }
}
