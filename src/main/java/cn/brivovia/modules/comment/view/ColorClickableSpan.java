/*
 * Base class for clickable spans that draw link text in one fixed color with no underline;
 * subclasses supply the click action.
 */
package cn.brivovia.modules.comment.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * ClickableSpan子类: 设置超链的颜色并取消下划线
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    /**
     * Color integer applied to the paint each time the span is drawn.
     */
    private int color;

    public ColorClickableSpan(int data) {
        color = data;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(color); // 设置评论里超链的颜色
        textPaint.setUnderlineText(false); // 取消下划线
    }

}
