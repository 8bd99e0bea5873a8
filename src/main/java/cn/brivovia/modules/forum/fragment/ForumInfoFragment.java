/*
 * Shows a board's info page. The view tree is inflated once; refresh shows the loading state,
 * fetches the page data, and, for a logged-in user, fetches the follow state. Their callbacks end
 * in bindPageData and updateFollowState. A follow change for this board, sent as a notification
 * from any page, posts a refresh runnable onto the root view so the counts can be fetched again.
 * The follow button stays disabled until the page data has been bound.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.model.pojo.ForumInfo;
import cn.brivovia.modules.forum.model.pojo.ForumInfoPageData;
import cn.brivovia.modules.forum.model.pojo.Moderator;
import cn.brivovia.modules.forum.model.task.GetForumPageInfoTask;
import cn.brivovia.modules.forum.model.task.IsFavForumTask;

/**
 * 版块资料: a board's info (background, logo, name, counts), its moderators and the follow
 * button. Arguments: "fid", "bgUrl", "title", "from" (the page it was opened from).
 */
public class ForumInfoFragment extends BrivoviaBizFragment {
    int forumId;
    String sourcePage;
    ForumInfo forumInfo;
    boolean followed;

    View followButton;
    FollowStateView followStateView;
    private View root;
    private SubToolBar toolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getBundleArguments();
        forumId = args.getInt("fid");
        // Null when the opener gives no source, since no default is passed.
        sourcePage = args.getString("from");
        // Delivers follow changes to onNotify; the message bundle must carry the board's "fid" to
        // have any effect.
        registerNotification("forum_forum_subscribe_state_change", this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only once; when the view is created again it is reused as it
        // stands, and no request is sent.
        if (root == null) {
            root = inflater.inflate(R.layout.forum_info_page, container, false);
            toolBar = (SubToolBar) root.findViewById(R.id.forum_info_toolbar);
            toolBar.listener = new BackListener(this);
            toolBar.setTitle(getBundleArguments().getString("title"));
            stateView = (NGStateView) root.findViewById(R.id.forum_info_state);
            stateView.setOnErrorToRetryClickListener(new ForumInfoRefreshClickListener(this));
            // A background passed by the opener shows at once, before any request returns.
            String bgUrl = getBundleArguments().getString("bgUrl");
            if (!TextUtils.isEmpty(bgUrl)) {
                ((NGImageView) root.findViewById(R.id.forum_home_bg)).setImageURL(bgUrl);
            }
            followButton = root.findViewById(R.id.forum_btn);
            followButton.setOnClickListener(new ForumInfoFollowClickListener(this));
            // Stays disabled until bindPageData has a ForumInfo, so a tap cannot act before the
            // board is known.
            followButton.setEnabled(false);
            // Starts as "not followed" until the follow-state reply arrives.
            followStateView = new FollowStateView((TextView) root.findViewById(R.id.forum_info_follow_state));
            refresh();
        }
        return root;
    }

    /** Loads the page again from its loading state. */
    void refresh() {
        stateView.setState(NGStateView.ContentState.LOADING);
        // The second argument is always 0 here; the callback binds the result and sets the state
        // view.
        RequestManager.getInstance().sendRequest(new GetForumPageInfoTask(forumId, 0), new ForumInfoPageCallback(this));
        // Asking for the follow state needs the user id, so a logged-out user keeps the "not
        // followed" text.
        if (AccountSession.getInstance().isLogin()) {
            RequestManager.getInstance().sendRequest(new IsFavForumTask(AccountSession.getUcid(), forumId),
                    new ForumInfoFollowStateCallback(this));
        }
    }

    /** Reloads the info (the counts) behind the page as it shows. */
    void refreshData() {
        // Unlike refresh, this leaves the state view alone, so the shown page stays visible while
        // the counts are fetched again.
        RequestManager.getInstance().sendRequest(new GetForumPageInfoTask(forumId, 0), new ForumInfoPageDataCallback(this));
    }

    /** A follow change of this board, from this page or another, updates the counts. */
    @Override
    public void onNotify(EventMessage message) {
        // A message with no bundle, or one for another board, is ignored, as is any message that
        // arrives before the view exists.
        if (message.bundle != null && message.bundle.getInt("fid") == forumId && root != null) {
            // Posting defers the refresh until the current work on the view's thread is done,
            // instead of running it inside the notification.
            root.post(new ForumInfoRefreshRunnable(this));
        }
    }

    void bindPageData(ForumInfoPageData data) {
        forumInfo = data.forumInfo;
        toolBar.setTitle(forumInfo.name);
        // The server background is used only when the opener passed none, so a passed background
        // is never replaced.
        if (TextUtils.isEmpty(getBundleArguments().getString("bgUrl"))) {
            ((NGImageView) root.findViewById(R.id.forum_home_bg)).setImageURL(ForumFormatter.formatPicUrl(forumInfo.bgPic));
        }
        // With no logo url the layout's own logo image stays in place.
        if (!TextUtils.isEmpty(forumInfo.logoUrl)) {
            ((NGImageView) root.findViewById(R.id.forum_home_logo)).setImageURL(forumInfo.logoUrl);
        }
        ((TextView) root.findViewById(R.id.forum_home_name)).setText(forumInfo.name);
        ((TextView) root.findViewById(R.id.forum_home_follow_count)).setText(getString(R.string.forum_follow_num, ForumFormatter.formatCount(forumInfo.favCount)));
        ((TextView) root.findViewById(R.id.forum_home_theme_count)).setText(getString(R.string.forum_themes_num, ForumFormatter.formatCount(forumInfo.threadCount)));
        StringBuilder names = new StringBuilder();
        // Joins nicknames with ", ": moderators A, B and C give "A, B, C"; an empty list gives
        // empty text.
        for (Moderator moderator : data.moderatorList) {
            names.append(names.length() == 0 ? "" : ", ").append(moderator.nickName);
        }
        ((TextView) root.findViewById(R.id.forum_info_moderators)).setText(names);
        // The board is known from here on, so following can be allowed.
        followButton.setEnabled(true);
    }

    void updateFollowState(boolean followed) {
        ((TextView) followButton).setText(followed ? R.string.forum_followed : R.string.forum_follow);
        followButton.setSelected(followed);
        // Keeps the state line in step with the button, inverted because the line takes
        // "unfollowed".
        followStateView.setUnfollowed(!followed);
    }

    /** The toolbar's back closes the page. */
    static final class BackListener extends SubToolBarAdapter {
        private final ForumInfoFragment fragment;

        BackListener(ForumInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBackClick() {
            fragment.finishFragment();
        }
    }

    /** The line telling whether the user follows the board. */
    static final class FollowStateView {
        private final TextView view;

        FollowStateView(TextView view) {
            this.view = view;
            setUnfollowed(true);
        }

        void setUnfollowed(boolean unfollowed) {
            view.setText(unfollowed ? R.string.forum_info_not_followed : R.string.forum_info_followed);
        }
    }
}
