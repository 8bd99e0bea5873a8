/*
 * Horizontal header row for a forum. It inflates either a custom or a default layout and keeps
 * references to the title, icon and subscribe button. Its setters format the subscriber and post
 * counts and switch the button between its subscribed and unsubscribed look. The two-argument
 * constructor picks the head layout, while the one-argument form leaves layoutResId at zero and so
 * gets the default layout on a grey background.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.generic.NGBorderButton;
import cn.brivovia.modules.forum.helper.ForumFormatter;

public final class ForumInfoHeadView extends LinearLayout {
    public TextView titleView;
    public NGImageView iconView;
    public NGBorderButton subscribeButton;
    private TextView subscribeCountView;
    private TextView themeCountView;
    private int layoutResId;

    public ForumInfoHeadView(Context context, int i) {
        super(context);
        this.layoutResId = R.layout.forum_info_layout_head;
        initViews(context);
    }

    public ForumInfoHeadView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Both layouts must contain the count, icon and title views looked up here, because they are
     * used without null checks; only the subscribe button is checked later.
     */
    private void initViews(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int i = this.layoutResId;
        LayoutInflater from = LayoutInflater.from(context);
        // Without a custom layout, use the default one on a grey background
        if (i == 0) {
            setBackgroundColor(getContext().getResources().getColor(R.color.color_f6f6f6));
            i = R.layout.forum_info_layout;
        }
        from.inflate(i, this, true);
        this.subscribeCountView = (TextView) findViewById(R.id.forum_subscribe_count_tv);
        this.themeCountView = (TextView) findViewById(R.id.forum_theme_count_tv);
        this.iconView = (NGImageView) findViewById(R.id.forum_icon_iv);
        // The icon starts with a fixed vector drawable, and callers can replace it through the
        // public iconView.
        this.iconView.setImageDrawable(cn.elravo.svg.SvgFactory.getDrawable(R.raw.ng_bbs_data_portal));
        this.titleView = (TextView) findViewById(R.id.forum_title_tv);
        this.subscribeButton = (NGBorderButton) findViewById(R.id.forum_subscribe_btn);
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    public final void setSubscribeCount(int i) {
        // The count is formatted by ForumFormatter, prefixed with a fixed label, then styled by
        // the same helper.
        this.subscribeCountView.setText(ForumFormatter.styleCountText("关注 " + ForumFormatter.formatCount(i)));
    }

    public final void setThemeCount(int i) {
        this.themeCountView.setText(ForumFormatter.styleCountText("帖子 " + ForumFormatter.formatCount(i)));
    }

    public final void setSubscribed(boolean z) {
        // Does nothing when the inflated layout had no subscribe button.
        if (this.subscribeButton != null) {
            this.subscribeButton.setText(z ? R.string.text_subscribed : R.string.text_subscribe);
            this.subscribeButton.setStyle(z ? R.style.NGBorderButton_WeakStyle : R.style.NGBorderButton_NormalStyle);
        }
    }
}
