/*
 * Supplies the drawables that Html asks for when it renders image tags. Each getDrawable call
 * returns a RecyclableDrawable that shows a loading placeholder at once and is filled in later.
 * Resolved URLs starting with "http" load asynchronously through the shared image loader, and an
 * ImageLoadListener hands the result to applyBitmap. Any other URL is looked up in the JSON
 * mapping given to the constructor and loaded on the calling thread. applyBitmap sizes the image
 * against the screen, sets bounds on both drawables and makes the host view re-measure. The decode
 * options and the remote target size are static, so all instances share them.
 */
package cn.brivovia.modules.forum.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.imageloader.ImageSize;
import cn.brivovia.library.imageloader.ImageLoader.DisplayOptions;
import cn.brivovia.library.imageloader.utils.ImageUrlUtil;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.generic.ExpandableTextLayout;
import cn.brivovia.library.util.SizeFormatter;

import com.ngimageloader.export.NGBitmapChecker;
import com.ngimageloader.export.NGBitmapDrawable;

import org.json.JSONObject;

/**
 * <p>Description： HTML 图片加载器</p>
 */
public final class HtmlImageGetter implements Html.ImageGetter {

    private static String encodedString = "jysfnbbgddr=";

    /**
     * View that is resized or redrawn once an image arrives; when null, applyBitmap only changes
     * drawable bounds.
     */
    private View hostView;
    private int loadingResId;
    /**
     * Maps keys from LocalImageHelper.getKey(url) to URI-encoded local paths; it is an empty
     * object when the JSON is empty or fails to parse.
     */
    private JSONObject imageMappings;

    /**
     * Target size for remote loads, computed on the first remote request and then shared by every
     * instance: three quarters of the screen width by half the screen height, e.g. 810 by 960 on a
     * 1080x1920 screen.
     */
    private static ImageSize sharedImageSize = null;

    SharedImageLoader imageLoader;
    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, with no alpha.
     */
    private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    static {
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
    }

    private static DisplayOptions displayOptions = new DisplayOptions()
            .setBitmapConfig(Bitmap.Config.RGB_565).setDecodingOptions(decodeOptions);

    public HtmlImageGetter(View hostView, String imageJson, int defaultResId) {
        this.hostView = hostView;
        this.loadingResId = R.drawable.bbs_icon_imgloading;
        
        // A bad or empty JSON string leaves an empty mapping, so local lookups return "" instead
        // of throwing.
        try {
            if (TextUtils.isEmpty(imageJson)) {
                this.imageMappings = new JSONObject();
            } else {
                this.imageMappings = new JSONObject(imageJson);
            }
        } catch (Exception ex) {
            this.imageMappings = new JSONObject();
        }
        
        this.imageLoader = SharedImageLoader.getInstance();
    }

    /**
     * 占位图：R.drawable.bbs_icon_imgloading
     */
    @Override
    public Drawable getDrawable(String url) {
        // Html needs a Drawable right away, so the placeholder is returned now with bounds from
        // its intrinsic size, and the real bitmap is written into this same object later.
        RecyclableDrawable lazyDrawable = new RecyclableDrawable(BrivoViaClientApplication.getInstance(), loadingResId);
        String imageUrl = ImageUrlUtil.resolve(url);
        if (imageUrl.startsWith("http")) {
            if (sharedImageSize == null) {
                BrivoViaClientApplication gap = BrivoViaClientApplication.getInstance();
                sharedImageSize = new ImageSize(SizeFormatter.getScreenWidth(gap) * 3 / 4, SizeFormatter.getScreenHeight(gap) / 2);
            }

            // Asynchronous; the listener applies the bitmap to lazyDrawable when loading
            // completes, so the return below happens before any image is set.
            this.imageLoader.load(imageUrl, sharedImageSize, null,
                    new ImageLoadListener(this, lazyDrawable));
        } else /*本地图片*/{
            // A local image is loaded only when the mapping has a non-empty entry for it;
            // otherwise the placeholder stays.
            if (!TextUtils.isEmpty(imageMappings.optString(LocalImageHelper.getKey(imageUrl)))) {
                String uriString = SharedImageLoader.toFileUri(Uri.decode(this.imageMappings.optString(LocalImageHelper.getKey(imageUrl))));
                Bitmap bitmap = imageLoader.loadBitmap(uriString, null, displayOptions);
                // If the local file cannot be decoded, a fixed drawable URI is loaded without size
                // or options.
                if (bitmap == null) {
                    String defaultCover = "drawable://2130837633";
                    bitmap = imageLoader.loadBitmap(defaultCover, (ImageSize) null, (DisplayOptions) null);
                }
                applyBitmap(bitmap, lazyDrawable);
            }
        }
        return lazyDrawable;
    }

    /**
     * 根据图片大小计算显示高度
     */
    private static int computeScaledHeight(Drawable loadingDrawable, float dipScale, Context context) {
        int height;
        if (loadingDrawable == null) {
            height = 0;
        } else {
            int lw = (int) (loadingDrawable.getIntrinsicWidth() * dipScale);
            int lh = (int) (loadingDrawable.getIntrinsicHeight() * dipScale);
            if (lw >= 300) {
                height = (int) (lh * (1.0f * SizeFormatter.getScreenWidth(context) * 3.0f / 4.0f / lw));
            } else if (lh >= 300) {
                height = SizeFormatter.getScreenHeight(context) / 2;
            } else {
                height = lh;
            }
        }
        return height;
    }

