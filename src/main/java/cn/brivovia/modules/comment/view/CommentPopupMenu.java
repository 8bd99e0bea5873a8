/*
 * Shared popup menu for a comment or a reply. One lazily created PopupWindow and its inflated
 * content view are reused across show calls. Each show rebinds the reply and like items to
 * listeners for the given entry; those listeners close this popup through its popupWindow field
 * before acting. The popup is then placed near the vertical middle of the target view, clamped
 * below the toolbar area.
 */
package cn.brivovia.modules.comment.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.DensityUtil;
import cn.brivovia.library.util.ViewUtil;
import cn.brivovia.modules.comment.pojo.CommentEntry;
import cn.brivovia.modules.comment.pojo.ReplyEntry;

/**
 * 评论的PopupMenu
 */
public class CommentPopupMenu {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static CommentPopupMenu instance;
    /**
     * Null until the first show; kept afterwards. dismiss checks for null before using it.
     */
    public PopupWindow popupWindow;
    /**
     * Inflated once with the first show's context and reused; later calls only replace the click
     * listeners on its items.
     */
    public View contentView;

    private CommentPopupMenu() {
    }

    /**
     * 获得PopupMenu的单例.
     */
    public static CommentPopupMenu getInstance() {
        // Double-checked creation. The outer test skips locking once the instance exists. The
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CommentPopupMenu.class) {
                if (instance == null) {
                    instance = new CommentPopupMenu();
                }
            }
        }
        return instance;
    }

    /**
     * 显示从父View上， 相对于显示在子View上
     *
     * @param ctx           上下文
     * @param parentView    父view
     * @param targetView    子落点的view
     * @param commentEntry  评论的数据
     * @param replyEntry    回复的数据
     * @param replyListener 评论/回复的监听器
     */
    public void show(Context ctx, View parentView, View targetView, CommentEntry commentEntry, ReplyEntry replyEntry,
                     View.OnClickListener replyListener) {
        // The first call builds the window. Later calls dismiss a visible popup first so it can be
        // shown again at the new position.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());

            contentView = LayoutInflater.from(ctx).inflate(R.layout.layout_comment_popup, null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Adds 5 dp of padding below the menu content.
            contentView.setPadding(0, 0, 0, DensityUtil.dpToPx(ctx, 5.0F));

            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // A comment entry takes precedence when both entries are given. With neither, the items
        // keep the listeners set by an earlier call.
        if (commentEntry != null) {
            contentView.findViewById(R.id.tv_reply).setOnClickListener(
                    new CommentReplyClickListener(CommentPopupMenu.this, replyListener, commentEntry));
            contentView.findViewById(R.id.tv_like).setOnClickListener(
                    new CommentLikeClickListener(CommentPopupMenu.this, commentEntry));
        } else if (replyEntry != null) {
            contentView.findViewById(R.id.tv_reply)
                    .setOnClickListener(new ReplyClickListener(CommentPopupMenu.this, replyListener));
            contentView.findViewById(R.id.tv_like).setOnClickListener(
                    new ReplyLikeClickListener(CommentPopupMenu.this, replyEntry));
        }

        // 步骤1：获取目标控件在窗口中的坐标
        int[] location = new int[2];
        targetView.getLocationInWindow(location);

        // 步骤2：计算showAtLocation的y坐标
        int minY;
        // minY is the highest the popup may sit: just below the toolbar, plus the status bar where
        // that is counted.
        int toolbarHeight = ctx.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        if (Build.VERSION.SDK_INT >= 19) {
            // API 19及以上还要加上状态栏的高度
            int statusBarHeight = ViewUtil.getStatusBarHeight(ctx.getResources());
            minY = toolbarHeight + statusBarHeight;
        } else {
            minY = toolbarHeight;
        }
        // The popup top is placed 37 dp above the target's vertical center. Example: target at
        // y=800 with measured height 200 and 37 dp = 111 px gives y = 800 + 100 - 111 = 789. If
        // the result is above minY (say 240), y is pushed down to 240.
        int space = DensityUtil.dpToPx(ctx, 37.0F);
        int y = location[1] + targetView.getMeasuredHeight() / 2 - space;
        if (y < minY) {
            y = minY;
        }

        // With TOP | CENTER_HORIZONTAL and x = 0, the popup is centered horizontally and y is
        // measured from the top of parentView's window.
        popupWindow.showAtLocation(parentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
    }

    /**
     * Does nothing when the popup was never created or is not showing.
     */
    public final void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

}
