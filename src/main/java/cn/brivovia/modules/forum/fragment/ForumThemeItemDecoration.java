/*
 * Adds spacing between rows of a RecyclerView thread list. getItemOffsets asks the parent for each
 * child's view holder, and only rows of view type 3 get a top offset, taken from the size_10
 * dimension. A row is skipped if its holder is a ThreadViewHolder that reports itself as a top
 * item. Nothing is drawn here, and every other view type gets no offset.
 */
package cn.brivovia.modules.forum.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.modules.forum.adapter.ThreadViewHolder;

/**
 * 帖子列表UI
 */
final class ForumThemeItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 画笔
     */
    private Paint paint = new Paint();
    private int backgroundColor;
    private int dividerColor;
    private int dividerHeight;

    public ForumThemeItemDecoration(Context context) {
        super();
        paint.setStrokeWidth(2);
        backgroundColor = context.getResources().getColor(R.color.white);
        dividerColor = Color.parseColor("#ebebeb");

        dividerHeight = (int) context.getResources().getDimension(R.dimen.size_15);
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        switch (viewHolder.getItemViewType()) {
            case 3:
                if (viewHolder instanceof ThreadViewHolder) {
                    // A top item breaks out before the offset is set, so outRect stays as passed
                    // in and the row sits flush against the one above.
                    if (((ThreadViewHolder) viewHolder).isTopItem()) {
                        break;
                    }
                }
                outRect.set(0, (int) parent.getResources().getDimension(R.dimen.size_10), 0, 0);
                break;

        }
    }
}
