/*
 * Builds the home page toolbar from a layout and fades its look with an alpha value. The
 * constructor inflates the layout, attaches a StatusBarBackgroundDrawable to the background layer
 * and wires the search and action views to this view's onClick. applyAlpha, called by the owner,
 * stores alpha and recolors the search box, divider, message and download buttons, and also fades
 * the background layer in one of two ways chosen by immersiveMode. Clicks become calls on the
 * public listener; the message-box click first records a statistic and builds a bundle that names
 * the referer.
 */
package cn.brivovia.library.uilib.adapter.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import cn.brivovia.library.uilib.generic.base.NGImageButton;
import cn.brivovia.library.util.ViewUtil;
import cn.brivovia.library.util.color.ColorEvaluator;
import cn.brivovia.modules.account.AccountSession;
import cn.elravo.svg.SvgFactory;

/**
 * 主页的 ToolBar
 */
public class MainToolBar extends FrameLayout implements View.OnClickListener {

    /**
     * Holds the last value passed to applyAlpha, so callers can read the current fade state.
     */
    public float alpha;

    /**
     * Callbacks for the toolbar's clicks; the more button has no callback and only records a
     * statistic.
     */
    public interface MainToolBarListener {
        public void onSearchIconClick();

        public void onSearchTextClick();

        public void onDownloadClick();

        public void onMessageBoxClick(Bundle params);
    }

    /**
     * Must be set for any click to do anything: onClick returns at once while it is null, skipping
     * even the statistics.
     */
    public MainToolBarListener listener;

    /**
     * Divider and search box colors form start/end pairs that applyAlpha passes to ColorEvaluator
     * with alpha as the fraction, start color first.
     */
    private int dividerColorClear = Color.parseColor("#00000000");
    private int dividerColorOpaque = Color.parseColor("#FFF5F5F5"); // f5f5f5
    private int searchBoxColorEnd = Color.parseColor("#F2FFFFFF");
    private int searchBoxColorStart = Color.parseColor("#FFF5F5F5");

    public View backgroundLayer;
    public View divider;
    private StatusBarBackgroundDrawable statusBarBackground;

    private ImageButton searchIconButton;
    public TextView searchText;
    private ActionMoreView moreButton;
    public ActionDownloadManagerButton downloadButton;
    public NGMessageBoxButton messageBoxButton;
    private NGImageButton backButton;
    private View searchView;
    private GradientDrawable searchBackground;

    /**
     * Page name sent with the more-button statistic.
     */
    public String statPageName = "qt_all";
    /**
     * When non-empty, used both as the statistic source and as the bundle's refer value on a
     * message-box click; when empty, the current fragment's class name and the refer value others
     * are used instead.
     */
    public String messageReferer = "";

    /**
     * Chooses how applyAlpha fades the background layer: by its drawable's alpha when true, by the
     * status bar drawable's progress when false.
     */
    public boolean immersiveMode = false;

    public MainToolBar(Context context) {
        this(context, null);
    }

    public MainToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates into this view itself, so every findViewById below searches the toolbar's own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.main_toolbar, this);

        backgroundLayer = findViewById(R.id.background_layer);
        divider = findViewById(R.id.divider);
        // The background layer starts at progress 0, the same state applyAlpha(0) gives it in
        // non-immersive mode, until applyAlpha runs.
        statusBarBackground = new StatusBarBackgroundDrawable(getContext());
        statusBarBackground.setProgress(0.0f);
        ViewUtil.setBackground(backgroundLayer, statusBarBackground);

        searchView = findViewById(R.id.search_view);
        searchBackground = (GradientDrawable) getResources().getDrawable(R.drawable.main_tool_bar_search_bg);
        // The search box starts at searchBoxColorEnd, the second color of its pair, until
        // applyAlpha recolors it.
        searchBackground.setColor(searchBoxColorEnd);
        ViewUtil.setBackground(searchView, searchBackground);

        searchText = (TextView) findViewById(R.id.tv_search_text);
        searchIconButton = (ImageButton) findViewById(R.id.btn_search_keyword);
        searchIconButton.setImageDrawable(SvgFactory.getDrawable(R.raw.ng_home_searchbar_icon));
        downloadButton = (ActionDownloadManagerButton) findViewById(R.id.btn_download_mananger);
        moreButton = (ActionMoreView) findViewById(R.id.btn_more);
        moreButton.setImageDrawable(SvgFactory.getDrawable(R.raw.ng_toolbar_more_icon));
        messageBoxButton = (NGMessageBoxButton) findViewById(R.id.btn_message_box);
        backButton = (NGImageButton) findViewById(R.id.btn_back);

