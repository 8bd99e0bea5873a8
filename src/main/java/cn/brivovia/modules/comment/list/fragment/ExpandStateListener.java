/*
 * Applies the expand-all toggle to the signed-in user's own comments at the head of the list. It
 * walks the adapter items in order and counts comments whose author ucid matches the account. For
 * the second and later of these, and for any flag item that follows them, it sets the new state
 * and posts a refresh of that index.
 */
package cn.brivovia.modules.comment.list.fragment;

import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.comment.list.pojo.ExpandedFlag;
import cn.brivovia.modules.comment.list.viewholder.CommentListExpandViewHolder;
import cn.brivovia.modules.comment.pojo.CommentEntry;

import java.util.List;

/**
 * 接收全部展开数据的变化
 */
final class ExpandStateListener implements CommentListExpandViewHolder.OnExpandListener {

    final CommentListFragment fragment;

    ExpandStateListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExpandChanged(boolean expanded) {
        List items = fragment.adapter.items;
        int myselfCount = 0;// 自己发表的评论数
        for (int i = 0; i < items.size(); i++) {
            IndexedItem item = (IndexedItem) items.get(i);
            // The position field is compared as an item kind, while i is the list index that the
            // refresh tasks receive; kind 1 ends the walk at once.
            if (item.position == 1) {
                return;
            }
            // With items own A, own B, flag, other C: A is counted, B gets isShow and index 1 is
            // refreshed, the flag at index 2 is set and refreshed, and C ends the walk.
            if (myselfCount > 0 && item.position == 2) {
                ((ExpandedFlag) item.item).expanded = expanded;
                // 先保存数据，再延时刷新
                fragment.recyclerView.post(new ExpandedItemRefreshTask(this, i));
            } else if (item.position == 0) {
                CommentEntry comment = (CommentEntry) item.item;
                // A comment without user info, or by another user, also ends the walk.
                if (comment.userSimpleInfo == null) {
                    return;
                }
                long ucid = comment.userSimpleInfo.ucid;
                long myUcid = AccountSession.getInstance().getUcid();
                if (ucid != myUcid) {
                    return;
                }
                myselfCount++;
                if (myselfCount > 1) {
                    comment.isShow = expanded;
                    fragment.recyclerView.post(new ExpandedItemUpdateTask(this, i));
                }
            }
        }
    }
}
