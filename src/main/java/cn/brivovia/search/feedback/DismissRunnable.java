/*
 * Dismisses the dialog it holds when run; SearchFeedbackSuccessDialog posts it with a delay so
 * that it closes itself.
 */
package cn.brivovia.search.feedback;

final class DismissRunnable implements Runnable {
    final SearchFeedbackSuccessDialog dialog;

    DismissRunnable(SearchFeedbackSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
