/*
 * Inflates the tips layout once in the constructor and keeps its four child views. The chained
 * setters change those views in place, and build returns that same root view, so every call to
 * build hands out one shared view rather than a copy.
 */
package cn.brivovia.library.uilib.adapter.widget.dialog.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * Builds a tips dialog's content: a title, a message and a cancel (R.id.btn_left) and a confirm
 * (R.id.btn_right) button, each shown only when asked for.
 */
public class TipsContentBuilder {

    private final View rootView;
    private final TextView title;
    private final TextView message;
    private final Button cancel;
    private final Button confirm;

    public TipsContentBuilder(Context context) {
        // Inflated with no parent, so the root element's layout params are not applied here. They
        // are set only when the dialog takes the view as its content.
        rootView = LayoutInflater.from(context).inflate(R.layout.uilib_dialog_tips, null);
        title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        message = (TextView) rootView.findViewById(R.id.tv_dialog_message);
        cancel = (Button) rootView.findViewById(R.id.btn_left);
        confirm = (Button) rootView.findViewById(R.id.btn_right);
    }

    public TipsContentBuilder setTitle(CharSequence text) {
        title.setText(text);
        // Setting a title also forces it visible, whatever its visibility in the layout.
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public TipsContentBuilder setMessage(CharSequence text) {
        message.setText(text);
        return this;
    }

    public TipsContentBuilder setCancelVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button gives its space to the other button.
        cancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TipsContentBuilder setCancelText(CharSequence text) {
        cancel.setText(text);
        return this;
    }

    public TipsContentBuilder setConfirmVisible(boolean visible) {
        // Same rule as the cancel button: a hidden confirm button takes up no space.
        confirm.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TipsContentBuilder setConfirmText(CharSequence text) {
        confirm.setText(text);
        return this;
    }

    public View build() {
        return rootView;
    }
}
