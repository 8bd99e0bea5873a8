/*
 * Builds a toolbar from the main_simple_toolbar layout and keeps handles to the parts that fade.
 * These are the background view, the content and title FadeLayouts, two oval icon drawables and an
 * SVG message icon. The constructor leaves each part at its end value: a fully transparent
 * background, hidden content and title, and icons in iconEndColor. A click on the message icon
 * becomes a Bundle that is passed to listener.
 */
package cn.brivovia.library.uilib.adapter.toolbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.color.ColorEvaluator;
import cn.elravo.svg.SvgDrawable;
import cn.elravo.svg.SvgFactory;

/**
 * A toolbar that lies over a page's header and fades in as the page scrolls (see the page's scroll
 * listener): its background, its title and its divider fade in, its icons blend from white to dark.
 */
public class MainSimpleToolBar extends FrameLayout implements View.OnClickListener {

    public interface Listener {
        void onMessageBoxClick(Bundle bundle);
    }

    /** A layout whose fade progress (0..1) is its opacity. */
    public static class FadeLayout extends FrameLayout {
        public FadeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Progress is used as alpha unchanged: 0 hides the layout, 0.5 shows it half see-through,
         * 1 shows it fully.
         */
        public void setFadeProgress(float progress) {
            setAlpha(progress);
        }
    }

    /** Fade the toolbar's own background drawable instead of blending backgroundView's color. */
    public boolean fadeBackground;
    public final int iconStartColor = ColorEvaluator.contentColorStart;
    public final int iconEndColor = ColorEvaluator.contentColorEnd;
    /**
     * Both colours are the same white and differ only in alpha (FF opaque, 00 transparent), so a
     * blend between them changes only opacity.
     */
    public final int backgroundStartColor = 0xFFFFFFFF;
    public final int backgroundEndColor = 0x00FFFFFF;
    public final View backgroundView;
    public final FadeLayout contentLayout;
    public final FadeLayout titleLayout;
    public final GradientDrawable leftIconDrawable;
    public final GradientDrawable rightIconDrawable;
    public final SvgDrawable menuIconDrawable;
    /**
     * Replacing this redirects message-icon clicks; a null value makes onClick throw.
     */
    public Listener listener = new MainSimpleToolBarListener(this);

    public MainSimpleToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views to the toolbar. Each
        // findViewById below needs its id to be in that layout, or the cast or call that follows
        // fails.
        LayoutInflater.from(context).inflate(R.layout.main_simple_toolbar, this);
        backgroundView = findViewById(R.id.simple_toolbar_background);
        contentLayout = (FadeLayout) findViewById(R.id.simple_toolbar_content);
        titleLayout = (FadeLayout) findViewById(R.id.simple_toolbar_title);
        leftIconDrawable = iconDrawable(R.id.simple_toolbar_left_icon);
        rightIconDrawable = iconDrawable(R.id.simple_toolbar_right_icon);
        menuIconDrawable = SvgFactory.getDrawable(R.raw.ng_toolbar_message_icon).loadIcon();
        menuIconDrawable.setLayerColor(0, iconEndColor);
        ImageView menu = (ImageView) findViewById(R.id.simple_toolbar_menu);
        menu.setImageDrawable(menuIconDrawable);
        menu.setOnClickListener(this);
        backgroundView.setBackgroundColor(backgroundEndColor);
        contentLayout.setFadeProgress(0.0f);
        titleLayout.setFadeProgress(0.0f);
    }

    /**
     * Each call makes a new drawable, so the left and right icons can be recoloured separately
     * through their fields.
     */
    private GradientDrawable iconDrawable(int id) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(iconEndColor);
        ((ImageView) findViewById(id)).setImageDrawable(drawable);
        return drawable;
    }

    @Override
    public void onClick(View view) {
        // Every click sends the same bundle, with refer set to others; only the message icon
        // registers this click listener.
        Bundle bundle = new Bundle();
        bundle.putString("refer", "others");
        listener.onMessageBoxClick(bundle);
    }
}
