package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/** A bitmap drawable whose bitmap is freed once the RecyclingImageView showing it lets go of it. */
public class RecycledBitmapDrawable extends BitmapDrawable {

    public RecycledBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    void recycle() {
        if (getBitmap() != null && !getBitmap().isRecycled()) {
            getBitmap().recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (getBitmap() != null && !getBitmap().isRecycled()) {
            super.draw(canvas);
        }
    }
}
