/*
 * Two callbacks on the text field, one for cut and one for paste.
 */
package cn.brivovia.modules.account;

/**
 * Told when the user cuts from or pastes into a {@link ContextMenuDetectEditText}.
 */
public interface ClipboardListener {
    void onCut();

    void onPaste();
}
