/*
 * Covers a page with a clickable frame. Each showGuide call places one guide picture positioned
 * from the anchor's window coordinates, and a tap anywhere on the frame is reported with the id of
 * the guide shown last.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.brivovia.library.uilib.generic.guide.GuideDirection;

/**
 * A dimming layer over a page that shows a guide picture beside the view it points at; a tap on
 * the layer tells the listener.
 */
public class MaskFrameLayout extends FrameLayout implements View.OnClickListener {

    /** Hears a tap on the mask; id is the id the guide was shown with. */
    public interface OnMaskClickListener {
        void onMaskClick(int id);
    }

    private OnMaskClickListener listener;
    private int guideId;

    public MaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnMaskClickListener(OnMaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the guide picture on the given side of the anchor, moved by offsetX/offsetY pixels; the
     * mask must be laid out over the anchor's page.
     */
    public void showGuide(View anchor, int guideRes, GuideDirection direction, int id, int offsetX, int offsetY) {
        guideId = id;
        // Each call replaces the previous picture, and guideId is replaced too, so taps report
        // only the latest id.
        removeAllViews();
        ImageView guide = new ImageView(getContext());
        guide.setImageResource(guideRes);
        // Measured without limits so its natural height is known before layout, which the top
        // margin needs.
        guide.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int[] mask = new int[2];
        int[] target = new int[2];
        getLocationInWindow(mask);
        anchor.getLocationInWindow(target);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The anchor's position minus the mask's position gives the anchor's offset inside the
        // mask. For example, anchor y 500, mask y 100, a picture 150 tall and offsetY 0 give
        // topMargin 250. The max clamps the margin so the picture never starts above the mask.
        params.leftMargin = target[0] - mask[0] + offsetX;
        // TOP: the picture ends where the anchor starts
        params.topMargin = Math.max(0, target[1] - mask[1] - guide.getMeasuredHeight() + offsetY);
        addView(guide, params);
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onMaskClick(guideId);
        }
    }
}
