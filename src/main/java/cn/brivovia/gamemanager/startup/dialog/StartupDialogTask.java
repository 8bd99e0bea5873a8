/*
 * Implementers need only show and dismiss, so callers never see the dialog's kind.
 */
package cn.brivovia.gamemanager.startup.dialog;

/**
 * A dialog the client may put up while it starts (an upgrade prompt, a notice).
 */
public interface StartupDialogTask {
    void show();

    void dismiss();
}
