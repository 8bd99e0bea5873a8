/*
 * Builds a secondary-page toolbar from a layout and fades its background, divider, title and icons
 * with an alpha value. The constructor sizes the background layer, wires every action view to
 * onClick and loads the icon drawables that applyAlpha later tints. Chainable setters show or hide
 * buttons, and the tint is only refreshed for visible buttons, so applyAlpha should run again
 * after one is shown. onClick maps each view id to a SubToolBarListener call, recording statistics
 * for the more and message-box buttons.
 */
package cn.brivovia.library.uilib.adapter.toolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.brivovia.framework.adapter.BaseActivityWrapper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.ActionDownloadManagerButton;
import cn.brivovia.library.uilib.adapter.ActionMoreView;
import cn.brivovia.library.uilib.adapter.messageview.box.NGMessageBoxButton;
import cn.brivovia.library.uilib.adapter.title.TitleBadge;
import cn.brivovia.library.util.ViewUtil;
import cn.brivovia.library.util.color.ColorEvaluator;
import cn.brivovia.modules.account.AccountSession;
import cn.elravo.svg.SvgDrawable;
import cn.elravo.svg.SvgFactory;

public class SubToolBar extends FrameLayout implements View.OnClickListener {

    /**
     * Callbacks for each clickable view; SubToolBarAdapter gives them defaults.
     */
    public interface SubToolBarListener {
        public void onBackClick();

        public void onCloseClick();

        public void onTitleClick();

        public void onSearchClick();

        public void onDownloadClick();

        public void onShareClick();

        public void onMoreClick();

        public void onOptionTextClick();

        public void onOptionIconClick();

        public void onMessageBoxClick(Bundle bundle);
    }

    /**
     * onClick does nothing, statistics included, while this is null.
     */
    public SubToolBarListener listener;
    /**
     * Private with no setter, so the more-button statistic always carries qt_all.
     */
    private String statPageName = "qt_all";
    /**
     * When non-empty, it becomes the statistic source and the bundle's refer value on a
     * message-box click.
     */
    public String messageReferer = "";
    /**
     * Last alpha applied, after clamping to at most 1.
     */
    private float alpha = 0;

    private View rootView;

    /**
     * Cleared by the first applyAlpha call.
     */
    private boolean needsBackgroundInit = true;

    public View backgroundLayer;
    private StatusBarBackgroundDrawable statusBarBackground;
    private View divider;

    private ImageButton backButton;
    private Button closeButton;
    public TextView titleView;
    private ImageButton searchButton;
    private ImageButton shareButton;
    public ActionDownloadManagerButton downloadButton;
    public ActionMoreView moreButton;
    private Button optionTextButton;
    private ImageButton optionIconButton;
    public NGMessageBoxButton messageBoxButton;

    /**
     * Kept as fields so applyAlpha can tint them; optionIconDrawable stays null until
     * setOptionIcon runs.
     */
    private SvgDrawable backIcon;
    private SvgDrawable searchIcon;
    private SvgDrawable shareIcon;
    private SvgDrawable optionIconDrawable;
    public SvgDrawable moreIcon;
    private TitleBadge messageBadge;

    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() is already
     * set when this height is read, and the value is ready before the constructor body uses it.
     */
    private int statusBarHeight = ViewUtil.getStatusBarHeight(getContext().getResources());


    public SubToolBar(Context context) {
        this(context, null);
    }

