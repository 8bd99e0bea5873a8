/*
 * Animates an SVG icon: a ValueAnimator runs from 0 to 1, AnimatorUpdateHandler maps each value
 * through the interpolator field into progress and invalidates, and draw renders that frame.
 * Unless directDraw is set, draw clears an offscreen bitmap, passes each path renderer with
 * progress and the running flag to drawPathItem, then scales the bitmap onto the bounds.
 */
package cn.elravo.svg.anim;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.elravo.svg.DrawableSource;
import cn.elravo.svg.Icon;
import cn.elravo.svg.SvgDrawable;
import cn.elravo.svg.path.PathRenderer;

/**
 * 动画SVG可绘制对象
 * 该类提供了SVG路径绘制的动画功能
 */
public class AnimatedSvgDrawable extends SvgDrawable implements Animatable {
    // 缩放比例
    private float scale = 1.0f;
    /**
     * Only draws the buffer bitmap onto the target canvas; filtering smooths it when draw scales
     * it.
     */
    private Paint paint;
    // 是否直接绘制
    private boolean directDraw = false;
    // 动画插值器
    public Interpolator interpolator = new LinearInterpolator();
    // 路径渲染项数组
    private PathRenderer[] pathItems = icon.getPaths();
    /**
     * Written by AnimatorUpdateHandler and read by draw; an overshooting interpolator can push it
     * outside 0 to 1.
     */
    float progress;
    private Bitmap buffer;
    private Canvas bufferCanvas;
    private ValueAnimator animator;
    /**
     * While null, repeats continue as far as the repeat count allows.
     */
    RepeatCondition repeatChecker;

    /**
     * 创建动画SVG可绘制对象
     * @param source 绘制资源
     * @param interpolator 动画插值器
     */
    public AnimatedSvgDrawable(DrawableSource source, Interpolator interpolator) {
        super(source);
        scale = source.scale;
        if (interpolator != null) {
            this.interpolator = interpolator;
        }
        buffer = source.createBitmap();
        bufferCanvas = new Canvas(buffer);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(-1);
        animator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        // The animator stays linear so the custom interpolator is applied only once, in
        // AnimatorUpdateHandler.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimatorUpdateHandler(this));
        animator.addListener(new AnimatorEndHandler(this));
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            icon.layer = layer;
            icon.layerColor = layerColor;
            if (directDraw) {
                canvas.save();
                canvas.scale(1.0f * getBounds().width() / icon.getWidth(), 1.0f * getBounds().height() / icon.getHeight());
                super.draw(canvas);
                canvas.restore();
            } else {
                // Without this the bitmap would keep the previous frame's pixels.
                buffer.eraseColor(Color.TRANSPARENT);
                // Icon width 24, scale 2 and bounds width 96: paths are drawn 48 px wide in the
                // buffer, and x = 96 / 48 = 2 stretches them to 96.
                float x = 1.0f * getBounds().width() / (icon.getWidth() * scale);
                float y = 1.0f * getBounds().height() / (icon.getHeight() * scale);
                bufferCanvas.save();
                bufferCanvas.scale(scale, scale);
                if (pathItems != null) {
                    for (PathRenderer item : pathItems) {
                        drawPathItem(bufferCanvas, item, this.progress, this.animator.isRunning());
                    }
                }
                bufferCanvas.restore();
                canvas.save();
                canvas.scale(x, y);
                canvas.drawBitmap(buffer, 0, 0, paint);
                canvas.restore();
            }
        }
    }

    /**
     * 绘制路径项
     * @param bufferCanvas 缓冲画布
     * @param item 路径渲染项
     * @param progress 进度
     * @param running 是否正在运行
     */
    public void drawPathItem(Canvas bufferCanvas, PathRenderer item, float progress, boolean running) {
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // cancel reaches AnimatorEndHandler, which invalidates so the stopped frame is redrawn
        // with running false.
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    /**
     * 设置动画时长
     * @param duration 时长
     */
    public final void setDuration2(long duration) {
        this.animator.setDuration(duration);
    }

    /**
     * 设置为无限重复
     * @param repeat 未使用
     */
    public final void setRepeating(boolean repeat) {
        // The argument is ignored. The repeat count is always set to infinite.
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public final SvgDrawable loadIcon() {
        this.icon = Icon.newInstance(source.icon);
        // pathItems must follow the new icon, or draw would keep passing the old icon's renderers
        // to drawPathItem.
        pathItems = icon.getPaths();
        return this;
    }

    /**
     * 重复条件接口
     */
    public interface RepeatCondition {
        boolean canRepeat();
    }
}
