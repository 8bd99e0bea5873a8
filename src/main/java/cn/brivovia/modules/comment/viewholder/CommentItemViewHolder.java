/*
 * Recycler view holder that shows one CommentEntry through the CommentItemView in the item layout.
 * initView looks that view up once, and bindItem passes each entry to it and sets its visibility.
 */
package cn.brivovia.modules.comment.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;
import cn.brivovia.modules.comment.pojo.CommentEntry;
import cn.brivovia.modules.comment.view.CommentItemView;

/**
 * 使用 CommentItemView 来展示评论的ViewHolder
 */
public class CommentItemViewHolder extends BaseViewHolder {

    private CommentItemView commentItemView;

    public CommentItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void initView(View itemView) {
        super.initView(itemView);
        commentItemView = (CommentItemView) findViewById(R.id.comment_item_view);
    }

    @Override
    public final void bindItem(Object item) {
        // Items must be CommentEntry or null. A null item still goes to the base class but leaves
        // the view with its previous data and visibility.
        CommentEntry cellData = (CommentEntry) item;
        super.bindItem(cellData);
        if (cellData != null) {
            commentItemView.setData(cellData);
            // When isShow is false, GONE hides the view and frees its layout space.
            commentItemView.setVisibility(cellData.isShow ? View.VISIBLE : View.GONE);
        }
    }

}