    /**
     * Scales the bitmap so its longer side is at most a third of the screen width, keeping the
     * aspect ratio; e.g. 900x600 on a 1080-wide screen becomes 360x240, while smaller images keep
     * their size and null gives null.
     */
    public static ImageSize computeImageSize(Bitmap bitmap, Context context) {
        ImageSize dst;
        if (bitmap == null) {
            dst = null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            dst = new ImageSize(width, height);
            int maxSize = SizeFormatter.getScreenWidth(context) / 3;
            if (width >= height) {
                if (width > maxSize) {
                    height = (int) ((float) maxSize / width * height);
                    width = maxSize;
                }
            } else if (height > maxSize) {
                width = (int) ((float) maxSize / height * width);
                height = maxSize;
            }
            dst = new ImageSize(width, height);
        }
        return dst;
    }

    /**
     * Called from getDrawable for local images and from the listener for remote ones.
     */
    void applyBitmap(Bitmap bitmap, RecyclableDrawable drawable) {

        if (bitmap == null || drawable == null) {
            return;
        }

        Drawable payloadDrawable;
        payloadDrawable = new NGBitmapDrawable(bitmap);

        int dw, dh;
        int bound_h;

        Context context = BrivoViaClientApplication.getInstance();

        float dipScale = SizeFormatter.getDensity(context);
        Context context1 = BrivoViaClientApplication.getInstance();

        dw = (int) (dipScale * payloadDrawable.getIntrinsicWidth());
        dh = (int) (dipScale * payloadDrawable.getIntrinsicHeight());

        // Wide images are set to 3/4 of the screen width; tall ones have their width scaled by the
        // factor that makes the height half the screen height, e.g. dw 200 and dh 400 on a
        // 1920-tall screen give 200*960/400 = 480.
        if (dw >= 300) {
            dw = 3 * SizeFormatter.getScreenWidth(context1) / 4;
        } else if (dh >= 300) {
            dw = (int) (dw * (SizeFormatter.getScreenHeight(context1) * 1.0f * 1.0f / 2.0f / dh));
        }

        bound_h = computeScaledHeight(payloadDrawable, dipScale, BrivoViaClientApplication.getInstance());

        payloadDrawable.setBounds(0, 0, dw, bound_h);
        drawable.setBounds(0, 0, dw, bound_h);

        // The placeholder's old height (h1) and the new image height (h2) give the change in
        // height of the host view.
        Drawable drawable1 = drawable.placeholder;
        View tv = this.hostView;

        if (tv != null) {
            int h1 = 0, h2;

            if (drawable1 != null) {
                h1 = drawable1.getBounds().height();
            }
            h2 = computeScaledHeight(payloadDrawable, SizeFormatter.getDensity(BrivoViaClientApplication.getInstance()),
                    BrivoViaClientApplication.getInstance());

            int oH = tv.getHeight() + h2 - h1;
            // The expandable layout gets a larger maximum height and loses ellipsizing, so the
            // taller image is not cut off; a plain TextView is given its own text again so that it
            // measures the spans with the new bounds.
            if (tv instanceof ExpandableTextLayout) {
                ExpandableTextLayout layout = (ExpandableTextLayout) tv;
                layout.contentView.setMaxHeight(oH);
                layout.setEllipsize((TextUtils.TruncateAt) null);
            } else if (tv instanceof TextView) {
                TextView textView = (TextView) tv;
                textView.setText(textView.getText());
                textView.invalidate();
            }
        }

        // The bitmap is kept, and the placeholder swapped for it, only when
        // imageLoader.removeBitmap returns true; otherwise the outer drawable keeps drawing its
        // previous placeholder inside the new bounds.
        if (imageLoader.removeBitmap(bitmap)) {
            drawable.bitmap = bitmap;
            drawable.placeholder = payloadDrawable;
        }
    }

    /**
     * Inner (non-static) class, because recycle uses the outer imageLoader. Every Drawable call is
     * passed to placeholder, which first holds the loading image and then the bitmap drawable set
     * by applyBitmap.
     */
    public final class RecyclableDrawable extends Drawable implements NGBitmapChecker {

        protected Bitmap bitmap;
        protected Drawable placeholder;

        public RecyclableDrawable(Context context, int defaultResId) {
            try {
                // If loading the resource runs out of memory, the error is logged and placeholder
                // stays null, so draw paints nothing.
                this.placeholder = context.getResources().getDrawable(defaultResId);
                if (this.placeholder != null) {
                    int width = placeholder.getIntrinsicWidth();
                    int height = placeholder.getIntrinsicHeight();
                    this.placeholder.setBounds(0, 0, width, height);
                    this.setBounds(0, 0, width, height);
                }
            } catch (OutOfMemoryError e) {
                StatLog.logError(e);
            }
        }

        @Override
        public final void draw(Canvas canvas) {
            if (this.placeholder != null) {
                this.placeholder.draw(canvas);
            }
        }

        @Override
        public final void setAlpha(int alpha) {
            if (this.placeholder != null) {
                this.placeholder.setAlpha(alpha);
            }
        }

        @Override
        public final void setColorFilter(ColorFilter cf) {
            if (this.placeholder != null) {
                this.placeholder.setColorFilter(cf);
            }
        }

        @Override
        public final int getOpacity() {
            if (this.placeholder != null) {
                return this.placeholder.getOpacity();
            }
            return PixelFormat.UNKNOWN;
        }

        @Override
        public final boolean isRecycledBitmap() {
            if (bitmap != null) {
                return bitmap.isRecycled();
            }
            return false;
        }

        @Override
        public final Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Hands the bitmap to the loader's cacheBitmap and clears the reference, so a second call
         * does nothing; placeholder still references the drawable.
         */
        public final void recycle() {
            if (bitmap != null) {
                imageLoader.cacheBitmap(bitmap);
                bitmap = null;
            }
        }

        @Override
        protected final void finalize() throws Throwable {
            super.finalize();
            recycle();
        }
    }

}
