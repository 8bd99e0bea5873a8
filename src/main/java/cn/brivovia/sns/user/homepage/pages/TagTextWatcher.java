/*
 * Tidies the tag input after each edit and ties the OK button's state to whether the field has
 * text.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import cn.brivovia.library.util.StringUtil;

final class TagTextWatcher implements TextWatcher {
    final AddTagFragment fragment;

    TagTextWatcher(AddTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        // Text ending in a space is trimmed at both ends and written back. setText re-enters this
        // watcher, but the new text no longer ends in a space, so the recursion stops. The cursor
        // is moved to the end because setText resets it.
        if (temp.endsWith(" ")) {
            temp = temp.trim();
            this.fragment.tagInput.setText(temp);
            Editable inputText = this.fragment.tagInput.getText();
            if (inputText.length() > 0)
                Selection.setSelection(inputText, inputText.length());
        }
        // Text over the length budget is cut by truncateTag and written back the same way.
        if (StringUtil.getCharLength(temp) > AddTagFragment.tagMaxLength) {
            temp = AddTagFragment.truncateTag(temp);
            this.fragment.tagInput.setText(temp);
            Editable inputText = this.fragment.tagInput.getText();
            if (inputText.length() > 0)
                Selection.setSelection(inputText, inputText.length());
        }
        // For example "abc " becomes "abc" and enables OK, while "   " trims to empty and disables
        // it.
        if (this.fragment.tagInput.getText().length() == 0)
            this.fragment.okButton.setEnabled(false);
        else
            this.fragment.okButton.setEnabled(true);
    }
}
