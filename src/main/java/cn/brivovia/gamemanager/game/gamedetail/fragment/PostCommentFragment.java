/*
 * Lets the user write and post a comment on a game. onInflateView finds the views, hands this
 * fragment to the listener classes for text changes, length limiting, focus, the input-mode
 * button, send and keyboard state, and opens the keyboard last. The fields are state shared with
 * those listeners: isEmoticonShown, keyboardOnly and ignoreFocusChange coordinate the keyboard and
 * emoticon panel, and hasContent gates both sending and the back-press dialog. postComment sends
 * through CommentListAdapter and closes the page on success.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.emoticon.ui.EmoticonsEditText;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.content.TipsContentBuilder;
import cn.brivovia.library.uilib.generic.InputMethodRelativeLayout;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.comment.list.adapter.CommentListAdapter;

/**
 * 发表游戏评论：输入框（最多 240 字）、表情面板与键盘的切换、发送；有草稿时返回先确认丢弃。
 * Arguments: gameId. Result: "posted" true once the comment is stored.
 */
public class PostCommentFragment extends SubFragmentWrapper {

    EmoticonsEditText commentEdit;
    /** Holds the input row, the keyboard placeholder and the panel, one under the other. */
    LinearLayout rootLayout;
    /** The emoticon panel, as high as the keyboard so the two take turns in one place. */
    View panelView;
    View placeholderView;
    Button inputModeButton;
    /**
     * Set by showPanel. hideEmoticonPanel clears it and hides the panel, while markEmoticonHidden
     * clears it without touching the panel's visibility.
     */
    boolean isEmoticonShown;
    /** true: typing on the keyboard; false: the panel is the input. */
    boolean keyboardOnly = true;
    int keyboardHeight;
    /**
     * True only during showKeyboard's own requestFocus call, which runs the focus listener
     * synchronously. The listener can therefore tell that focus change apart from one made by the
     * user.
     */
    boolean ignoreFocusChange;
    /**
     * Gates both the discard dialog in onBackPressed and sending in postComment.
     */
    boolean hasContent;
    private CommentListAdapter commentAdapter;

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is bound to the game from the "gameId" argument, which is 0 when that
        // argument is missing.
        commentAdapter = new CommentListAdapter(getBundleArguments().getInt("gameId"));
        setContentLayout(R.layout.fragment_post_comment);
        rootLayout = (LinearLayout) findViewById(R.id.ll_post_comment);
        panelView = findViewById(R.id.fl_emoticon_panel);
        placeholderView = findViewById(R.id.v_keyboard_placeholder);
        commentEdit = (EmoticonsEditText) findViewById(R.id.et_comment);
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        commentEdit.setOnTextInputListener(new CommentLengthLimiter(this));
        commentEdit.setOnFocusChangeListener(new CommentFocusListener(this));
        inputModeButton = (Button) findViewById(R.id.btn_input_mode);
        inputModeButton.setOnClickListener(new PostCommentToggleClickListener(this));
        findViewById(R.id.btn_send_comment).setOnClickListener(new CommentActionListener(this));
        ((InputMethodRelativeLayout) findViewById(R.id.post_comment_layout))
                .setOnKeyboardStateChangedListener(new KeyboardStateListener(this));
        // Runs last, after every listener is attached, so the focus listener already exists when
        // showKeyboard sets ignoreFocusChange.
        showKeyboard();
    }

    @Override
    public Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void configureToolbar(SubToolbar toolbar) {
        toolbar.setTitle(getString(R.string.post_comment_title));
    }

    /** 有草稿时先问是否丢弃（CommentMenuListener） */
    @Override
    public boolean onBackPressed() {
        if (!hasContent) {
            // Without a draft the keyboard is hidden and false is returned, so the host handles
            // back as usual.
            hideKeyboard();
            return false;
        }
        TipsContentBuilder content = new TipsContentBuilder(getActivity())
                .setMessage(getString(R.string.post_comment_discard))
                .setCancelVisible(true).setCancelText(getString(R.string.post_comment_keep))
                .setConfirmVisible(true).setConfirmText(getString(R.string.post_comment_discard_confirm));
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.contentView = content.build();
        builder.clickListener = new CommentMenuListener(this);
        builder.create().show();
        // Back is consumed; whether the page closes is left to the dialog's CommentMenuListener.
        return true;
    }

    static void postComment(final PostCommentFragment fragment) {
        // No request goes out without a draft; a toast says so instead.
        if (!fragment.hasContent) {
            SizeFormatter.showToast(R.string.post_comment_empty);
            return;
        }
        // The text is trimmed before it is posted. On failure only a toast appears, and the draft
        // stays in the box for another try.
        fragment.commentAdapter.post(fragment.commentEdit.getText().toString().trim(), new PagingCallback() {
            @Override
            public void onSuccess(Object data, Object extra) {
                SizeFormatter.showToast(R.string.post_comment_done);
                Bundle result = new Bundle();
                result.putBoolean("posted", true);
                // The result is set before finishFragment so the caller can read "posted".
                fragment.setResultBundle(result);
                fragment.commentEdit.setText("");
                fragment.hideKeyboard();
                fragment.finishFragment();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                SizeFormatter.showToast(R.string.post_comment_failed);
            }
        });
    }

    /**
     * Compares String.length, counting UTF-16 chars. Example: 241 chars against a maxLength of 240
     * is over.
     */
    static boolean isOverLength(PostCommentFragment fragment, String text, int maxLength) {
        return text.length() > maxLength;
    }

    static void hideEmoticonPanel(PostCommentFragment fragment) {
        markEmoticonHidden(fragment);
        fragment.panelView.setVisibility(View.GONE);
    }

    /** The panel counts as closed: a keyboard that hides now takes the panel with it. */
    static void markEmoticonHidden(PostCommentFragment fragment) {
        fragment.isEmoticonShown = false;
    }

    void showPanel() {
        // The keyboard is hidden before the panel shows, so the two never take space at once.
        hideKeyboard();
        isEmoticonShown = true;
        panelView.setVisibility(View.VISIBLE);
    }

    void toggleInputMode() {
        keyboardOnly = !keyboardOnly;
        // The button offers the other mode: emoticons while typing, the keyboard while the panel
        // is the input.
        inputModeButton.setText(keyboardOnly ? R.string.post_comment_emoticons : R.string.post_comment_keyboard);
    }

    /** Focuses the box without the focus listener swapping panels, then asks for the keyboard. */
    void showKeyboard() {
        ignoreFocusChange = true;
        commentEdit.requestFocus();
        ignoreFocusChange = false;
        // The keyboard is requested in a posted runnable, which runs on a later turn of the
        // message queue after the focus change above has finished.
        commentEdit.post(new ShowKeyboardRunnable(this));
    }

    void hideKeyboard() {
        // Uses the box's window token, so the box has to be attached for the keyboard to close.
        SizeFormatter.hideSoftInput(getContext(), commentEdit.getWindowToken());
    }
}
