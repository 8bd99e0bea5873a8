package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.yz.biz.webpanel.AssistantCallback;

/**
 * One group of the assistant's menu: its picture, or, once tapped open, its article buttons; the
 * group's button column and arrow stay. The assistant remembers which groups are open.
 */
public class AssistantItemView extends FrameLayout implements View.OnClickListener {

    private final View icon;
    private final View menu;
    private final CheckBox arrow;
    private final int closedHeight;
    private final int openHeight;
    private final String name;
    private AssistantCallback callback;
    private boolean needAnimation = true;
    private boolean open;

    public AssistantItemView(Context context, View buttonColumn, View icon, View menu, CheckBox arrow,
            int levelMenuWidth, int itemHeight, int itemWidth, int levelMenuHeight, String name) {
        super(context);
        this.icon = icon;
        this.menu = menu;
        this.arrow = arrow;
        this.closedHeight = itemHeight;
        this.openHeight = Math.max(itemHeight, levelMenuHeight);
        this.name = name;
        buttonColumn.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setCallback(AssistantCallback callback) {
        this.callback = callback;
    }

    public void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }

    public void setItemLayout(View itemLayout) {
        addView(itemLayout, new LayoutParams(LayoutParams.MATCH_PARENT, closedHeight));
        show(false);
    }

    private void show(boolean opened) {
        open = opened;
        icon.setVisibility(opened ? View.GONE : View.VISIBLE);
        menu.setVisibility(opened ? View.VISIBLE : View.GONE);
        if (arrow != null) {
            arrow.setChecked(opened);
        }
        if (getChildCount() > 0) {
            ViewGroup.LayoutParams lp = getChildAt(0).getLayoutParams();
            lp.height = opened ? openHeight : closedHeight;
            getChildAt(0).setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        show(!open);
        if (needAnimation) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(200);
            (open ? menu : icon).startAnimation(fade);
        }
        needAnimation = true;
        if (callback != null) {
            if (open) {
                callback.onMenuOpened(name);
            } else {
                callback.onMenuClosed(name);
            }
        }
    }
}
