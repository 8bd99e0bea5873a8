/*
 * Shows the trial-play exit panel. Every constructor inflates try_play_exit into this layout and
 * caches the icon, the message and the two buttons as public fields for callers to fill. exitCode,
 * itemDataWrapper and exitTip are plain public state that nothing here sets. getExitMessage picks
 * a tip string from exitCode.
 */
package cn.brivovia.gamemanager.game.tryplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.NGBorderButton;

public class TryPlayExitView extends LinearLayout {

    public NGImageView iconView;
    public TextView messageView;
    public NGBorderButton leftButton;
    public NGBorderButton rightButton;

    /**
     * Starts at -1, which falls through to the default branch of getExitMessage.
     */
    public int exitCode = -1;
    public DownLoadItemDataWrapper itemDataWrapper;
    public String exitTip;

    public TryPlayExitView(Context context) {
        super(context);
        initViews(context);
    }

    public TryPlayExitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TryPlayExitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API level 21.
     */
    public TryPlayExitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot true makes this view the parent of the inflated layout, so the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(R.layout.try_play_exit, this, true);

        this.iconView = (NGImageView) findViewById(R.id.iv_exit_icon);
        this.messageView = (TextView) findViewById(R.id.tv_exit_msg);
        this.leftButton = (NGBorderButton) findViewById(R.id.btn_exit_left);
        this.rightButton = (NGBorderButton) findViewById(R.id.btn_exit_right);
    }

    public String getExitMessage() {
        String tip;
        // Four codes have their own branch; any other code, including the initial -1, takes the
        // default branch.
        switch (exitCode) {
            case -4444:
                tip = "";
                break;
            case -2:
                tip = "";
                break;
            case 402:
                tip = "";
                break;
            case 403:
                tip = "";
                break;
            default:
                tip = "";
                break;
        }
        return tip;
    }
}
