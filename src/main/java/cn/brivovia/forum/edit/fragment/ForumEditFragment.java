/*
 * The page for posting a new thread. It reads the board, game and type ids from its arguments, and
 * builds the toolbar and the two text fields once. The toolbar's option sends a
 * PublishThreadRequest with the session's ucid. ToolbarListener routes back and option clicks to
 * the fragment. PublishCallback closes the page on success, or re-enables the option and shows a
 * message on error.
 */
package cn.brivovia.forum.edit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.request.PublishThreadRequest;

/**
 * 发帖页面: a title and a text posted to a board. Arguments (ForumFormatter.PostBundleHelper):
 * "fid", "gameId", and for a type's page "typeId" and "typeName".
 */
public class ForumEditFragment extends BrivoviaBizFragment {
    /**
     * Read from the arguments in onCreate and sent unchanged with the request.
     */
    int fid;
    int gameId;
    int typeId;

    SubToolBar toolBar;
    EditText subjectView;
    EditText contentView;
    private View root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as 0 through Bundle.getInt, so a page without "typeId" posts with
        // type 0.
        Bundle args = getBundleArguments();
        fid = args.getInt("fid");
        gameId = args.getInt("gameId");
        typeId = args.getInt("typeId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused, so text typed earlier survives the view being
        // recreated.
        if (root == null) {
            root = inflater.inflate(R.layout.forum_edit_page, container, false);
            toolBar = (SubToolBar) root.findViewById(R.id.forum_edit_toolbar);
            String typeName = getBundleArguments().getString("typeName");
            // A type's page shows the type name as its title; otherwise the default title string
            // is used.
            toolBar.setTitle(TextUtils.isEmpty(typeName) ? getString(R.string.forum_edit_title) : typeName);
            toolBar.setOptionText(getString(R.string.forum_edit_publish));
            toolBar.setOptionTextVisible(true);
            // The listener holds the fragment directly and calls back into publish and
            // finishFragment.
            toolBar.listener = new ToolbarListener(this);
            subjectView = (EditText) root.findViewById(R.id.forum_edit_subject);
            contentView = (EditText) root.findViewById(R.id.forum_edit_content);
        }
        return root;
    }

    /** Posts the theme; a title and a text are both needed. */
    void publish() {
        // Both fields are trimmed, so text of spaces only counts as empty.
        String subject = subjectView.getText().toString().trim();
        String message = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(message)) {
            SizeFormatter.showToast(R.string.forum_edit_empty);
            return;
        }
        // The option stays disabled while the request is in flight. Only an error re-enables it;
        // success closes the page.
        toolBar.setOptionTextEnabled(false);
        // The session's ucid at send time goes with the post.
        RequestManager.getInstance().sendRequest(
                new PublishThreadRequest(fid, gameId, typeId, AccountSession.getUcid(), subject, message),
                new PublishCallback(this));
    }

    /** Back closes the page; the option text posts. */
    static final class ToolbarListener extends SubToolBarAdapter {
        private final ForumEditFragment fragment;

        ToolbarListener(ForumEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBackClick() {
            fragment.finishFragment();
        }

        @Override
        public void onOptionTextClick() {
            fragment.publish();
        }
    }

    /** A posted theme closes the editor; a failure keeps the text for another try. */
    static final class PublishCallback implements RequestManager.ResultCallback {
        private final ForumEditFragment fragment;

        PublishCallback(ForumEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            // A success toast is shown, then the editor closes.
            SizeFormatter.showToast(R.string.forum_edit_published);
            fragment.finishFragment();
        }

        @Override
        public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
            // Re-enabling lets the user try again with the text still in place.
            fragment.toolBar.setOptionTextEnabled(true);
            // The server's message is preferred, with the generic failure string used when it is
            // empty.
            SizeFormatter.showToast(TextUtils.isEmpty(message) ? fragment.getString(R.string.forum_edit_failed) : message);
        }
    }
}
