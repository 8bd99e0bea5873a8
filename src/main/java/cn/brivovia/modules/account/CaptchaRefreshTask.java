package cn.brivovia.modules.account;

import android.graphics.drawable.Drawable;

import app.task.Task;
import cn.brivovia.library.task.core.base.TaskPriority;
import cn.brivovia.library.task.core.base.TaskType;

final class CaptchaRefreshTask extends Task {
    final CaptchaDecorator captcha;
    final String userName;

    CaptchaRefreshTask(CaptchaDecorator captcha, String name, TaskType type, TaskPriority priority, String userName) {
        super(name, type, priority);
        this.captcha = captcha;
        this.userName = userName;
    }

    @Override
    public final void run() {
        // captchaId is read after the fetch, so it holds this response's id, or the previous one
        // when the response carried none.
        Drawable drawable = captcha.fetchCaptcha(this.userName);
        captcha.endRefresh(drawable, captcha.captchaId);
    }
}
