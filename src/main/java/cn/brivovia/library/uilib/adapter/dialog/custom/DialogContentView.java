/*
 * Builds the body view of a custom dialog from one inflated layout. The Builder looks up the
 * title, message, checkbox and two buttons once; each setter changes one of them and returns the
 * builder for chaining, and build hands back the same root view every time. The caller places that
 * view in a dialog and reads the checkbox afterwards with isChecked.
 */
package cn.brivovia.library.uilib.adapter.dialog.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * Content of a dialog: a title, a message, a checkbox and a left and a right button, each shown
 * only when asked for.
 */
public final class DialogContentView {

    /**
     * No instances are made; only the nested Builder is used.
     */
    private DialogContentView() {
    }

    public static final class Builder {
        public final View rootView;
        private final TextView title;
        private final TextView message;
        private final CheckBox checkBox;
        private final Button leftButton;
        private final Button rightButton;

        public Builder(Context context) {
            // Inflated with no parent, so the view can be added to any dialog later.
            rootView = LayoutInflater.from(context).inflate(R.layout.uilib_dialog_content_view, null);
            title = (TextView) rootView.findViewById(R.id.tv_dialog_title);
            message = (TextView) rootView.findViewById(R.id.tv_dialog_message);
            checkBox = (CheckBox) rootView.findViewById(R.id.cb_wifi_tips);
            leftButton = (Button) rootView.findViewById(R.id.btn_left);
            rightButton = (Button) rootView.findViewById(R.id.btn_right);
        }

        public Builder setTitle(CharSequence text) {
            title.setText(text);
            // Only the title is made visible by setting its text; the other parts keep the
            // layout's visibility until their own visible setter runs.
            title.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            message.setText(text);
            return this;
        }

        public Builder setMessageVisible(boolean visible) {
            message.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setLeftButtonText(CharSequence text) {
            leftButton.setText(text);
            return this;
        }

        public Builder setLeftButtonVisible(boolean visible) {
            leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setRightButtonText(CharSequence text) {
            rightButton.setText(text);
            return this;
        }

        public Builder setRightButtonVisible(boolean visible) {
            rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setCheckBoxText(CharSequence text) {
            checkBox.setText(text);
            return this;
        }

        public Builder setCheckBoxVisible(boolean visible) {
            checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public boolean isChecked() {
            // Reads the box at the moment of the call, so call it after the user has acted, not
            // while building.
            return checkBox.isChecked();
        }

        public View build() {
            return rootView;
        }
    }
}
