/*
 * Runs an H5 game in the web view of SingleWebPageFragment and takes over Back. Each press first
 * walks back through the page history. Only on the first page does it ask with a dialog before
 * closing, unless exit was already confirmed through setExitConfirmed.
 */
package cn.brivovia.gamemanager.game.h5game.fragment;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.content.TipsContentBuilder;

/**
 * An H5 (install-free) game played in a web view. Back goes back in the game's pages; on its first
 * page it asks before leaving the game.
 */
public class H5GameWebViewFragment extends SingleWebPageFragment {

    private final BaseFragmentWrapper.OnBackPressedListener backListener = new WebViewBackListener(this);
    /**
     * Once true, Back on the first page closes the fragment without showing the dialog.
     */
    private boolean exitConfirmed;
    CustomDialog exitDialog;

    final void setExitConfirmed(boolean confirmed) {
        exitConfirmed = confirmed;
    }

    @Override
    public boolean onBackPressed() {
        backListener.onBackPressed();
        // Returns true whatever the listener did.
        return true;
    }

    final void handleBackPressed() {
        // webView may be null; then Back falls through to the exit handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (exitConfirmed) {
            finishFragment();
        } else {
            DialogBuilder<CustomDialog> builder = new DialogBuilder<>(getActivity());
            builder.contentView = new TipsContentBuilder(getActivity()).setMessage(getString(R.string.h5_game_exit_tips))
                    .setCancelVisible(true).setConfirmVisible(true).build();
            builder.clickListener = new DialogButtonClickListener(this);
            // A new dialog is built on every such press and kept in the package-visible exitDialog
            // field.
            exitDialog = builder.create();
            exitDialog.show();
        }
    }
}