        // From API 19 the background layer is stretched to cover the status bar as well, e.g. a 63
        // px status bar plus a 147 px toolbar gives 210 px; earlier versions keep the layout's
        // height.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = ViewUtil.getStatusBarHeight(getContext().getResources());
            int toolbarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_height);
            ViewGroup.LayoutParams layoutParams = backgroundLayer.getLayoutParams();
            // With no params yet, new MATCH_PARENT params are created and set; otherwise only the
            // height field of the existing params is changed.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + toolbarHeight);
                backgroundLayer.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = statusBarHeight + toolbarHeight;
            }
        }

        searchText.setOnClickListener(this);
        searchIconButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        messageBoxButton.setOnClickListener(this);
    }

    /**
     * Expects alpha in 0..1 and does not clamp it. Both branches recolor the search box and
     * divider and update the message and download buttons; they differ only in how the background
     * layer is faded.
     */
    public final void applyAlpha(float alpha) {
        this.alpha = alpha;
        if (immersiveMode) {
            // The immersive branch scales 0..1 to 0..255 and truncates, e.g. alpha 0.5 gives (int)
            // 127.5 = 127; mutate() is called on the layer's background before setAlpha.
            this.backgroundLayer.getBackground().mutate().setAlpha((int) (255 * this.alpha));
            this.searchBackground.setColor(ColorEvaluator.evaluate(searchBoxColorStart, searchBoxColorEnd, alpha));
            this.searchBackground.invalidateSelf();
            divider.setBackgroundColor(ColorEvaluator.evaluate(dividerColorOpaque, dividerColorClear, alpha));
            this.messageBoxButton.updateAlpha(alpha);
            this.downloadButton.updateAlpha(alpha);
        } else {
            searchBackground.setColor(ColorEvaluator.evaluate(searchBoxColorStart, searchBoxColorEnd, alpha));
            // invalidateSelf makes the recolored search box redraw.
            this.searchBackground.invalidateSelf();

            // The non-immersive branch fades the background through the drawable's progress, which
            // also recolors its status bar strip.
            statusBarBackground.setProgress(alpha);

            divider.setBackgroundColor(ColorEvaluator.evaluate(dividerColorOpaque, dividerColorClear, alpha));

            this.messageBoxButton.updateAlpha(alpha);
            this.downloadButton.updateAlpha(alpha);
        }
    }

    public final void setSearchText(CharSequence string) {
        this.searchText.setText(string);
    }

    /**
     * super's handling still runs, but returning true claims every touch, so touches on the
     * toolbar's empty areas do not fall through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_more: {
                // The more button only records a statistic here; no listener method is called for
                // it.
                StatTracker.getInstance().addStat("btn_more", statPageName);
                break;
            }
            case R.id.btn_download_mananger: {
                listener.onDownloadClick();
                break;
            }
            case R.id.btn_search_keyword: {
                listener.onSearchIconClick();
                break;
            }
            case R.id.tv_search_text: {
                listener.onSearchTextClick();
                break;
            }
            case R.id.btn_message_box: {
                Bundle bundle = new Bundle();
                // The login state goes into the statistic as y or n.
                boolean isLogin = AccountSession.getInstance().isLogin();
                if (!TextUtils.isEmpty(messageReferer)) {
                    StatTracker.getInstance().addStat("btn_entermsgbox", messageReferer, isLogin ? "y" : "n", "");
                    bundle.putString("refer", messageReferer);
                } else {
                    // Without a referer, the statistic names the current fragment's class and is
                    // only recorded when the current activity is a BaseActivityWrapper.
                    Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
                    if (activity != null && activity instanceof BaseActivityWrapper) {
                        Fragment fragment = ((BaseActivityWrapper) activity).getCurrentFragment();
                        StatTracker.getInstance()
                                .addStat("btn_entermsgbox",
                                        fragment.getClass().getSimpleName(),
                                        isLogin ? "y" : "n", "");
                    }
                    // The refer value is others whether or not the statistic was recorded.
                    bundle.putString("refer", "others");
                }
                listener.onMessageBoxClick(bundle);
                break;
            }
        }
    }
}
