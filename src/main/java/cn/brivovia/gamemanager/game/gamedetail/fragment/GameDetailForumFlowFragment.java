/*
 * Shows the threads of a game's forum board inside the game detail page, reusing the
 * ThemeFlowBaseFragment flow list. createModel builds a forum-home ThemeListModel and reads the
 * game from the "game" argument. initViews hides the flow's toolbar and adds a board header.
 * loadData sends the board-info request and, for a signed-in account, the follow-state request.
 * Both requests go out before the base class loads the threads. The header and both callbacks are
 * handed this fragment.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.game.base.pojo.Base;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.view.ForumInfoHeadView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.fragment.ThemeFlowBaseFragment;
import cn.brivovia.modules.forum.helper.PostHelper;
import cn.brivovia.modules.forum.model.ThemeListModel;
import cn.brivovia.modules.forum.model.pojo.ForumInfo;
import cn.brivovia.modules.forum.model.task.IsFavForumTask;
import cn.brivovia.modules.forum.request.ForumInfoRequest;

/** The game detail page's forum tab ("zq_forum"): the threads of the game's board (its fid). */
public class GameDetailForumFlowFragment extends ThemeFlowBaseFragment {
    /** The game's base info; its forumId is the board shown. */
    Base gameInfo;
    /** The board's header row: name, follower and thread counts; opens the board when clicked. */
    ForumInfoHeadView forumHeaderView;
    ForumInfo forumInfo;
    String forumName;
    boolean isFollowed;

    @Override
    protected void createModel() {
        // initViews and loadData both read model.fid, so the model has to exist before they run.
        model = new ThemeListModel(PostHelper.PAGE_FORUM_HOME);
        Game game = getBundleArguments().getParcelable("game");
        // A missing "game" argument leaves gameInfo null instead of throwing.
        gameInfo = game == null ? null : game.base;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(inflater, container, savedInstanceState);
        // The detail page has its own toolbar.
        findView(R.id.theme_flow_toolbar).setVisibility(View.GONE);
        forumHeaderView = new ForumInfoHeadView(getContext(), 0);
        // The listener receives the board's fid as it stands when the views are built.
        forumHeaderView.subscribeButton.setOnClickListener(new FollowClickListener(this, model.fid));
        listAdapter.addHeader(new ForumFlowHeaderHolder(this, forumHeaderView));
    }

    /** The board's info for the header, then its first page of threads. */
    @Override
    public void loadData() {
        // The board info is always requested. The follow state needs the account's ucid, so it is
        // asked for only while signed in.
        RequestManager.getInstance().sendRequest(new ForumInfoRequest(model.fid), new ForumInfoCallback(this));
        if (AccountSession.getInstance().isLogin()) {
            RequestManager.getInstance().sendRequest(new IsFavForumTask(AccountSession.getUcid(), model.fid), new FollowStateCallback(this));
        }
        // The base list load starts right after the two side requests are sent.
        super.loadData();
    }

    /** Reloads the board's first page when the tab is selected again. */
    public void refreshFlow() {
        refresh();
    }
}
