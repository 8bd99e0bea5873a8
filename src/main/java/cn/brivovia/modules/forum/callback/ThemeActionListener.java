package cn.brivovia.modules.forum.callback;

import cn.brivovia.modules.forum.model.pojo.Theme;

/**
 * 帖子回调
 *
 */
public interface ThemeActionListener {

    /**
     * 帖子点击状态改变
     */
    public abstract void onThemeClick(Theme theme);

    /**
     * 通用回调事件，可以在这里处理讨论列表中每个帖子的删除、取消收藏
     *
     * @param theme   target theme
     * @param actions action of this callback
     */
    void onThemeAction(Theme theme, int actions);

    /**
     * 当帖子被删除的时候
     */
    public abstract void onForumChanged(int forumId);

    /**
     * 帖子点赞
     */
    public abstract void onThemeLike(Theme theme);

    /**
     * 当帖子点赞状态改变的时候
     *
     * @param theme theme
     * @param state 点赞后返回的状态
     */
    void onThemeLikeChanged(Theme theme, int state);


    /**
     * 帖子评论
     *
     * @param theme The theme be commented
     */
    void onThemeReply(Theme theme);

    /**
     * 帖子被打标签
     *
     * @param theme 帖子
     * @param tag   被标记的tag
     */
    void onThemeTagged(Theme theme, String tag);
}
