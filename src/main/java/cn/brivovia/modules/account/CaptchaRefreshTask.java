/*
 * Network-thread task that fetches a captcha image for a user name, then passes the image and the
 * id parsed during that fetch to endRefresh.
 */
package cn.brivovia.modules.account;

import android.graphics.drawable.Drawable;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;

final class CaptchaRefreshTask extends ThreadTask {
    final CaptchaDecorator captcha;
    final String userName;

    CaptchaRefreshTask(CaptchaDecorator captcha, String name, ThreadType type, TaskPriority priority, String userName) {
        super(name, type, priority);
        this.captcha = captcha;
        this.userName = userName;
    }

    @Override
    public final void run() {
        Drawable drawable = captcha.fetchCaptcha(this.userName);
        // captchaId is read after fetchCaptcha returns. It holds the id from this reply, or the
        // earlier id if the reply could not be parsed.
        captcha.endRefresh(drawable, captcha.captchaId);
    }
}
