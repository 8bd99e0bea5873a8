/*
 * Shows the recommended hobby tags as clickable views and passes clicks on unselected ones to
 * onTagClickListener. The child at index i is built from tags.get(i), which is why updateTagState
 * addresses a tag by list index. A selected child marks a tag as already added: it blocks that
 * tag's clicks and keeps it enabled through setTagsEnabled.
 */
package cn.brivovia.sns.user.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.NGLineBreakLayout;
import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;

import java.util.ArrayList;

/**
 * The recommended tags: a click on an available tag hands it to the listener; a tag already
 * added is shown selected and takes no clicks.
 */
public class NormalTagLayout extends NGLineBreakLayout {

    public interface OnTagClickListener {
        void onTagClick(UserHobbyTag tag);
    }

    public OnTagClickListener onTagClickListener;

    private ArrayList<UserHobbyTag> tags = new ArrayList<UserHobbyTag>();

    public NormalTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(ArrayList<UserHobbyTag> tags) {
        this.tags = tags;
        // Old views are dropped so that children and the list stay aligned by index.
        removeAllViews();
        for (final UserHobbyTag tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.tag);
            view.setBackgroundResource(R.drawable.tags_tag_bg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected view swallows the click. The listener is read at click time, so
                    // it can be set after setTags.
                    if (onTagClickListener != null && !v.isSelected()) {
                        onTagClickListener.onTagClick(tag);
                    }
                }
            });
            addView(view);
        }
    }

    public ArrayList<UserHobbyTag> getTags() {
        return tags;
    }

    /** Enables or disables every tag that is not selected. */
    public void setTagsEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With enabled false, a selected tag stays enabled and an unselected one is disabled;
            // with enabled true, all are enabled.
            child.setEnabled(enabled || child.isSelected());
        }
    }

    /** Shows the tag at index as available (true) or as already added (false). */
    public void updateTagState(UserHobbyTag tag, boolean available, int index) {
        // Indexes at or past the child count are ignored.
        if (index < getChildCount()) {
            getChildAt(index).setSelected(!available);
        }
    }

    /**
     * Same effect as updateTagState.
     */
    public void selectTag(UserHobbyTag tag, boolean available, int index) {
        updateTagState(tag, available, index);
    }
}
