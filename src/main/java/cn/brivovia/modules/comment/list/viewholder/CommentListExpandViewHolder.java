/*
 * Draws the row under the user's own comments that switches between expand and collapse. It reads
 * the current state from the ExpandedFlag it is bound to. On click it asks its OnExpandListener
 * for the opposite state. It never changes the flag itself: the label only changes when the row is
 * bound again with a new flag.
 */
package cn.brivovia.modules.comment.list.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;
import cn.brivovia.modules.comment.list.pojo.ExpandedFlag;

/**
 * 我的评论下方的 展开全部/收起 行
 */
public class CommentListExpandViewHolder extends BaseViewHolder implements View.OnClickListener {

    public interface OnExpandListener {
        void onExpandChanged(boolean expanded);
    }

    private TextView expandView;

    public CommentListExpandViewHolder(View itemView) {
        super(itemView);
        expandView = (TextView) findViewById(R.id.tv_comment_expand);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindItem(Object item) {
        super.bindItem(item);
        // The item must be an ExpandedFlag: expanded shows the collapse text, and collapsed shows
        // the expand text.
        expandView.setText(((ExpandedFlag) item).expanded ? R.string.comment_list_collapse : R.string.comment_list_expand);
    }

    /** The listener comes in as the holder's tag (ViewHolderFactory). */
    @Override
    public void onClick(View view) {
        // A click before binding or without a listener tag does nothing. Bound to expanded =
        // false, a click calls onExpandChanged(true).
        if (tag != null && data != null) {
            ((OnExpandListener) tag).onExpandChanged(!((ExpandedFlag) data).expanded);
        }
    }
}
