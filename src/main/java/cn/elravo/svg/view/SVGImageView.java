/*
 * Shows an SVG drawable, alone or wrapped with pressed and disabled variants in a
 * StateListDrawable, taken from XML attributes or from setDrawables. setDrawables installs it,
 * keeps the wrapped drawables in layers, and stores a size through updateSize that onMeasure turns
 * into a measured size keeping the aspect ratio. onLayout and updateBounds give the drawable the
 * content area inside the padding, and onDraw shifts by the padding before drawing. The attached
 * flag tracks the window so onAttach and onDetach reach the drawable and its layers both on window
 * changes and when the drawable is swapped while attached.
 */
package cn.elravo.svg.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.elravo.svg.R;
import cn.elravo.svg.SvgDrawable;
import cn.elravo.svg.SvgFactory;
import cn.elravo.svg.SvgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SVG图像视图类，用于显示SVG图像
 * 该类继承自View，实现了SVG图像的显示功能
 */
public class SVGImageView extends View {
    /**
     * What onDraw paints: the normal drawable itself or the StateListDrawable built around it.
     */
    private Drawable drawable;
    /**
     * Index 0 is the press drawable if given, else the disable drawable; the list is empty when
     * there are no variants.
     */
    private List<Drawable> layers = new ArrayList<>();
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; setDrawables uses it to attach or
     * detach the drawables it swaps.
     */
    private boolean attached = false;
    /**
     * While false, setDrawables applies the layer type SvgFactory picks for each new drawable.
     */
    private boolean hardwareLayerSkipped;
    /**
     * Set by updateSize; -1 with no drawable, and onMeasure only uses them when both are positive.
     */
    private int intrinsicWidth;
    private int intrinsicHeight;

