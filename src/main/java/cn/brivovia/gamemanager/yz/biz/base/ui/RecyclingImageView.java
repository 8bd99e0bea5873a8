package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that frees the bitmap of a RecycledBitmapDrawable background it replaces or leaves behind. */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        Drawable old = getBackground();
        super.setBackgroundDrawable(background);
        if (old != background && old instanceof RecycledBitmapDrawable) {
            ((RecycledBitmapDrawable) old).recycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable old = getBackground();
        if (old instanceof RecycledBitmapDrawable) {
            super.setBackgroundDrawable(null);
            ((RecycledBitmapDrawable) old).recycle();
        }
    }
}
