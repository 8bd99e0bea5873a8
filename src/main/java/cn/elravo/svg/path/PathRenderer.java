/*
 * Contract for a path renderer: position it with updateMatrix, then paint it with drawTo.
 */
package cn.elravo.svg.path;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 路径渲染器接口
 */
public interface PathRenderer {
    void drawTo(Canvas canvas);

    void updateMatrix(Rect bounds, float scaleX, float scaleY);
}
