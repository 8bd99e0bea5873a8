/*
 * Collects the class names the forum router resolves for its fragments and controller. Each route
 * is the fully qualified class name of the target, grouped into fragment routes and controller
 * routes. The fields are public static but not final, so code elsewhere can reassign a route at
 * runtime.
 */
package cn.brivovia.modules.forum;

/**
 * 论坛路由地址
 */
public final class ForumPaths {

    public static final class FragmentPaths {

        /**
         * 搜索帖子
         */
        public static String searchPostFragment = "cn.brivovia.forum.fragment.SearchPostFragment";
        /**
         * 搜索论坛
         */
        public static String forumSearchBoardFragment = "cn.brivovia.forum.fragment.ForumSearchBoardFragment";
        /**
         * 我的帖子
         */
        public static String myThreadsHomeFragment = "cn.brivovia.forum.fragment.MyThreadsHomeFragment";
        /**
         * Holds the same class name as myThreadsHomeFragment, so both keys open the same fragment.
         */
        public static String myThreadsHomeFragmentAlias = "cn.brivovia.forum.fragment.MyThreadsHomeFragment";
        /**
         * 论坛webview
         */
        public static String forumIndexWebPageFragment = "cn.brivovia.forum.fragment.ForumIndexWebPageFragment";
        /**
         * 帖子详情页面
         */
        public static String postDetailFragment = "cn.brivovia.forum.postdetail.PostDetailFragment";
        /**
         * 回复帖子
         */
        public static String forumReplyFragment = "cn.brivovia.forum.fragment.ForumReplyFragment";
        /**
         * 帖子预览图片
         */
        public static String previewImageFragment = "cn.brivovia.forum.fragment.PreviewImageFragment";
        /**
         * 发帖页面
         */
        public static String forumEditFragment = "cn.brivovia.forum.edit.fragment.ForumEditFragment";
        /**
         * 版块首页
         */
        public static String forumHomeFragment = "cn.brivovia.modules.forum.fragment.ForumHomeFragment";
        /**
         * 版块资料
         */
        public static String forumInfoFragment = "cn.brivovia.modules.forum.fragment.ForumInfoFragment";

    }

    /**
     * The route to the forum controller class, kept apart from the fragment routes.
     */
    public static final class ForumControllerPaths {
        public static String forumController = "cn.brivovia.forum.controller.ForumController";
    }

}
