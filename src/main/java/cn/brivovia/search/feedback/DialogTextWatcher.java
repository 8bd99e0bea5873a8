/*
 * Reacts to edits in the feedback dialog's text field by changing that dialog's package-visible
 * views directly. It shows the "more text" view once the text passes 15 characters, and enables
 * submit whenever there is text or an option is selected.
 */
package cn.brivovia.search.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class DialogTextWatcher implements TextWatcher {

    final SearchFeedbackDialog dialog;

    DialogTextWatcher(SearchFeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A length of 16 or more shows the view; exactly 15 still hides it.
        if (s.length() > 15) {
            dialog.moreText.setVisibility(View.VISIBLE);
        } else {
            dialog.moreText.setVisibility(View.GONE);
        }
        // Submit is disabled only when the text is empty and getSelectedOption reports -1. Either
        // one alone keeps submit enabled.
        if (s.length() == 0 && dialog.getSelectedOption() < 0) {
            dialog.submitButton.setEnabled(false);
        } else {
            dialog.submitButton.setEnabled(true);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
