/*
 * Opens the soft keyboard for AddTagFragment's tag input when this posted task runs on the UI
 * thread.
 */
package cn.brivovia.sns.user.homepage.pages;

import cn.brivovia.library.util.SizeFormatter;

final class ShowKeyboardTask implements Runnable {
    final AddTagFragment fragment;

    ShowKeyboardTask(AddTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SizeFormatter.showSoftInput(this.fragment.tagInput);
    }
}
