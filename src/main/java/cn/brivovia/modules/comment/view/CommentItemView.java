/*
 * Renders one CommentEntry in a row. The constructor inflates the layout into this view and
 * attaches listener objects that receive this view; setData then fills the widgets from an entry.
 * The like and dislike views show the entry's counts and its attitudeStatus: 1 selects like, 2
 * selects dislike. refreshLikeView and refreshDislikeView are public so a caller can redraw after
 * changing the entry. A tap on the text opens the shared CommentPopupMenu, and the static helpers
 * let the listener classes open a profile and record stat events tagged with the entry's a1 and
 * game id.
 */
package cn.brivovia.modules.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.comment.pojo.CommentEntry;
import cn.brivovia.modules.personal.PersonalNavigator;

/**
 * 一条评论：作者、内容、赞/踩、删除（自己的评论），点击内容弹出 复制/回复/点赞 菜单
 */
public class CommentItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Null until the first setData; onClick returns early while it is null.
     */
    public CommentEntry commentEntry;
    public LottieAnimationView likeAnimView;
    private NGImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private TextView likeCountView;
    private View dislikeView;
    private TextView dislikeCountView;
    private View deleteView;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attach true puts view_comment_item's children under this vertical layout,
        // so the findViewById calls below search within them.
        LayoutInflater.from(context).inflate(R.layout.view_comment_item, this, true);
        avatarView = (NGImageView) findViewById(R.id.iv_comment_avatar);
        nameView = (TextView) findViewById(R.id.tv_comment_user_name);
        contentView = (TextView) findViewById(R.id.tv_comment_content);
        likeAnimView = (LottieAnimationView) findViewById(R.id.lav_comment_like);
        // 没有点赞动画时显示的图标（选中 = 已赞）
        likeAnimView.setImageResource(R.drawable.comment_like_selector);
        likeCountView = (TextView) findViewById(R.id.tv_comment_like_count);
        dislikeView = findViewById(R.id.iv_comment_dislike);
        dislikeCountView = (TextView) findViewById(R.id.tv_comment_dislike_count);
        deleteView = findViewById(R.id.tv_comment_delete);

        // Avatar and name share one listener, and like icon and count share another, so either
        // target does the same thing.
        AvatarClickListener avatarClickListener = new AvatarClickListener(this);
        avatarView.setOnClickListener(avatarClickListener);
        nameView.setOnClickListener(avatarClickListener);
        LikeClickListener likeClickListener = new LikeClickListener(this);
        likeAnimView.setOnClickListener(likeClickListener);
        likeCountView.setOnClickListener(likeClickListener);
        DislikeClickListener dislikeClickListener = new DislikeClickListener(this);
        dislikeView.setOnClickListener(dislikeClickListener);
        dislikeCountView.setOnClickListener(dislikeClickListener);
        deleteView.setOnClickListener(new DeleteClickListener(this));
        contentView.setOnClickListener(this);
    }

    public void setData(CommentEntry entry) {
        commentEntry = entry;
        // Without user info the name is set empty and no avatar is loaded.
        if (entry.userSimpleInfo != null) {
            nameView.setText(entry.userSimpleInfo.name);
            avatarView.loadAvatar(entry.userSimpleInfo.logoUrl);
        } else {
            nameView.setText("");
        }
        contentView.setText(entry.content);
        // Any animation left from a previously bound entry is stopped first. Progress is then 1.0
        // for a liked comment and 0.0 otherwise, so the icon starts on the end or start frame.
        likeAnimView.cancelAnimation();
        likeAnimView.setProgress(entry.attitudeStatus == 1 ? 1.0F : 0.0F);
        refreshLikeView(entry);
        refreshDislikeView(entry);
        // 只有自己的评论可以删除
        boolean mine = AccountSession.getInstance().isLogin() && entry.userSimpleInfo != null
                && entry.userSimpleInfo.ucid == AccountSession.getUcid();
        deleteView.setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    public void refreshLikeView(CommentEntry entry) {
        likeAnimView.setSelected(entry.attitudeStatus == 1);
        likeCountView.setText(String.valueOf(entry.supportCount));
    }

    public void refreshDislikeView(CommentEntry entry) {
        dislikeView.setSelected(entry.attitudeStatus == 2);
        dislikeCountView.setText(String.valueOf(entry.downs));
    }

    /** 点击评论内容：弹出 复制/回复/点赞 菜单 */
    @Override
    public void onClick(View view) {
        if (commentEntry == null) {
            return;
        }
        // One menu instance is shared. The copy listener is attached after show on the menu's
        // contentView, so each opening copies this entry's text.
        CommentPopupMenu menu = CommentPopupMenu.getInstance();
        menu.show(getContext(), this, contentView, commentEntry, null, null);
        menu.contentView.findViewById(R.id.tv_copy)
                .setOnClickListener(new CopyClickListener(menu, getContext(), commentEntry.content));
    }

    static void openUserHome(CommentItemView view, long ucid) {
        // Opens the profile for ucid, with 0 and null passed for the remaining arguments.
        PersonalNavigator.openPersonalHome(ucid, 0, null, null);
    }

    static void statLike(CommentItemView view) {
        view.stat("btn_like");
    }

    static void statDislike(CommentItemView view) {
        view.stat("btn_dislike");
    }

    static void statDelete(CommentItemView view) {
        view.stat("btn_delete");
    }

    /**
     * Reads commentEntry, so it must only run after setData.
     */
    private void stat(String action) {
        StatTracker.getInstance().addStat(action, commentEntry.a1, String.valueOf(commentEntry.gameId));
    }
}
