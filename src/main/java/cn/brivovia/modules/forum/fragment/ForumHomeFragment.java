/*
 * Builds a board's home page on top of the shared theme flow. It adds a header with the board's
 * info and follow button, and header and toolbar fades driven by scrolling. Its own pull handler
 * and touch listener are wired in too. The base onCreate creates the model before this class reads
 * its arguments, and the base initViews inflates the header before this class looks up views
 * inside it. Loading sends the board info request, sends the follow-state request when a user is
 * logged in, and then asks the base for the first page of themes.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.helper.PostHelper;
import cn.brivovia.modules.forum.model.ThemeListModel;
import cn.brivovia.modules.forum.model.pojo.ForumInfo;
import cn.brivovia.modules.forum.model.task.IsFavForumTask;
import cn.brivovia.modules.forum.request.ForumInfoRequest;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 版块首页: the board's header (background, logo, name, follower and thread counts, follow
 * button) above its theme flow. Arguments: "fid", "from" (the page it was opened from), "title".
 */
public class ForumHomeFragment extends ThemeFlowBaseFragment {
    static final int DEFAULT_LOGO = R.drawable.default_icon_9u;

    int forumId;
    String sourcePage;
    ForumInfo forumInfo;
    boolean followed;
    boolean guideShown;
    float touchDownY;

    View followButton;
    LogoLoader logoLoader;
    NGImageView bgImage;
    TextView nameView;
    TextView followCountView;
    TextView themeCountView;

    @Override
    protected void createModel() {
        // Called from the base onCreate before any argument is read, so model already exists when
        // onCreate below writes customTitle.
        model = new ThemeListModel(PostHelper.PAGE_FORUM_HOME);
    }

    @Override
    protected boolean isHeaderEnabled() {
        return true;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.forum_home_header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: it creates the model and sets statInfo.a1, which the check below may
        // overwrite.
        super.onCreate(savedInstanceState);
        Bundle args = getBundleArguments();
        forumId = args.getInt("fid");
        // Defaults to an empty string rather than null when the opener gives no source.
        sourcePage = args.getString("from", "");
        model.customTitle = args.getString("title");
        // The base has already set a1 to "lt" when the argument is missing; here a missing or
        // empty a1 becomes "bksy" instead, so a page opened with no a1 reports "bksy".
        if (TextUtils.isEmpty(args.getString("a1"))) {
            statInfo.a1 = "bksy";
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the toolbar, list and header row; headerView exists only after this, since this
        // class enables the header and gives a layout id.
        super.initViews(inflater, container, savedInstanceState);
        toolBar.listener = new ForumHomeToolbarCallback(this);
        toolBar.setSearchVisible(true);
        // the bar starts clear over the list's top: the board's dark placeholder lies under it
        toolBar.setBackgroundResource(R.drawable.forum_home_bg_default);
        bgImage = (NGImageView) headerView.findViewById(R.id.forum_home_bg);
        bgImage.setOnClickListener(new ForumHomeClickListener(this));
        logoLoader = new LogoLoader((NGImageView) headerView.findViewById(R.id.forum_home_logo));
        nameView = (TextView) headerView.findViewById(R.id.forum_home_name);
        nameView.setOnClickListener(new ForumHomeBkzlClickListener(this));
        followCountView = (TextView) headerView.findViewById(R.id.forum_home_follow_count);
        themeCountView = (TextView) headerView.findViewById(R.id.forum_home_theme_count);
        followButton = headerView.findViewById(R.id.forum_btn);
        followButton.setOnClickListener(new ForumHomeFollowClickListener(this));
        contentView.addOnScrollListener(new ForumHomeScrollListener(this));
        // The fade completes after three times the size_33 dimension; if that dimension is 40 px,
        // the header is fully faded at 120 px of scroll.
        contentView.addOnScrollListener(new ForumHomeHeaderFadeListener(this, headerView,
                getResources().getDimensionPixelSize(R.dimen.size_33) * 3));
        contentView.addOnItemTouchListener(new ForumHomeTouchListener(this));
    }

    @Override
    protected void initPtrFrame(PtrFrameLayout frame) {
        // Replaces the base's pull handler, so pulling on this page goes through this fragment's
        // own handler.
        frame.setPtrHandler(new ForumHomePtrHandler(this));
    }

    /** The board's info and follow state, then its themes. */
    @Override
    public void loadData() {
        // The info request is always sent, so the header fills in even for a user who is not
        // logged in.
        RequestManager.getInstance().sendRequest(new ForumInfoRequest(forumId), new ForumHomeInfoCallback(this));
        // The follow state needs a user id, so it is asked for only with a login; otherwise the
        // button keeps its layout state.
        if (AccountSession.getInstance().isLogin()) {
            RequestManager.getInstance().sendRequest(new IsFavForumTask(AccountSession.getUcid(), forumId),
                    new ForumHomeFollowStateCallback(this));
        }
        // Requests page 1 of the themes after the two header requests.
        super.loadData();
    }

    /** The follow button as followed or not. */
    void updateFollowState(boolean followed) {
        ((TextView) followButton).setText(followed ? R.string.forum_followed : R.string.forum_follow);
        // Selected state mirrors the text, so the button's selector drawable can style the
        // followed case.
        followButton.setSelected(followed);
    }

    /** Enables the follow button again once a follow request has been sent. */
    void refreshView() {
        followButton.setEnabled(true);
    }

    void hidePopup() {
        // Dismisses whichever sort or sub-forum menu the base showed last; nothing happens if none
        // was ever shown.
        if (popup != null) {
            popup.window.dismiss();
        }
    }

    /** The header's info fades out as it scrolls away. */
    void updateHeaderAlpha(float alpha) {
        // The argument is how far the fade has gone: 0 leaves the info fully visible, 0.25 gives
        // alpha 0.75, and anything at or above 1 hides it.
        headerView.findViewById(R.id.forum_home_info).setAlpha(1f - Math.min(1f, alpha));
    }

    void resetHeaderState() {
        // Shows the header info fully again and makes the toolbar clear, the state at the top of
        // the list.
        updateHeaderAlpha(0f);
        toolBar.applyAlpha(0f);
    }

    /** The title opens the threads of all boards. */
    void showAllForums() {
        environment.startFragment(ThemeFlowAllForums.class.getName(), new Bundle());
    }

    /** Shows a logo, or the default one when the board has none. */
    static final class LogoLoader {
        private final NGImageView view;

        LogoLoader(NGImageView view) {
            this.view = view;
        }

        /**
         * A null or empty url shows the given resource; any other value is handed to the image
         * view to load.
         */
        void load(String url, int defaultResId) {
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(defaultResId);
            } else {
                view.setImageURL(url);
            }
        }
    }
}
