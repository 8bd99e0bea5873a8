/*
 * Inflates a message-and-button bar into this LinearLayout and keeps it hidden until show is
 * called. Clicks on the button go to whatever listener the owner sets.
 */
package cn.brivovia.library.notify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * A notice bar floating over a page: a message and one action button, whose clicks go to
 * actionClickListener.
 */
public class FloatInnerNotifyView extends LinearLayout implements View.OnClickListener {

    public View.OnClickListener actionClickListener;
    public Button actionButton;
    private TextView messageView;

    public FloatInnerNotifyView(Context context) {
        this(context, null);
    }

    public FloatInnerNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this view, which is why
        // findViewById on this finds them on the next lines.
        LayoutInflater.from(context).inflate(R.layout.float_inner_notify_view, this, true);
        messageView = (TextView) findViewById(R.id.tv_notify_message);
        actionButton = (Button) findViewById(R.id.btn_install);
        actionButton.setOnClickListener(this);
        // The bar starts hidden, so it takes no space before a message exists.
        setVisibility(View.GONE);
    }

    public void show(String message) {
        messageView.setText(message);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // A click before any listener is set is dropped; the listener receives the button itself
        // as its view.
        if (actionClickListener != null) {
            actionClickListener.onClick(view);
        }
    }
}
