package cn.brivovia.library.uilib.generic.download;

final class AnimatorEndListener extends com.d.a.c {
    final RecommendBaseHolder holder;
    final RecommendBaseHolder.AnimationEndCallback callback;

    AnimatorEndListener(RecommendBaseHolder holder, RecommendBaseHolder.AnimationEndCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    /**
     * The callback runs after the superclass handler and is invoked without a null check.
     */
    @Override
    public final void b(com.d.a.a_2 animation) {
        super.b(animation);
        callback.onFinished();
    }
}
