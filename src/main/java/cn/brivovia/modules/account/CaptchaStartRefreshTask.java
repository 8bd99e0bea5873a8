/*
 * UI-thread task that puts the captcha widget into its refreshing state. It clears the input and
 * the label background, shows a loading text, and spins the image without end until
 * CaptchaEndRefreshTask cancels the animation.
 */
package cn.brivovia.modules.account;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class CaptchaStartRefreshTask extends ThreadTask {
    final CaptchaDecorator owner;

    CaptchaStartRefreshTask(CaptchaDecorator owner, String name, ThreadType type) {
        super(name, type);
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.captchaEdit.setText("");
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            owner.captchaText.setBackground((null));
        } else {
            owner.captchaText.setBackgroundDrawable(null);
        }
        owner.captchaText.setText("刷新中");
        View imageView = owner.captchaImage;
        // Rotates a full turn about the view's centre, at 0.5 of its own width and height.
        Animation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // Each turn takes 1500 ms, and the linear interpolator with INFINITE repeats gives a
        // steady spinner.
        animation.setDuration(1500L);
        animation.setStartOffset(-1L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.setAnimation(animation);
        animation.start();
    }
}
