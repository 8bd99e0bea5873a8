/*
 * Holds the comment list header: the notice text and the hot/new sort tabs. The selected sort is
 * tracked here, and clicks are reported to an OnTabListener. A click on the tab already selected
 * only asks for a reload. A click on the other tab moves the highlight and passes the new sort
 * type on.
 */
package cn.brivovia.modules.comment.list.header;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;

/**
 * 评论列表头部：通知条和 最热/最新 排序标签
 */
public class CommentNoticeViewHolder extends BaseViewHolder implements View.OnClickListener {

    /** 排序：最热 */
    public static final int SORT_HOT = 1;
    /** 排序：最新 */
    public static final int SORT_NEW = 2;

    public interface OnTabListener {
        /** 点击当前已选中的标签：重新加载 */
        void onReload();

        void onTabSelected(int sortType);
    }

    public TextView noticeView;
    private TextView hotTab;
    private TextView newTab;
    /**
     * Starts at SORT_HOT to match the selected hotTab set in the constructor.
     */
    private int sortType = SORT_HOT;
    private OnTabListener tabListener;

    public CommentNoticeViewHolder(View itemView, OnTabListener listener) {
        super(itemView);
        tabListener = listener;
        noticeView = (TextView) findViewById(R.id.tv_comment_notice);
        hotTab = (TextView) findViewById(R.id.tv_comment_tab_hot);
        newTab = (TextView) findViewById(R.id.tv_comment_tab_new);
        hotTab.setOnClickListener(this);
        newTab.setOnClickListener(this);
        hotTab.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // Only hotTab and newTab have this listener, so any view other than hotTab counts as
        // newTab.
        int selected = view == hotTab ? SORT_HOT : SORT_NEW;
        // For example, with SORT_NEW selected, a tap on newTab gives 2 == 2 and only onReload is
        // called; the selection does not change.
        if (selected == sortType) {
            tabListener.onReload();
            return;
        }
        // State and highlight are updated before the listener hears about the change.
        sortType = selected;
        hotTab.setSelected(selected == SORT_HOT);
        newTab.setSelected(selected == SORT_NEW);
        tabListener.onTabSelected(selected);
    }
}
