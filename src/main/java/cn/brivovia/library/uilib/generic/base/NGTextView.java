/*
 * Inflates a TextView whose background and four compound drawables come from custom styled
 * attributes: each resource id is resolved through SvgDrawableHelper, one chosen target may
 * receive a layer and layer color, and StateDrawableBuilder may wrap each drawable with pressed,
 * checked and disabled variants. After the drawables are set, updateLayerType merges the layer
 * types the helper reports for them and applies the result to the view. The overridden background
 * setters and resource-id compound drawable setters resolve ids through the same helper and
 * recompute the layer type. Measurement is widened for italic or skewed text so the slanted glyphs
 * fit.
 */
package cn.brivovia.library.uilib.generic.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import cn.brivovia.library.uilib.R.StyleableAttrs;

public class NGTextView extends TextView {

    /**
     * When true, updateLayerType returns at once and leaves the view's layer type as it is.
     */
    private boolean skipLayerType;

    public NGTextView(Context context) {
        super(context);
        initAttributes(null, 0, 0);
    }

    public NGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    public NGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public NGTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads the custom attributes during construction. With null attrs the method does nothing,
     * not even the layer type update. Otherwise the steps run in a fixed order: read layer
     * settings, resolve the target, build the background, build each side, fix bounds, set the
     * compound drawables, merge the layer type, and recycle the TypedArray.
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            // In the layout editor, when EditModeHelper is enabled, all attribute handling goes to
            // it and none of the steps below run.
            if (isInEditMode() && EditModeHelper.isEnabled()) {
                EditModeHelper.initAttributes(this, attrs, defStyleAttr, defStyleRes);
            } else {
                TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.NGTextView, defStyleAttr, defStyleRes);

                // A layer or layerTarget of -1 means that attribute is absent, and layerColor
                // falls back to 0.
                int layer = ta.getInt(StyleableAttrs.NGTextView_layer, -1);
                int layerColor = ta.getColor(StyleableAttrs.NGTextView_layerColor, 0);
                int layerTarget = ta.getInt(StyleableAttrs.NGTextView_layerTarget, -1);
                // A layer color given without a layer still selects layer 0, so setting only
                // layerColor is enough for the color to reach the provider.
                if (layer == -1 && ta.hasValue(StyleableAttrs.NGTextView_layerColor)) {
                    layer = 0;
                }

                // Width and height are shared by the four sides, but only the target side uses
                // them, and only when both are above 0.
                int width = ta.getDimensionPixelSize(StyleableAttrs.NGTextView_svgDrawableWidth, 0);
                int height = ta.getDimensionPixelSize(StyleableAttrs.NGTextView_svgDrawableHeight, 0);

                // A resource id of 0 means the attribute is not set for that slot.
                int left = ta.getResourceId(StyleableAttrs.NGTextView_svgDrawableLeft, 0);
                int top = ta.getResourceId(StyleableAttrs.NGTextView_svgDrawableTop, 0);
                int right = ta.getResourceId(StyleableAttrs.NGTextView_svgDrawableRight, 0);
                int bottom = ta.getResourceId(StyleableAttrs.NGTextView_svgDrawableBottom, 0);
                int background = ta.getResourceId(StyleableAttrs.NGTextView_svgBackground, 0);

                // layerTarget: 1 背景, 2 左, 3 上, 4 右, 5 下
                if (layerTarget == -1) {
                    // With no layerTarget attribute, the target is taken from the first slot set,
                    // in the order left, top, right, bottom, then background. For example, with
                    // only top and background set the target becomes 3, so only the top drawable
                    // gets the layer and color.
                    if (left != 0) {
                        layerTarget = 2;
                    } else if (top != 0) {
                        layerTarget = 3;
                    } else if (right != 0) {
                        layerTarget = 4;
                    } else if (bottom != 0) {
                        layerTarget = 5;
                    } else if (background != 0) {
                        layerTarget = 1;
                    } else {
                        layerTarget = -1;
                    }
                }

                Drawable backgroundDrawable = null;
                if (background != 0) {
                    // The background is layered only when the target is 1, and it never receives
                    // the side width and height.
                    Drawable backgroundUsual = SvgDrawableHelper.getBackgroundDrawable(getContext(), background, layer, layerColor, layerTarget);
                    // The builder reads the pressed, checked and disabled background attributes
                    // from the same TypedArray; on a null result the plain background is used
                    // instead.
                    backgroundDrawable = StateDrawableBuilder.build(getContext(), ta,
                            backgroundUsual,
                            StyleableAttrs.NGTextView_svgBackgroundPressDrawable,
                            StyleableAttrs.NGTextView_svgBackgroundPressLayer,
                            StyleableAttrs.NGTextView_svgBackgroundPressColor,
                            StyleableAttrs.NGTextView_svgBackgroundCheckDrawable,
                            StyleableAttrs.NGTextView_svgBackgroundCheckLayer,
                            StyleableAttrs.NGTextView_svgBackgroundCheckColor,
                            StyleableAttrs.NGTextView_svgBackgroundDisableDrawable,
                            StyleableAttrs.NGTextView_svgBackgroundDisableLayer,
                            StyleableAttrs.NGTextView_svgBackgroundDisableColor);

                    if (backgroundDrawable == null) {
                        backgroundDrawable = backgroundUsual;
                    }
                    // The background is replaced only when svgBackground is set; otherwise
                    // whatever background the superclass constructor applied stays.
                    ViewBackgroundHelper.setBackground(this, backgroundDrawable);
                }

