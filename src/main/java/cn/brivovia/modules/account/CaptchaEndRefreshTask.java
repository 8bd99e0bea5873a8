/*
 * UI-thread task that finishes a captcha refresh. It clears the input, shows the fetched image as
 * the label background or a failure text, stops the spinner, focuses the input and opens the soft
 * keyboard, then passes the captcha id to the owner's callback.
 */
package cn.brivovia.modules.account;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.KeyboardUtil;

final class CaptchaEndRefreshTask extends ThreadTask {
    final Drawable drawable;
    final String message;
    final CaptchaDecorator owner;

    CaptchaEndRefreshTask(CaptchaDecorator owner, String name, ThreadType type, Drawable drawable, String message) {
        super(name, type);
        this.owner = owner;
        this.drawable = drawable;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.captchaEdit.setText("");
        // A null drawable means the fetch failed. The label then shows the failure text, and the
        // background call below clears the image by setting null.
        if (drawable != null) {
            owner.captchaText.setText("");
        } else {
            owner.captchaText.setText("刷新失败");
        }
        owner.captchaText.setBackgroundDrawable(this.drawable);
        // Cancels the endless rotation started by CaptchaStartRefreshTask. If no animation is
        // attached, nothing is cancelled.
        Animation animation = owner.captchaImage.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        owner.captchaEdit.setFocusable(true);
        owner.captchaEdit.setFocusableInTouchMode(true);
        owner.captchaEdit.requestFocus();
        KeyboardUtil.showSoftInput2(owner.captchaEdit.getContext(), owner.captchaEdit);
        // message holds the captcha id that endRefresh handed over.
        if (owner.callback != null) {
            owner.callback.onCaptchaRefreshed(message);
        }
    }
}
