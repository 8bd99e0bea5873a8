/*
 * Holds one SVG path with its paint and optional layout style, and turns it into a positioned copy
 * that drawTo paints. updateMatrix must run before drawTo, which draws nothing while
 * transformedPath is null; each call rebuilds the matrix and the copy from scratch. The matrix
 * scales by scaleX and scaleY, with a style also offsets and stretches the path by margins, and
 * any shader on the paint gets the same matrix.
 */
package cn.elravo.svg.path;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.elravo.svg.PathStyle;

/**
 * SVG路径项类
 * 实现了PathRenderer接口，用于绘制SVG路径对象
 * 继承自Object类，实现PathRenderer接口
 */
public final class SvgPathItem implements PathRenderer {
    public String name;
    public Path path;
    public Paint paint;
    public PathMeasure pathMeasure;
    public PathStyle style;
    public float length;
    public int order;
    private Matrix matrix;
    private Path transformedPath;
    /**
     * Below zero, or without pathMeasure, the whole path is transformed; otherwise only the first
     * trimFraction * length of it.
     */
    private float trimFraction = -1.0f;
    public RectF bounds;

    @Override
    public final void drawTo(Canvas canvas) {
        if (transformedPath != null && paint != null) {
            canvas.drawPath(transformedPath, paint);
        }
    }

    @Override
    public final void updateMatrix(Rect bounds, float scaleX, float scaleY) {
        float stretchY = 1.0f;
        if (matrix == null) {
            matrix = new Matrix();
        }
        if (transformedPath == null) {
            transformedPath = new Path();
        }
        matrix.reset();
        transformedPath.reset();
        // Clears the RectF field; the bounds used below is the Rect parameter, which shadows it.
        this.bounds = null;
        matrix.preScale(scaleX, scaleY);
        if (style != null) {
            RectF margin = new RectF();
            // Margins share the leftover space by the style ratios. For example, bounds width 100,
            // style.width 20, scaleX 2 and leftRatio 0.5 give left = (100 - 40) * 0.5 = 30. The
            // vertical margins use bounds.height() and scaleY.
            margin.left = bounds == null ? 0.0f : ((float) bounds.width() - (((float) style.width) * scaleX)) * style.leftRatio;
            margin.top = bounds == null ? 0.0f : ((float) bounds.height() - (((float) style.height) * scaleY)) * style.topRatio;
            margin.right = bounds == null ? 0.0f : ((float) bounds.width() - (((float) style.width) * scaleX)) * style.rightRatio;
            margin.bottom = bounds == null ? 0.0f : ((float) bounds.height() - (((float) style.height) * scaleY)) * style.bottomRatio;
            // 变换path到 Matrix指定位置
            matrix.postTranslate(margin.left, margin.top);
            RectF rectF = new RectF();
            path.computeBounds(rectF, false);
            // Stretch grows the scaled width by right minus left: scaled width 20, left 10 and
            // right 30 give (30 - 10 + 20) / 20 = 2; an empty width keeps 1.
            float stretchX = rectF.width() > 0.0f ? ((margin.right - margin.left) + (rectF.width() * scaleX)) / (scaleX * rectF.width()) : 1.0f;
            if (rectF.height() > 0.0f) {
                stretchY = ((margin.bottom - margin.top) + (rectF.height() * scaleY)) / (scaleY * rectF.height());
            }
            // preScale applies before the earlier steps, so points are stretched about the path's
            // top-left, then scaled, then shifted by the margins.
            matrix.preScale(stretchX, stretchY, rectF.left, rectF.top);
        }
        if (pathMeasure == null || trimFraction < 0.0f) {
            path.transform(matrix, transformedPath);
        } else {
            pathMeasure.getSegment(0.0f, trimFraction * length, transformedPath, true);
            transformedPath.transform(matrix, transformedPath);
        }
        if (paint != null && paint.getShader() != null) {
            paint.getShader().setLocalMatrix(matrix);
        }
    }
}