                Drawable leftDrawable = null;
                if (left != 0) {
                    // Layering and the svg width and height apply here only when the target is 2;
                    // the top, right and bottom branches below use 3, 4 and 5. Any other target
                    // loads the plain drawable.
                    leftDrawable = SvgDrawableHelper.getLeftDrawable(getContext(), left, layer, layerColor, width, height, layerTarget);
                    Drawable temp = StateDrawableBuilder.build(getContext(), ta,
                            leftDrawable,
                            StyleableAttrs.NGTextView_svgLeftPressDrawable,
                            StyleableAttrs.NGTextView_svgLeftPressLayer,
                            StyleableAttrs.NGTextView_svgLeftPressColor,
                            StyleableAttrs.NGTextView_svgLeftCheckDrawable,
                            StyleableAttrs.NGTextView_svgLeftCheckLayer,
                            StyleableAttrs.NGTextView_svgLeftCheckColor,
                            StyleableAttrs.NGTextView_svgLeftDisableDrawable,
                            StyleableAttrs.NGTextView_svgLeftDisableLayer,
                            StyleableAttrs.NGTextView_svgLeftDisableColor);
                    // A null result from the state builder keeps the single drawable.
                    if (temp != null) {
                        leftDrawable = temp;
                    }
                } else {
                    // 如果没有在 xml 中设置，就用原来的 Drawable
                    leftDrawable = getCompoundDrawables()[0];
                }
                Drawable topDrawable = null;
                if (top != 0) {
                    topDrawable = SvgDrawableHelper.getTopDrawable(getContext(), top, layer, layerColor, width, height, layerTarget);
                    Drawable temp = StateDrawableBuilder.build(getContext(), ta,
                            topDrawable,
                            StyleableAttrs.NGTextView_svgTopPressDrawable,
                            StyleableAttrs.NGTextView_svgTopPressLayer,
                            StyleableAttrs.NGTextView_svgTopPressColor,
                            StyleableAttrs.NGTextView_svgTopCheckDrawable,
                            StyleableAttrs.NGTextView_svgTopCheckLayer,
                            StyleableAttrs.NGTextView_svgTopCheckColor,
                            StyleableAttrs.NGTextView_svgTopDisableDrawable,
                            StyleableAttrs.NGTextView_svgTopDisableLayer,
                            StyleableAttrs.NGTextView_svgTopDisableColor);
                    if (temp != null) {
                        topDrawable = temp;
                    }
                } else {
                    // Slots 0 to 3 of getCompoundDrawables are left, top, right and bottom, so an
                    // unset slot keeps the drawable already on the view.
                    topDrawable = getCompoundDrawables()[1];
                }
                Drawable rightDrawable = null;
                if (right != 0) {
                    rightDrawable = SvgDrawableHelper.getRightDrawable(getContext(), right, layer, layerColor, width, height, layerTarget);
                    Drawable temp = StateDrawableBuilder.build(getContext(), ta,
                            rightDrawable,
                            StyleableAttrs.NGTextView_svgRightPressDrawable,
                            StyleableAttrs.NGTextView_svgRightPressLayer,
                            StyleableAttrs.NGTextView_svgRightPressColor,
                            StyleableAttrs.NGTextView_svgRightCheckDrawable,
                            StyleableAttrs.NGTextView_svgRightCheckLayer,
                            StyleableAttrs.NGTextView_svgRightCheckColor,
                            StyleableAttrs.NGTextView_svgRightDisableDrawable,
                            StyleableAttrs.NGTextView_svgRightDisableLayer,
                            StyleableAttrs.NGTextView_svgRightDisableColor);
                    if (temp != null) {
                        rightDrawable = temp;
                    }
                } else {
                    rightDrawable = getCompoundDrawables()[2];
                }
                Drawable bottomDrawable = null;
                if (bottom != 0) {
                    bottomDrawable = SvgDrawableHelper.getBottomDrawable(getContext(), bottom, layer, layerColor, width, height, layerTarget);
                    Drawable temp = StateDrawableBuilder.build(getContext(), ta,
                            bottomDrawable,
                            StyleableAttrs.NGTextView_svgBottomPressDrawable,
                            StyleableAttrs.NGTextView_svgBottomPressLayer,
                            StyleableAttrs.NGTextView_svgBottomPressColor,
                            StyleableAttrs.NGTextView_svgBottomCheckDrawable,
                            StyleableAttrs.NGTextView_svgBottomCheckLayer,
                            StyleableAttrs.NGTextView_svgBottomCheckColor,
                            StyleableAttrs.NGTextView_svgBottomDisableDrawable,
                            StyleableAttrs.NGTextView_svgBottomDisableLayer,
                            StyleableAttrs.NGTextView_svgBottomDisableColor);
                    if (temp != null) {
                        bottomDrawable = temp;
                    }
                } else {
                    bottomDrawable = getCompoundDrawables()[3];
                }