    /**
     * With no attributes, readAttributes loads nothing, so the view stays empty until setDrawables
     * or setDrawableRes.
     */
    public SVGImageView(Context context) {
        super(context);
        readAttributes(context, null, 0, 0);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * View's four-argument constructor exists from API 21.
     */
    @TargetApi(21)
    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 读取属性
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 默认样式属性
     * @param defStyleRes 默认样式资源
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            // 非编辑预览时按常规读取属性，否则通过反射读取预览属性
            if (SvgUtils.isEditPreviewDisabled() || !isInEditMode()) {
                // Normal path: svg gives the base drawable, and layerColor, when present, recolors
                // layer (default 0) after loadIcon. Without svg the view stays empty.
                TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SVGImageView, defStyleAttr, defStyleRes);
                if (array.hasValue(R.styleable.SVGImageView_svg)) {
                    SvgDrawable normalDrawable = SvgFactory.fromResource(array.getResourceId(R.styleable.SVGImageView_svg, 0));
                    if (array.hasValue(R.styleable.SVGImageView_layerColor)) {
                        int layerColor = array.getColor(R.styleable.SVGImageView_layerColor, 0);
                        int layer = array.getInt(R.styleable.SVGImageView_layer, 0);
                        normalDrawable.loadIcon();
                        normalDrawable.setLayerColor(layer, layerColor);
                    }
                    SvgDrawable pressDrawable = null;
                    if (array.hasValue(R.styleable.SVGImageView_svgPressDrawable)) {
                        pressDrawable = SvgFactory.fromResource(array.getResourceId(R.styleable.SVGImageView_svgPressDrawable, 0));
                    }
                    if (array.hasValue(R.styleable.SVGImageView_svgPressColor)) {
                        int pressColor = array.getColor(R.styleable.SVGImageView_svgPressColor, 0);
                        int pressLayer = array.getInt(R.styleable.SVGImageView_svgPressLayer, 0);
                        // A press color without a press drawable recolors copy() of the normal
                        // drawable; with one, that drawable is loaded and recolored.
                        if (pressDrawable == null) {
                            pressDrawable = normalDrawable.copy();
                        } else {
                            pressDrawable.loadIcon();
                        }
                        pressDrawable.setLayerColor(pressLayer, pressColor);
                    }
                    SvgDrawable disableDrawable = null;
                    if (array.hasValue(R.styleable.SVGImageView_svgDisableDrawable)) {
                        disableDrawable = SvgFactory.fromResource(array.getResourceId(R.styleable.SVGImageView_svgDisableDrawable, 0));
                    }
                    if (array.hasValue(R.styleable.SVGImageView_svgDisableColor)) {
                        int disableColor = array.getColor(R.styleable.SVGImageView_svgDisableColor, 0);
                        int disableLayer = array.getInt(R.styleable.SVGImageView_svgDisableLayer, 0);
                        // Same rule as for the press variant, with the disable color and layer.
                        if (disableDrawable == null) {
                            disableDrawable = normalDrawable.copy();
                        } else {
                            disableDrawable.loadIcon();
                        }
                        disableDrawable.setLayerColor(disableLayer, disableColor);
                    }
                    setDrawables(normalDrawable, pressDrawable, disableDrawable);
                }
                // Recycled whether or not svg was present; the TypedArray must not be used after
                // this.
                array.recycle();
            } else if (isInEditMode()) {
                // Preview path: the app's generated styleable is read by reflection, tools_
                // attributes win over the regular ones, and the icon class is loaded through
                // IconLoader. Any failure is swallowed and the preview stays empty.
                try {
                    if (attrs != null) {
                        Class<?> styleable = Class.forName(getContext().getPackageName() + ".R$styleable");
                        int[] packageTools = (int[]) styleable.getField("SVGImageView").get(null);
                        TypedArray array = getContext().obtainStyledAttributes(attrs, packageTools, defStyleAttr, defStyleRes);
                        int layer = array.getInt(((Integer) styleable.getField("SVGImageView_tools_layer").get(null)), -1);
                        int layerColor = array.getInt((Integer) styleable.getField("SVGImageView_tools_layerColor").get(null), 0);
                        // A layer of -1 means tools_layer is absent, so layer and color both fall
                        // back to the regular attributes.
                        if (layer == -1) {
                            layer = array.getInt((Integer) styleable.getField("SVGImageView_layer").get(null), -1);
                            layerColor = array.getInt((Integer) styleable.getField("SVGImageView_layerColor").get(null), 0);
                        }
                        // 未指定图层但设置了颜色时，颜色作用于第0层
                        int targetLayer = 0;
                        // Cases: a layer is set, use it; layer is -1 and no color attribute, -1,
                        // so nothing is recolored below; layer is -1 but a color is set, keep 0.
                        if (layer != -1 || !array.hasValue((Integer) styleable.getField("SVGImageView_layerColor").get(null))
                                && !array.hasValue((Integer) styleable.getField("SVGImageView_tools_layerColor").get(null))) {
                            targetLayer = layer;
                        }
                        // tools_svg wins over svg; 0 means neither resolved to a resource.
                        int resourceId = array.getResourceId((Integer) styleable.getField("SVGImageView_tools_svg").get(null), 0);
                        if (resourceId == 0) {
                            resourceId = array.getResourceId((Integer) styleable.getField("SVGImageView_svg").get(null), 0);
                        }
                        String name = array.getString((Integer) styleable.getField("SVGImageView_tools_svg").get(null));
                        if (TextUtils.isEmpty(name)) {
                            name = array.getString((Integer) styleable.getField("SVGImageView_svg").get(null));
                        }
                        // 如果是@raw预览模式
                        if (!TextUtils.isEmpty(name) && name.contains("@raw/")) {
                            // A raw reference such as "@raw/star" becomes "star".
                            name = (name != null && name.contains("@raw/")) ? name.substring("@raw/".length()) : name;
                        } else {
                            // Resource names look like "pkg:raw/star", so the part after the
                            // slash, "star", is used as the icon class name; no resource gives an
                            // empty name.
                            name = resourceId != 0 ? getResources().getResourceName(resourceId).split("/")[1] : "";
                        }
                        //优先用户包名下查找SVG
                        SvgDrawable drawable = IconLoader.loadIcon(name, getContext().getPackageName());
                        if (drawable == null) {
                            //在用户包名下找不到SVG，再去工具包下查找SVG资源
                            drawable = IconLoader.loadIcon(name, "cn.brivovia.gamemanager");
                        }
                        if (drawable != null) {
                            // Preview drawables use scale 1 and get no press or disable variant.
                            drawable.setScale(1.0f);
                            if (targetLayer != -1) {
                                drawable.setLayerColor(targetLayer, layerColor);
                            }
                            setDrawables(drawable, null, null);
                        }
                        array.recycle();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Refreshes the size from the current drawable before any size math.
        updateSize(drawable);
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            int measureSpecWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            int measureSpecHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            // With one exact side the other follows the aspect ratio: intrinsic 24 by 12 and an
            // exact height of 48 give a width of 24 * 48 / 12 = 96 plus horizontal padding; the
            // division truncates.
            if (measureSpecWidthMode == MeasureSpec.EXACTLY || measureSpecHeightMode == MeasureSpec.EXACTLY) {
                if (measureSpecWidthMode != MeasureSpec.EXACTLY) {
                    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                    setMeasuredDimension(getPaddingLeft() + ((intrinsicWidth * heightSize) / intrinsicHeight) + getPaddingRight(), heightSize);
                } else if (measureSpecHeightMode != MeasureSpec.EXACTLY) {
                    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                    setMeasuredDimension(widthSize, getPaddingTop() + ((intrinsicHeight * widthSize) / intrinsicWidth) + getPaddingBottom());
                } else {
                    // Both sides exact: the view takes them as given.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                // Neither side exact: intrinsic size plus padding, without consulting the spec
                // sizes.
                setMeasuredDimension(getPaddingLeft() + intrinsicWidth + getPaddingRight(), getPaddingTop() + intrinsicHeight + getPaddingBottom());
            }
        } else {
            // No positive size to work from, so View's default measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The drawable's bounds follow the new view size after each layout.
        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            canvas.save();
            // Bounds start at 0,0 and exclude the padding, so the canvas is shifted to the content
            // area.
            canvas.translate((float) getPaddingLeft(), (float) getPaddingTop());
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // setDrawables makes this view the drawable's callback, so invalidateSelf from the current
        // drawable, such as each animation frame, redraws the view.
        if (drawable == this.drawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void drawableStateChanged() {
        // Passes pressed and enabled states on so a StateListDrawable switches variants.
        if (drawable != null && drawable.isStateful()) {
            drawable.setState(getDrawableState());
        }
        super.drawableStateChanged();
    }

    @Deprecated
    @Override
    public void setBackgroundResource(int resId) {
        // 设置背景资源ID
        super.setBackgroundResource(resId);
    }

    @Deprecated
    @Override
    public void setBackground(Drawable drawable) {
        // 设置背景
        super.setBackground(drawable);
    }

    /**
     * 设置正常态、选中态、置灰态Drawable
     * @param drawable 正常态
     * @param pressDrawable 选中态，可以为null
     * @param disableDrawable 置灰态Drawable，可以为null
     */
    public final void setDrawables(Drawable drawable, Drawable pressDrawable, Drawable disableDrawable) {
        // 没有改变，直接返回
        if (this.drawable == drawable) {
            // Returns early when the argument is the drawable currently shown, which with variants
            // is the StateListDrawable, not the normal one.
            return;
        }

        // Keeps the caller's normal drawable, since drawable may be replaced by the
        // StateListDrawable below.
        Drawable normalDrawable = drawable;
        // 没有多个态，直接赋值
        if (pressDrawable == null && disableDrawable == null) {
            // 空实现
        } else {
            // 有多个态，设置状态变化
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (pressDrawable != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
            }
            if (disableDrawable != null) {
                // A negated attribute matches when the state is absent, here when the view is
                // disabled.
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
            }
            // 直接把默认状态置为创建的默认资源
            stateListDrawable.addState(new int[]{}, drawable);
            // Applies the current state now so the right variant shows before the next state
            // change.
            if (stateListDrawable.isStateful()) {
                stateListDrawable.setState(getDrawableState());
            }
            drawable = stateListDrawable;
        }

        // Saved to decide below between a new layout and a bounds update.
        int previousWidth = this.intrinsicWidth;
        int previousHeight = this.intrinsicHeight;

        // The old drawable stops reaching this view, and onDetach runs while layers still lists
        // the old variants, before it is cleared.
        if (this.drawable != null) {
            this.drawable.setCallback(null);
            unscheduleDrawable(this.drawable);
            if (attached)
                detachLayers();
        }

        this.drawable = drawable;
        // Press and disable drawables, then a wrapped normal drawable, are kept here so attach,
        // detach and updateSize can reach them.
        layers.clear();

        if (pressDrawable != null) {
            layers.add(pressDrawable);
        }
        if (disableDrawable != null) {
            layers.add(disableDrawable);
        }
        // The normal drawable is listed only when wrapped; otherwise it is drawable itself and
        // attachLayers already covers it.
        if (normalDrawable != drawable) {
            layers.add(normalDrawable);
        }

        // Must follow the layers refill: a StateListDrawable's size is read from layers.get(0).
        updateSize(drawable);

        if (drawable != null) {
            drawable.setCallback(this);
            if (!hardwareLayerSkipped) {
                setLayerType(SvgFactory.getLayerType(this.drawable), null);
            }

            if (attached) {
                attachLayers();
            }

            drawable.invalidateSelf();
        }

        // A size change needs measuring again, after which onLayout sets bounds; an equal size
        // only needs new bounds for the new drawable.
        if (previousWidth != intrinsicWidth || previousHeight != intrinsicHeight) {
            requestLayout();
        } else {
            updateBounds();
        }

        invalidate();
    }

    private void attachLayers() {
        // A StateListDrawable is not an SvgDrawable, so in that case only the SvgDrawables in
        // layers get onAttach.
        if (drawable instanceof SvgDrawable) {
            ((SvgDrawable) drawable).onAttach();
        }
        for (Drawable layer : layers) {
            if (layer instanceof SvgDrawable) {
                ((SvgDrawable) layer).onAttach();
            }
        }
    }

    /**
     * Mirror of attachLayers for onDetach.
     */
    private void detachLayers() {
        if (drawable instanceof SvgDrawable) {
            ((SvgDrawable) drawable).onDetach();
        }
        for (Drawable layer : layers) {
            if (layer instanceof SvgDrawable) {
                ((SvgDrawable) layer).onDetach();
            }
        }
    }

    /**
     * 更新宽高
     * @param drawable Drawable 资源
     */
    private void updateSize(Drawable drawable) {
        // Order of sources: the drawable's own non-empty bounds, then for a StateListDrawable the
        // first variant's intrinsic size, then the drawable's intrinsic size. Once updateBounds
        // has set bounds, later measures reuse that content size.
        if (drawable != null) {
            if (drawable.getBounds().width() > 0 && drawable.getBounds().height() > 0) {
                intrinsicWidth = drawable.getBounds().width();
                intrinsicHeight = drawable.getBounds().height();
            } else if (drawable instanceof StateListDrawable && layers.size() > 0 && layers.get(0) != null) {
                intrinsicWidth = layers.get(0).getIntrinsicWidth();
                intrinsicHeight = layers.get(0).getIntrinsicHeight();
            } else {
                intrinsicWidth = drawable.getIntrinsicWidth();
                intrinsicHeight = drawable.getIntrinsicHeight();
            }
        } else {
            intrinsicWidth = -1;
            intrinsicHeight = -1;
        }
    }

    /**
     * 更新显示区域
     */
    private void updateBounds() {
        if (drawable != null) {
            // Content area inside the padding: a 100 by 60 view with 8 padding on each side gives
            // bounds 84 by 44.
            if (getWidth() > 0 && getHeight() > 0) {
                drawable.setBounds(
                        0,
                        0,
                        getWidth() - getPaddingLeft() - getPaddingRight(),
                        getHeight() - getPaddingTop() - getPaddingBottom()
                );
            } else {
                // Before the view has a size, intrinsic size minus padding is used, e.g. 24 with 4
                // on each side gives 16.
                drawable.setBounds(
                        0,
                        0,
                        intrinsicWidth - getPaddingLeft() - getPaddingRight(),
                        intrinsicHeight - getPaddingTop() - getPaddingBottom()
                );
            }
        }
    }

    /**
     * 设置SVG正常态资源
     * @param resId 正常态资源ID
     */
    public final void setDrawableRes(int resId) {
        // Single-state shortcut with no press or disable variant.
        setDrawables(SvgFactory.fromResource(resId), null, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        attachLayers();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        detachLayers();
    }
}