    public SubToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_toolbar, this);

        backgroundLayer = findViewById(R.id.background_layer);
        // From API 19 the background layer's height becomes toolbar height plus status bar height,
        // e.g. 144 + 63 = 207 px; this edits the inflated layout's params and sets them back.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = backgroundLayer.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + statusBarHeight;
            backgroundLayer.setLayoutParams(layoutParams);
        }

        backButton = (ImageButton) findViewById(R.id.btn_back);
        closeButton = (Button) findViewById(R.id.btn_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        searchButton = (ImageButton) findViewById(R.id.btn_search);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        downloadButton = (ActionDownloadManagerButton) findViewById(R.id.btn_download_mananger);
        moreButton = (ActionMoreView) findViewById(R.id.btn_more);
        moreButton.setImageDrawable(SvgFactory.getDrawable(R.raw.ng_toolbar_more_icon));
        optionTextButton = (Button) findViewById(R.id.btn_option_text_right);
        optionIconButton = (ImageButton) findViewById(R.id.btn_option_icon_right);
        messageBoxButton = (NGMessageBoxButton) findViewById(R.id.btn_im_message);

        // Not attached yet: the background layer keeps its layout background until applyAlpha
        // first runs.
        statusBarBackground = new StatusBarBackgroundDrawable(getContext());

        backIcon = SvgFactory.createDrawable(R.raw.ng_toolbar_back_icon);
        searchIcon = SvgFactory.createDrawable(R.raw.ng_toolbar_search_icon);
        shareIcon = SvgFactory.createDrawable(R.raw.ng_toolbar_share_icon);
        moreIcon = SvgFactory.createDrawable(R.raw.ng_navbar_icon_more);

        backButton.setImageDrawable(backIcon);
        searchButton.setImageDrawable(searchIcon);
        shareButton.setImageDrawable(shareIcon);
        // Replaces the drawable set on moreButton just after it was found, so moreIcon is the
        // drawable applyAlpha tints.
        moreButton.setImageDrawable(moreIcon);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        optionTextButton.setOnClickListener(this);
        optionIconButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        messageBoxButton.setOnClickListener(this);

        // Badge attached to the message-box button.
        messageBadge = new TitleBadge(getContext(), messageBoxButton, new TitleBadge.BadgeConfig(SvgFactory.getDrawable(R.raw.ng_point_number)));

        this.divider = findViewById(R.id.subtoolbar_divider);
    }

    /**
     * Shows the toolbar fully opaque with its divider visible.
     */
    public final void showToolBar() {
        applyAlpha(1);
        this.divider.setVisibility(VISIBLE);
    }

    /**
     * 实现透明渐变的代码
     * @param alpha [0.0, 1.0]，0表示完全透明，1表示完全不透明
     */
    public final void applyAlpha(float alpha) {
        // Only values above 1 are clamped, e.g. 1.4 becomes 1; values below 0 go to the evaluator
        // unchanged.
        if (alpha > 1) {
            alpha = 1;
        }
        this.alpha = alpha;

        // Content and divider colors each come from a ColorEvaluator start/end pair with alpha as
        // the fraction; the content color is shared by the title, back icon and visible buttons.
        int toolbarContentColor = ColorEvaluator.evaluate(
                ColorEvaluator.contentColorStart,
                ColorEvaluator.contentColorEnd,
                alpha
        );

        int toolbarDividerColor = ColorEvaluator.evaluate(
                ColorEvaluator.dividerColorStart,
                ColorEvaluator.dividerColorEnd,
                alpha);

        // The background drawable is attached on every call, then its progress follows alpha.
        ViewUtil.setBackground(backgroundLayer, statusBarBackground);
        statusBarBackground.setProgress(alpha);
        statusBarBackground.invalidateSelf();

        backIcon.setTintColor(toolbarContentColor);
        backIcon.invalidateSelf();

        downloadButton.updateColor(toolbarContentColor);
        titleView.setTextColor(toolbarContentColor);

        messageBoxButton.updateColor(toolbarContentColor);

        // On the first call only, the flag is cleared and the drawable is attached once more.
        if (needsBackgroundInit) {
            needsBackgroundInit = false;
            ViewUtil.setBackground(backgroundLayer, statusBarBackground);
        }

        this.divider.setBackgroundColor(toolbarDividerColor);
        // The divider's view alpha also follows alpha, so at 0 it is invisible whatever its color.
        this.divider.setAlpha(alpha);

        // Only visible buttons are retinted; a button shown later keeps its old tint until
        // applyAlpha is called again.
        if (this.searchButton.getVisibility() == View.VISIBLE) {
            this.searchIcon.setTintColor(toolbarContentColor);
            this.searchIcon.invalidateSelf();
        }
        if (this.shareButton.getVisibility() == View.VISIBLE) {
            this.shareIcon.setTintColor(toolbarContentColor);
            this.shareIcon.invalidateSelf();
        }
        if (this.optionTextButton.getVisibility() == View.VISIBLE) {
            this.optionTextButton.setTextColor(toolbarContentColor);
        }
        if (this.optionIconButton.getVisibility() == View.VISIBLE) {
            // Skipped while no option icon has been set.
            if (this.optionIconDrawable != null) {
                this.optionIconDrawable.setTintColor(toolbarContentColor);
                this.optionIconDrawable.invalidateSelf();
            }
        }
        if (this.closeButton.getVisibility() == View.VISIBLE) {
        }
        if (this.moreButton.getVisibility() == View.VISIBLE) {
            this.moreIcon.setTintColor(toolbarContentColor);
            this.moreIcon.invalidateSelf();
        }
    }

    /**
     * Hides with GONE, so hidden buttons take no space, and returns this so calls chain, e.g.
     * setBackVisible(true).setSearchVisible(false).
     */
    private SubToolBar setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public final SubToolBar setBackVisible(boolean visible) {
        return setViewVisible(backButton, visible);
    }

    public final SubToolBar setCloseVisible(boolean visible) {
        return setViewVisible(closeButton, visible);
    }

    public final SubToolBar setSearchVisible(boolean visible) {
        return setViewVisible(searchButton, visible);
    }

    public final SubToolBar setShareVisible(boolean visible) {
        return setViewVisible(shareButton, visible);
    }

    public final SubToolBar setDownloadVisible(boolean visible) {
        return setViewVisible(downloadButton, visible);
    }

    public final SubToolBar setMoreVisible(boolean visible) {
        return setViewVisible(moreButton, visible);
    }

    public final SubToolBar setOptionTextVisible(boolean visible) {
        return setViewVisible(optionTextButton, visible);
    }

    /**
     * Enabled state is separate from visibility; a disabled but visible button is still tinted by
     * applyAlpha.
     */
    public final SubToolBar setOptionTextEnabled(boolean enabled) {
        optionTextButton.setEnabled(enabled);
        return this;
    }

    public final SubToolBar setOptionIconVisible(boolean visible) {
        return setViewVisible(optionIconButton, visible);
    }

    public final SubToolBar setMessageBoxVisible(boolean visible) {
        return setViewVisible(messageBoxButton, visible);
    }

    public final void setOptionText(CharSequence text) {
        optionTextButton.setText(text);
    }

    /**
     * The new drawable stays untinted until the next applyAlpha call.
     */
    public final void setOptionIcon(int icon) {
        optionIconDrawable = SvgFactory.getDrawable(icon);
        optionIconButton.setImageDrawable(optionIconDrawable);
    }

    /**
     * 按可见性返回最右侧的操作按钮
     */
    public final View getRightmostButton() {
        if (optionIconButton.getVisibility() == View.VISIBLE) {
            return optionIconButton;
        } else if (optionTextButton.getVisibility() == View.VISIBLE) {
            return optionTextButton;
        }
        return moreButton;
    }

    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Only sets the flag on moreButton; nothing here forces a redraw.
     */
    public final void setMoreDotShown(boolean shown) {
        moreButton.showDot = shown;
    }

    /**
     * Each id maps to one listener call; the more button also records a statistic first.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back: {
                listener.onBackClick();
                break;
            }
            case R.id.btn_close: {
                listener.onCloseClick();
                break;
            }
            case R.id.tv_title: {
                listener.onTitleClick();
                break;
            }
            case R.id.btn_search: {
                listener.onSearchClick();
                break;
            }
            case R.id.btn_share: {
                listener.onShareClick();
                break;
            }
            case R.id.btn_download_mananger: {
                listener.onDownloadClick();
                break;
            }
            case R.id.btn_more: {
                StatTracker.getInstance().addStat("btn_more", statPageName);
                listener.onMoreClick();
                break;
            }
            case R.id.btn_option_text_right: {
                listener.onOptionTextClick();
                break;
            }
            case R.id.btn_option_icon_right: {
                listener.onOptionIconClick();
                break;
            }
            case R.id.btn_im_message: {
                // Builds the bundle handed to onMessageBoxClick: refer is messageReferer when set,
                // otherwise others.
                Bundle bundle = new Bundle();
                boolean isLogin = AccountSession.getInstance().isLogin();

                // With a referer, it is the statistic source along with the login state as y or n.
                if (!TextUtils.isEmpty(messageReferer)) {
                    StatTracker.getInstance().addStat("btn_entermsgbox", messageReferer, isLogin ? "y" : "n", "");
                    bundle.putString("refer", messageReferer);
                } else {
                    // Otherwise the statistic names the current fragment's class, and only when
                    // the activity is a BaseActivityWrapper and a fragment exists.
                    Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
                    if (activity != null && activity instanceof BaseActivityWrapper) {
                        Fragment fragment = ((BaseActivityWrapper) activity).getCurrentFragment();
                        if (fragment != null && messageBoxButton != null) {
                            StatTracker.getInstance()
                                    .addStat("btn_entermsgbox",
                                            fragment.getClass().getSimpleName(),
                                            isLogin ? "y" : "n", "");
                        }
                    }
                    bundle.putString("refer", "others");
                }

                listener.onMessageBoxClick(bundle);
                break;
            }
        }
    }
}