                // setCompoundDrawables is called only when at least one side has a drawable, so a
                // view with none keeps its compound drawables untouched.
                if (leftDrawable != null || topDrawable != null || rightDrawable != null || bottomDrawable != null) {
                    // setCompoundDrawables takes each drawable's bounds as its size, so a drawable
                    // with empty bounds gets its intrinsic size. One already sized by the helper,
                    // for example 24 by 24 from svgDrawableWidth and svgDrawableHeight, keeps that
                    // size.
                    if (leftDrawable != null && leftDrawable.getBounds().width() == 0) {
                        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                    }
                    if (topDrawable != null && topDrawable.getBounds().width() == 0) {
                        topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                    }
                    if (rightDrawable != null && rightDrawable.getBounds().width() == 0) {
                        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                    }
                    if (bottomDrawable != null && bottomDrawable.getBounds().width() == 0) {
                        bottomDrawable.setBounds(0, 0, bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight());
                    }
                    setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
                }

                // The layer type is merged only after the background and all compound drawables
                // are in place, because it looks at all of them.
                updateLayerType();

                // The TypedArray is recycled last because the state builders above still read from
                // it.
                ta.recycle();
            }
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // A resid of 0 clears the background. Any other id is resolved through the provider when
        // one is set, and through Resources otherwise.
        ViewBackgroundHelper.setBackground(this, resid != 0 ? SvgDrawableHelper.getDrawable(getContext(), resid) : null);
        updateLayerType();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // An id of 0 leaves that side empty; any other id resolves through SvgDrawableHelper.
        Drawable drawableLeft = left != 0 ? SvgDrawableHelper.getDrawable(getContext(), left) : null;
        Drawable drawableTop = top != 0 ? SvgDrawableHelper.getDrawable(getContext(), top) : null;
        Drawable drawableRight = right != 0 ? SvgDrawableHelper.getDrawable(getContext(), right) : null;
        Drawable drawableBottom = bottom != 0 ? SvgDrawableHelper.getDrawable(getContext(), bottom) : null;
        // Delegates to the Drawable overload, which sizes each drawable to its intrinsic bounds;
        // the layer type is merged afterwards.
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        updateLayerType();
    }

    @TargetApi(17)
    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        // Same resolution as the left and right variant, but for start and end, which follow the
        // layout direction.
        Drawable drawableStart = start != 0 ? SvgDrawableHelper.getDrawable(getContext(), start) : null;
        Drawable drawableTop = top != 0 ? SvgDrawableHelper.getDrawable(getContext(), top) : null;
        Drawable drawableEnd = end != 0 ? SvgDrawableHelper.getDrawable(getContext(), end) : null;
        Drawable drawableBottom = bottom != 0 ? SvgDrawableHelper.getDrawable(getContext(), bottom) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
        updateLayerType();
    }

    /**
     * Keeps the lowest-weight layer type among the background and the compound drawables, starting
     * from LAYER_TYPE_NONE. A single drawable reported as LAYER_TYPE_SOFTWARE makes the whole view
     * use a software layer. A drawable reported as LAYER_TYPE_HARDWARE is first merged with NONE
     * and comes out as NONE, so it never wins.
     */
    private void updateLayerType() {
        if (!skipLayerType) {
            Drawable background = getBackground();
            int type = background != null ? SvgDrawableHelper.getLayerType(background, View.LAYER_TYPE_NONE) : View.LAYER_TYPE_NONE;
            // The array holds the left, top, right and bottom slots, and null slots are skipped.
            Drawable[] drawables = getCompoundDrawables();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    type = SvgDrawableHelper.mergeLayerType(type, SvgDrawableHelper.getLayerType(drawables[i], View.LAYER_TYPE_NONE));
                }
            }
            setLayerType(type, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 要处理 italic 字体和 setTextSkewX() 设置斜体两种情况
        if ((getTypeface() != null && getTypeface().isItalic()) || getPaint().getTextSkewX() == -0.25f) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // tan(atan(0.1)) is 0.1, so the extra width is a tenth of the measured height, cast
            // down to an int. A height of 48 adds 4 pixels and a height of 50 adds 5. A skew other
            // than exactly -0.25 adds nothing.
            int addWidth = (int) (height * Math.tan(Math.atan(0.1f)));
            // Only the width grows; the measured height is passed back unchanged.
            setMeasuredDimension(width + addWidth, getMeasuredHeight());
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // Merges the layer type again after every background change, so a background reported as
        // software-rendered takes effect.
        super.setBackground(background);
        updateLayerType();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The deprecated setter is overridden too, so callers that still use it also update the
        // layer type.
        super.setBackgroundDrawable(background);
        updateLayerType();
    }
}
