/*
 * Keeps the user's hobby tags as a row of tag views that sits before a trailing text input.
 * setTags takes over the caller's list and adds a view for each entry. Pressing Done in the input
 * calls addTag, which appends to the same list, inserts a view before the input and notifies the
 * listener. A click on a tag view removes both the entry and its view. The list and the child
 * views stay in step only while tags change through these paths, and setTags adds views without
 * removing any.
 */
package cn.brivovia.sns.user.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.NGLineBreakLayout;
import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;

import java.util.ArrayList;

/**
 * The user's own tags, edited in place in the list given to setTags: a click on a tag removes it,
 * the input at the end adds one. Each change is told to the listener with the new count.
 */
public class EditTagLayout extends NGLineBreakLayout {

    public interface TagSelectionListener {
        void onTagChanged(int tagCount, UserHobbyTag hobbyTag, boolean isSelect);
    }

    /**
     * addTag checks this bound: once the list holds 10 entries, further adds are dropped and the
     * listener hears nothing.
     */
    public static final int MAX_TAG_COUNT = 10;

    /**
     * addTag stamps this type on every tag it creates, so set it before the user can type.
     */
    public int categoryType;

    /**
     * After setTags this is the caller's own list object, so adds and removals here also change
     * the caller's list.
     */
    private ArrayList<UserHobbyTag> tags = new ArrayList<UserHobbyTag>();

    private TagSelectionListener listener;

    /**
     * When false, clicks on tag views remove nothing, but addTag does not check this flag, so the
     * input still adds tags.
     */
    private boolean tagsEnabled = true;

    private final EditText inputView;

    public EditTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputView = new EditText(context);
        inputView.setHint(R.string.text_add_tag);
        inputView.setSingleLine(true);
        // Gives the keyboard a Done key, and pressing it reaches the listener below.
        inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // The text is trimmed, so input that is only spaces adds nothing and the field
                // keeps what was typed.
                String text = v.getText().toString().trim();
                if (text.length() > 0) {
                    addTag(text);
                    // The field is cleared even when addTag dropped the text as a duplicate or
                    // over the limit.
                    v.setText("");
                }
                // True is returned for every action, empty input included, so the action always
                // counts as handled.
                return true;
            }
        });
        // The input is added before any tag, so it starts as the last child, and addTagView
        // inserts each tag at its index.
        addView(inputView);
    }

    public void setOnTagChangeListener(TagSelectionListener listener) {
        this.listener = listener;
    }

    public void setTags(ArrayList<UserHobbyTag> tags) {
        this.tags = tags;
        for (UserHobbyTag tag : tags) {
            addTagView(tag);
        }
    }

    public int getTagCount() {
        return tags.size();
    }

    public void setTagsEnabled(boolean enabled) {
        tagsEnabled = enabled;
    }

    public void hideInputView() {
        inputView.setVisibility(View.GONE);
    }

    /** Adds a tag of this layout's category unless it is there already or the limit is reached. */
    public void addTag(String text) {
        if (tags.size() >= MAX_TAG_COUNT) {
            return;
        }
        for (UserHobbyTag tag : tags) {
            // The match is exact and case-sensitive, so "RPG" and "rpg" are both kept.
            if (text.equals(tag.tag)) {
                return;
            }
        }
        UserHobbyTag tag = new UserHobbyTag();
        tag.tag = text;
        tag.type = categoryType;
        tags.add(tag);
        addTagView(tag);
        notifyChanged(tag, true);
    }

    private void addTagView(final UserHobbyTag tag) {
        final TextView view = new TextView(getContext());
        view.setText(tag.tag);
        view.setBackgroundResource(R.drawable.tags_tag_bg);
        // The view is drawn in the selected state, which NormalTagLayout uses for tags already
        // added.
        view.setSelected(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagsEnabled) {
                    tags.remove(tag);
                    removeView(view);
                    // The entry is removed before this runs, so the listener's count is the new,
                    // smaller one.
                    notifyChanged(tag, false);
                }
            }
        });
        // Inserting at the input's index pushes the input one place right, so it stays last; with
        // two tags and the input at index 2, a new tag goes to 2 and the input moves to 3.
        addView(view, indexOfChild(inputView));
    }

    private void notifyChanged(UserHobbyTag tag, boolean isSelect) {
        if (listener != null) {
            // The size is read after the list changed, so it is the new count.
            listener.onTagChanged(tags.size(), tag, isSelect);
        }
    }
}
