/*
 * Shows a slide-in assistant panel over a translucent backdrop, fetches its menu from the network
 * and builds either a list or a grid of article buttons from the JSON reply. onCreate sizes and
 * attaches the panel and starts the slide-in; when that animation ends, loadData sends the menu
 * request, and onRequestResult hands the reply to loadCache, which picks the layout builder.
 * Tapping a button opens the article in a WebViewPanel layered inside rootView. Clicked articles,
 * expanded menus and the open article are kept in private SharedPreferences, so the next launch
 * can restore them.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.ui.AssistantItemView;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.FixGridLayout;
import cn.brivovia.gamemanager.yz.biz.base.ui.ListViewItemButton;
import cn.brivovia.gamemanager.yz.biz.base.ui.LoadingView;
import cn.brivovia.gamemanager.yz.biz.base.ui.RecycledBitmapDrawable;
import cn.brivovia.gamemanager.yz.biz.base.ui.RecyclingImageView;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.NativeUtil;
import cn.brivovia.gamemanager.yz.biz.webpanel.AssistantCallback;
import cn.brivovia.gamemanager.yz.biz.webpanel.WebViewPanel;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.RequestListener;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfo;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfoHelper;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.lib.util.BitmapUtil;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.module.log.Logger;
import cn.brivovia.gamemanager.yz.net.request.RequestFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own request listener and as the callback for both the list item views and the web
 * panel, so onMenuOpened, onMenuClosed, onClose and onBack all end up here.
 */
public class AssistantActivity extends Activity implements AssistantCallback, RequestListener {
    private static String KEY_PREFIX = "assistant_key_prefix=";
    /**
     * Preference key for the JSON object of clicked articles, which maps each article to the
     * assistantId it was clicked under.
     */
    private static String CLICKED_OBJ_KEY = "assistant_clicked_obj";
    /**
     * Preference key for the JSON object of expanded list items, keyed by the item's "type" text.
     */
    private static String OPEN_MENU_OBJ_KEY = "assistant_open_menu_obj";
    /**
     * Preference key for the detail string of the article last opened, stored before any query is
     * appended; an empty string means none is open.
     */
    private static String OPEN_DETAIL_OBJ_KEY = "assistant_open_detail_obj";
    
    private Resources resources;
    private LayoutInflater inflater;
    
    FrameLayout rootView;
    private ConfirmDialog confirmDialog;
    private LinearLayout networkUnavailableNotice;
    private LoadingView loadingView;
    private Animation inAnim;
    private Animation outAnim;
    private View contentView;
    private SharedPreferences prefs;
    WebViewPanel webPanel;
    
    private int itemWidth;
    private int itemHeight;
    
    private int gridWidth;
    
    /**
     * Used by every cell-width and row-height formula; the grid and list layouts both assume two
     * cells per row.
     */
    private int columns = 2;
    private int cellPadding;
    private int cellHeight;
    
    private int imgWidth;
    private int btnWidth;
    
    String assistantId;
    private int itemMarginLeft;
    
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    
    private int selector1;
    private int selector2;
    private int selector3;
    
    /**
     * Background selector given to any button whose article is already in clickedObj or that the
     * user has just tapped.
     */
    int clickedSelector;
    
    private ColorStateList textColor1;
    private ColorStateList textColor2;
    private ColorStateList textColor3;
    
    ColorStateList clickedTextColor;
    
    private int topBarHeight;
    
    /**
     * Ends with a slash, and loadImage adds another one plus a file name that itself starts with a
     * slash, so the cache paths hold repeated separators.
     */
    private String cacheDir;
    private String placeholder = "";
    /**
     * Chosen once in onCreate and used by addListGroups to pick the landscape or portrait row
     * layout.
     */
    private boolean landscape = false;
    /**
     * Loaded from preferences in onCreate and never null: the loader falls back to an empty
     * object.
     */
    JSONObject clickedObj;
    /**
     * Also never null; addListGroups checks it to re-expand items, and the menu callbacks keep it
     * in sync with preferences.
     */
    private JSONObject openMenuObj;
    /**
     * Holds the saved detail string, or an empty string when nothing was open.
     */
    private String detailUrl;
    /**
     * Milliseconds, applied to both shared animations, so the panel and the web panel slide at the
     * same speed.
     */
    private int animDuration = 200;
    /**
     * Setup has to run in this order: resources and preferences first, then the animations and
     * rootView, then the size fields, which the later width math and the list and grid builders
     * read. No data is loaded here; loading starts only when the slide-in animation ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assistantId = getIntent().getStringExtra("assistantId");
        resources = getResources();
        
        bgColor1 = resources.getColor(R.color.assistant_bg_color_1);
        bgColor2 = resources.getColor(R.color.assistant_bg_color_2);
        bgColor3 = resources.getColor(R.color.assistant_bg_color_3);

        selector1 = R.drawable.assistant_button_selector_1;
        selector2 = R.drawable.assistant_button_selector_2;
        selector3 = R.drawable.assistant_button_selector_3;
        
        clickedSelector = R.drawable.assistant_button_clicked_selector;
        
        textColor1 = resources.getColorStateList(R.color.assistant_button_text_color_selector_1);
        textColor2 = resources.getColorStateList(R.color.assistant_button_text_color_selector_2);
        textColor3 = resources.getColorStateList(R.color.assistant_button_text_color_selector_3);
        
        clickedTextColor = resources.getColorStateList(R.color.assistant_button_text_color_selector_clicked);
        
        topBarHeight = resources.getDimensionPixelOffset(R.dimen.top_bar_assistant_height);
        
        // These preferences are the only store for the clicked, open-menu and detail state read
        // just below.
        prefs = getSharedPreferences("BrivoViaClient_assistant", MODE_PRIVATE);

        clickedObj = loadClickedObj();
        openMenuObj = loadOpenMenuObj();
        detailUrl = loadDetailUrl();
        Logger.debug(">>>aaaonCreate");
        inflater = LayoutInflater.from(this);
        
        inAnim = AnimationUtils.loadAnimation(this, R.anim.in_from_right);
        outAnim = AnimationUtils.loadAnimation(this, R.anim.out_to_right);
        inAnim.setDuration(animDuration);
        outAnim.setDuration(animDuration);
        rootView = (FrameLayout)inflater.inflate(R.layout.assistant_layout_menu, null);
        networkUnavailableNotice = (LinearLayout) rootView.findViewById(R.id.llNetWorkUnavailableNotice);
        networkUnavailableNotice.setOnClickListener(new View.OnClickListener() {
            //拦截点击，避免穿透到下层视图
            @Override
            public void onClick(View v) {
            }
        });
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        
        Button btnReload = (Button) networkUnavailableNotice.findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        itemMarginLeft = resources.getDimensionPixelOffset(R.dimen.assistant_item_margin_left);
        btnWidth = resources.getDimensionPixelOffset(R.dimen.assistant_llbtn_width);
        
        Display display = getWindowManager().getDefaultDisplay();
        // Orientation is read once here. The image width, and through it itemWidth, gridWidth and
        // the panel width, all depend on this choice.
        if (DataUtils.isLandscape(getWindowManager())) {
            //横屏
            imgWidth = resources.getDimensionPixelOffset(R.dimen.assistant_img_width_landspace);
            landscape = true;
        } else {
            //竖屏
            imgWidth = resources.getDimensionPixelOffset(R.dimen.assistant_img_width_protrait);
            landscape = false;
        }
        // The list rows and the close button use this width, and it is the starting value for each
        // list item's menu grid.
        itemWidth = imgWidth;
        
        // Used as the grid width in grid mode, and as the width of each grid there as well.
        gridWidth = imgWidth + btnWidth;
        cellHeight = resources.getDimensionPixelOffset(R.dimen.assistant_listview_item_btn_height);
        cellPadding = resources.getDimensionPixelOffset(R.dimen.assistant_listview_item_btn_padding);
        
        itemHeight = resources.getDimensionPixelOffset(R.dimen.assistant_item_height);
        
        // The icon cache lives under the app's storage dir; mkdirs runs only when the folder is
        // missing, and a failed mkdirs is not checked.
        cacheDir = ActionUtils.getStorageDir(this).getAbsolutePath()+"/assistant/";
        File f = new File(cacheDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        
        // This full-screen view is the activity's content, so any tap outside the panel lands on
        // it and slides the assistant out.
        View bg = new View(this);
        // The translucent tint is applied only on API levels above 10; on older devices the
        // backdrop stays plain.
        if (Build.VERSION.SDK_INT > 10) {
            bg.setBackgroundColor(resources.getColor(R.color.transparent_35));
        }
        bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeAssistant();
            }
        });
        setContentView(bg);


        RelativeLayout top_bar_linearlayout = (RelativeLayout) rootView.findViewById(R.id.top_bar_linearlayout);
        View btnHeaderBarBack = top_bar_linearlayout.findViewById(R.id.btnHeaderBarBack);
        // The assistant's header reuses the common top bar, hides its back button and shows a hide
        // button and a go button.
        btnHeaderBarBack.setVisibility(View.GONE);
        
        TextView tvHeaderBarTitle = (TextView) rootView.findViewById(R.id.tvHeaderBarTitle);
        tvHeaderBarTitle.setText(R.string.assistant_text);
        
        Button hideBtn = (Button) rootView.findViewById(R.id.hideBtn);
        hideBtn.setText(resources.getText(R.string.assistant_hide_btn_text));
        hideBtn.setVisibility(View.VISIBLE);
        // Hide asks for confirmation first, while the go button on the right closes at once.
        hideBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showCloseDialog();
            }

        });
        
        Button btnRight = (Button) rootView.findViewById(R.id.goBtn);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(resources.getText(R.string.assistant_go_btn_text));
        btnRight.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                closeAssistant();
            }

        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.FILL_PARENT);
        // Worked example: imgWidth 200, btnWidth 60 and itemMarginLeft 10 give 200 + 60 + 20 =
        // 280. On a display 340 px wide or less, the width drops by one margin to 270 and a left
        // margin of 10 keeps a strip of backdrop showing.
        int blockWidth = imgWidth + btnWidth + (itemMarginLeft * 2);
        // 窄屏时缩小面板宽度，并留出左边距
        if (display.getWidth() <= 340) {
            int widthReduce = resources.getDimensionPixelOffset(R.dimen.assistant_item_margin_left);
            lp.width = blockWidth - widthReduce;
            lp.leftMargin = widthReduce;
        } else {
            lp.width = blockWidth;
        }
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
         // rootView is added above the backdrop view, pinned to the top-right corner, and fills
         // the height.
         addContentView(rootView, lp);

        contentView = rootView.findViewById(R.id.contentScrollView);
        FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Pushes the scrolling content below the top bar, which overlays it inside the same
        // FrameLayout.
        contentLayoutParams.topMargin = topBarHeight;
        
        // inAnim is shared with the web panel's slide. setAnimationListener replaces the earlier
        // listener, so once the web panel has slid in, the end of inAnim no longer calls loadData.
        inAnim.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationEnd(Animation animation) {
                loadData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
            
        });
        
        // setAnimation only attaches the animation; it plays when rootView is first drawn, and its
        // end then starts loadData.
        rootView.setAnimation(inAnim);
    }
    
    /**
     * Back first dismisses an open article and forgets it, so the next launch will not restore it.
     * Only when no article is showing does back close the whole assistant. All other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webPanel != null && webPanel.getContentView().getVisibility() == View.VISIBLE) {
                setWebPanelVisible(false, true);
                clearDetailUrl();
            } else {
                closeAssistant();
            }
        } else {
            consumed = super.onKeyUp(keyCode, event);
        }
        return consumed;
    }
    
    /**
     * Slides rootView out and finishes when the slide ends. Setting this listener on outAnim
     * replaces any listener the web panel left on the same object.
     */
    final void closeAssistant() {
        Animation anim = outAnim;
        anim.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                // Turns off the window transition, because the slide-out has already played.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
            
        });
        rootView.startAnimation(anim);
    }

    /**
     * With anim true it only starts the slide; the listener calls back with anim false to set the
     * final state. Hiding destroys the panel, detaches it and nulls webPanel, so openDetail builds
     * a fresh one next time. webPanel must not be null when this is called.
     */
    private void setWebPanelVisible(final boolean isVisible, final boolean anim) {
        if (anim) {
            Animation webViewPanelAnim;
            if (isVisible) {
                webViewPanelAnim = inAnim;
            } else {
                webViewPanelAnim = outAnim;
            }
            webViewPanelAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束后再切换面板的最终状态
                    setWebPanelVisible(isVisible, false);
                }
            });
            webPanel.getContentView().startAnimation(webViewPanelAnim);
        } else {
            if (isVisible) {
                webPanel.getContentView().setVisibility(View.VISIBLE);
            } else {
                webPanel.getContentView().setVisibility(View.GONE);
                webPanel.destroy();
                rootView.removeView(webPanel.getContentView());
                webPanel = null;
            }
        }
    }

    /**
     * Needs a "groupType" key; without it nothing changes and the loading view stays up. groupType
     * 1 builds the list layout from "strategy" and 0 builds the grid. Any other value builds
     * nothing but still shows the empty content. A parse error is only printed, so the loading
     * view stays visible.
     */
    private void loadCache(String data) {
        try {
            Logger.debug("assistant>mCache>>>" + data);
            JSONObject cacheObject = new JSONObject(data);
            if (cacheObject.has("groupType")) {
                if (cacheObject.has("strategy")) {
                    if (cacheObject.getInt("groupType") == 1) {
                        addListGroups(cacheObject.getJSONArray("strategy"));
                    } else if (cacheObject.getInt("groupType") == 0) {
                        addGridGroups(cacheObject.getJSONArray("strategy"));
                    }
                }
                // Runs even when "strategy" is absent, so the panel can show with no groups.
                loadingView.setVisibility(View.GONE);
                networkUnavailableNotice.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStop() {
        Logger.debug(">>>aaaonStop");
        super.onStop();
    }
    /**
     * The activity finishes whenever it is paused, so the assistant never stays alive in the
     * background.
     */
    @Override
    protected void onPause() {
        Logger.debug(">>>aaaonPause");
        super.onPause();
        finish();
    }
    @Override
    protected void onDestroy() {
        Logger.debug(">>>aaaonDestroy");
        super.onDestroy();
    }

    /**
     * Shows the loading state first. When no network is reported, the reload notice replaces it,
     * but the request is still sent either way; a reply that does arrive goes through
     * onRequestResult and loadCache, which hide the notice.
     */
    final void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        networkUnavailableNotice.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        
        if (NetworkInfoHelper.getNetworkType() == NetworkInfo.UNAVAILABLE) {
            loadingView.setVisibility(View.GONE);
            networkUnavailableNotice.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
        BrivoViaClientApplication.getInstance().getNetManager().execute(RequestFactory.createAssistantMenuRequest(assistantId),
                this);
    }

    /**
     * Shows a cached icon at once, or downloads it on a background task and sets it on the UI
     * thread. defaultImgView, when given, is hidden once the real image is shown.
     */
    private void loadImage(final String imgUrl, final ImageView img, final View defaultImgView) {
        // Keeps the leading slash: an iconUrl ending in "/star.png" gives "/star.png". A url with
        // no slash makes substring(-1) throw.
        final String fileName = imgUrl.substring(imgUrl.lastIndexOf('/'));
        Logger.debug("loadImg>1>"+fileName);
        final File imgFile = new File(cacheDir+"/"+fileName);
        // The cache is keyed only by the last path segment, so two urls that end in the same file
        // name share one file.
        if (imgFile.exists()) {
            img.setBackgroundDrawable(createDrawable(imgFile.getAbsolutePath(), fileName));
            img.setVisibility(View.VISIBLE);
            if (defaultImgView != null) {
                defaultImgView.setVisibility(View.GONE);
            }
        } else {
            // 本地没有缓存时，后台下载图标到缓存目录
            TaskExecutor.execute(new Runnable() {
                
                @Override
                public void run() {
                    try {
                        // Streams the body straight into the cache file in 4 KB chunks; both
                        // streams are closed in the finally block before the UI update is posted.
                        InputStream input = new URL(imgUrl).openStream();
                        FileOutputStream output = new FileOutputStream(imgFile);
                        try {
                            byte[] buffer = new byte[4096];
                            int count;
                            while ((count = input.read(buffer)) != -1) {
                                output.write(buffer, 0, count);
                            }
                        } finally {
                            output.close();
                            input.close();
                        }
                        // View changes must happen on the UI thread, hence the post back from the
                        // background task.
                        runOnUiThread(new Runnable() {
                            
                            @Override
                            public void run() {
                                img.setBackgroundDrawable(createDrawable(imgFile.getAbsolutePath(), fileName));
                                img.setVisibility(View.VISIBLE);
                                if (defaultImgView != null) {
                                    defaultImgView.setVisibility(View.GONE);
                                }
                            }
                        });

                    } catch (IOException e) {
                        // On a failed download the image stays unset and any default image stays
                        // visible.
                        e.printStackTrace();
                    }
                    
                }
            });
        }
    }
    
    /**
     * Returns null when the path is null, the file is missing or decoding fails. imgWidth and
     * itemHeight are passed to BitmapUtil.decodeFile as the decode sizes.
     */
    private BitmapDrawable createDrawable(String imageUrl, String tagUrl) {
        BitmapDrawable drawable = null;
        if (imageUrl != null && NativeUtil.fileExists(imageUrl)) {
            Bitmap bitmap = BitmapUtil.decodeFile(imageUrl, imgWidth, itemHeight);

            if (bitmap != null) {
                drawable = new RecycledBitmapDrawable(resources, bitmap);
            }
        }

        return drawable;
    }

    /**
     * Each group adds an icon image to imgLl and a fixed grid of level buttons to otherView, then
     * one close button and tip are added at the end. An entry that fails to parse is skipped, but
     * its icon view may already be added.
     */
    private void addGridGroups(JSONArray data) {
        // Padding goes on both sides and between the columns: gridWidth 300 and cellPadding 10
        // give (300 - 10 * 3) / 2 = 135 per cell.
        int cellWidth = (gridWidth - cellPadding * (columns + 1)) / columns;
        
        LinearLayout otherView = (LinearLayout) findViewById(R.id.otherView);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) otherView.getLayoutParams();
        lp.leftMargin = itemMarginLeft;
        lp.rightMargin = itemMarginLeft;
        
        // The grid's width is set from gridWidth through this value; its height is replaced by the
        // computed row height when the item has levels.
        int gridHeight = gridWidth;
        LinearLayout imgLl = (LinearLayout) findViewById(R.id.imgLl);
        resources.getDimensionPixelOffset(R.dimen.assistant_item_height);
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject item = data.getJSONObject(i);
                // Each icon fills the width and sits one item margin above the next.
                FrameLayout.LayoutParams itemLl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                itemLl.bottomMargin = itemMarginLeft;
                RecyclingImageView imgItem = new RecyclingImageView(this);
                imgLl.addView(imgItem, itemLl);
                if (item.has("iconUrl")) {
                    loadImage(item.getString("iconUrl"), imgItem, null);
                }
                
                FixGridLayout levelMenuGroup = new FixGridLayout(this);
                levelMenuGroup.setmCellHeight(cellHeight);
                levelMenuGroup.setmCellWidth(cellWidth);
                levelMenuGroup.setPadding(cellPadding);
                levelMenuGroup.setColumns(columns);
                FrameLayout.LayoutParams levelGridLl = new FrameLayout.LayoutParams(gridHeight, FrameLayout.LayoutParams.FILL_PARENT);
                if (item.has("level")) {
                    // Grid groups always use the third colour set, unlike list groups, which cycle
                    // through all three.
                    levelGridLl.height = createLevelButtons(item.getJSONArray("level"), levelMenuGroup, cellWidth, selector3, textColor3);
                }
                otherView.addView(levelMenuGroup, levelGridLl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        addCloseButton(otherView);
    }
    
    /**
     * Each entry inflates a row, loads its icon, fills its level grid with the palette for its
     * position and wraps it all in an AssistantItemView. The type text is both the title and the
     * key for restoring an expanded menu.
     */
    private void addListGroups(JSONArray data) {
        LinearLayout otherView = (LinearLayout) findViewById(R.id.otherView);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) otherView.getLayoutParams();
        lp.leftMargin = itemMarginLeft;
        lp.rightMargin = itemMarginLeft;
        
        // Passed to AssistantItemView together with the computed grid height; its use there is
        // decided by that class.
        int levelMenuHeight = imgWidth + btnWidth + imgWidth;
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject item = data.getJSONObject(i);
                LinearLayout itemLayout;
                
                if (landscape) {
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.assistant_listview_item_landspace, null);
                } else {
                    itemLayout = (LinearLayout) inflater.inflate(R.layout.assistant_listview_item, null);
                }
                
                RecyclingImageView ivIcon = (RecyclingImageView) itemLayout.findViewById(R.id.ivIcon);
                View defaultImgView = itemLayout.findViewById(R.id.defultImgView);
                if (item.has("iconUrl")) {
                    loadImage(item.getString("iconUrl"), ivIcon, defaultImgView);
                }
                LinearLayout llBtn = (LinearLayout) itemLayout.findViewById(R.id.llBtn);
                FixGridLayout menuView = (FixGridLayout) itemLayout.findViewById(R.id.menuView);
                TextView tvTitle = (TextView) itemLayout.findViewById(R.id.tvText);
                
                String sAssistName = "";
                if (item.has("type")) {
                    sAssistName = item.getString("type");
                    tvTitle.setText(sAssistName);
                }
               
                // A missing "level" array gives an empty grid, whose height is then raised to
                // itemHeight.
                int levelMenuHeight_ = levelMenuGroup(llBtn,menuView, item.has("level") ? item.getJSONArray("level") : new JSONArray(), i);
                
                AssistantItemView itemContent = new AssistantItemView(this, llBtn, itemLayout.findViewById(R.id.ivIcon),
                        itemLayout.findViewById(R.id.menuView), (CheckBox) itemLayout.findViewById(R.id.checkbox_help), 
                        levelMenuHeight, itemHeight, itemWidth, levelMenuHeight_, sAssistName);
                itemContent.setCallback(this);
                otherView.addView(itemContent);
                itemContent.setItemLayout(itemLayout);
                // 恢复上次展开的菜单
                if (openMenuObj.has(sAssistName)) {
                    // With animation off, the simulated click re-expands an item that was open at
                    // the last launch and skips the transition.
                    itemContent.setNeedAnimation(false);
                    itemContent.onClick(itemContent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        addCloseButton(otherView);
    }
    
    /**
     * Palettes cycle by row index: index 4 gives 4 % 3 = 1, the second background, selector and
     * text colour. Returns the grid height from createLevelButtonsInRow.
     */
    private int levelMenuGroup(LinearLayout llBtn, FixGridLayout menuView, JSONArray levelItem, int index) {
        int bgColor;
        int selector;
        ColorStateList textColor;
        
        // 三种配色循环使用
        if (index % 3 == 0) {
            bgColor = bgColor1;
            selector = selector1;
            textColor = textColor1;
        } else if (index % 3 == 1) {
            bgColor = bgColor2;
            selector = selector2;
            textColor = textColor2;
        } else {
            bgColor = bgColor3;
            selector = selector3;
            textColor = textColor3;
        }
        
        llBtn.setBackgroundColor(bgColor);
        return createLevelButtonsInRow(menuView, levelItem, selector, textColor);
    }
    
    /**
     * The close button and tip always come last in otherView. Restoring the saved article is done
     * here, so it happens only after all groups are built.
     */
    private void addCloseButton(LinearLayout otherView) {
        int vMargin = resources.getDimensionPixelOffset(R.dimen.assistant_btn_margin_top);
        Button closeBtn = new Button(this);
        closeBtn.setBackgroundDrawable(resources.getDrawable(R.drawable.main_btn_bg_white_selector));
        closeBtn.setText(resources.getText(R.string.assistant_close_btn_text));
        closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        otherView.addView(closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showCloseDialog();
            }

        });
        // The view has layout params only after addView, so the params are fetched after adding
        // and then changed.
        LinearLayout.LayoutParams closeBtnLp = (LinearLayout.LayoutParams) closeBtn.getLayoutParams();
        closeBtnLp.topMargin = vMargin;
        closeBtnLp.width = itemWidth;
        closeBtnLp.gravity = Gravity.CENTER;
        closeBtn.setLayoutParams(closeBtnLp);
        
        TextView tvTips = new TextView(this);
        tvTips.setText(resources.getText(R.string.assistant_close_tips_text));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        otherView.addView(tvTips);
        LinearLayout.LayoutParams tvTipsLp = (LinearLayout.LayoutParams) tvTips.getLayoutParams();
        tvTipsLp.bottomMargin = vMargin;
        tvTips.setLayoutParams(tvTipsLp);

        // 恢复上次打开的详情页
        if (detailUrl != null && !"".equals(detailUrl)) {
            openDetail(detailUrl, false);
        }
    }
    
    /**
     * Unlike the grid layout, padding is counted only once per column: itemWidth 200 and
     * cellPadding 10 give (200 - 20) / 2 = 90 per cell. The returned height is never below
     * itemHeight, so an empty level list still yields one row height.
     */
    private int createLevelButtonsInRow(FixGridLayout parent, JSONArray level, int selector, ColorStateList textColor) {
        int cellWidth = (itemWidth - columns * cellPadding) / columns;
        ViewGroup.LayoutParams levelMenuGroupLp = parent.getLayoutParams();
        levelMenuGroupLp.width = itemWidth;
        parent.setLayoutParams(levelMenuGroupLp);
        parent.setmCellHeight(cellHeight);
        parent.setmCellWidth(cellWidth);
        parent.setPadding(cellPadding);
        parent.setColumns(columns);
        int levelMenuHeight;
        levelMenuHeight = createLevelButtons(level, parent, cellWidth, selector, textColor);

        if (levelMenuHeight < itemHeight) {
            levelMenuHeight = itemHeight;
        }
        
        return levelMenuHeight;
    }
    
    /**
     * Builds one button per level item with the article as the tag, then adds click handlers. An
     * item missing "article" or "name" leaves a null slot that the second loop skips. The height
     * still counts every item, including ones that failed.
     */
    private int createLevelButtons(JSONArray items, FixGridLayout parent, int cellWidth, int selector, ColorStateList textColor) {
        int len = items.length();
        int levelMenuHeight = 0;
        ListViewItemButton[] btns = new ListViewItemButton[len];
        for (int y = 0; y < len; y++) {
            try {
                JSONObject levelItem = items.getJSONObject(y);
                String article = levelItem.getString("article");
                btns[y] = new ListViewItemButton(this, null);
                // Articles clicked in an earlier session come back already shown as clicked.
                if (clickedObj.has(article)) {
                    btns[y].setBackgroundResource(clickedSelector);
                    btns[y].setTextColor(clickedTextColor); 
                } else {
                    btns[y].setBackgroundResource(selector);
                    btns[y].setTextColor(textColor); 
                }
                btns[y].setFocusable(false);
                // Ids count up from a fixed base by index, so buttons in different groups can
                // share the same id.
                btns[y].setId(1008611+y);
                btns[y].setText(levelItem.getString("name"));
                btns[y].setTag(article);
                btns[y].setEllipsize(TextUtils.TruncateAt.END);
                btns[y].setSingleLine();
                btns[y].setHeight(cellHeight);
                btns[y].setWidth(cellWidth);
                parent.addView(btns[y]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
        }

        for (ListViewItemButton btn : btns) {
            if (btn == null) {
                continue;
            }
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String article = (String) v.getTag();
                    v.setBackgroundResource(clickedSelector);
                    ((TextView) v).setTextColor(clickedTextColor);
                    markClicked(article);
                    // The detail string is the assistantId and the article joined by a comma, for
                    // example "7,12".
                    openDetail(assistantId + "," + article, true);
                }

            });
        }
        // 按行数计算菜单高度
        if (len % columns == 0) {
            // Height is rows × (cellHeight + cellPadding), with a part row counted as full: 5
            // items in 2 columns give 3 rows, so cellHeight 40 and padding 10 give 150. Zero items
            // give 0.
            levelMenuHeight = len / columns * cellHeight + (len / columns) * cellPadding;
        } else {
            levelMenuHeight = (len / columns + 1) * cellHeight + (len / columns + 1) * cellPadding;
        }
        return levelMenuHeight;
    }
    /**
     * Saves the bare detail string before building the query, so a restore passes it back through
     * the same steps. The web panel is created once and reused until hiding destroys it.
     */
    private void openDetail(String newUrl, boolean anim) {
        detailUrl = newUrl;
        saveDetailUrl(detailUrl);
        // On the right side, newUrl still holds the bare string, so a2 gets "7,12" and the full
        // result starts "7,12&action=detail_news&a1=glzs&a2=7,12&a3=7&from=client".
        newUrl += "&action=detail_news&a1=glzs&a2="+newUrl+"&a3="+assistantId+"&from=client";
        if (newUrl.startsWith("http://")) {
        } else {
            newUrl = "file://"+BrivoViaClientApplication.getInstance().getHtmlDir()+"/article/detail.html?id="+newUrl;
        }
        Logger.debug("assistant_url>>"+newUrl);
        // The new panel is added last to rootView, so it draws above the menu; its params are
        // pinned to the top-right.
        if (webPanel == null) {
            webPanel = new WebViewPanel(this);
            webPanel.setCallback(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            lp.gravity = Gravity.RIGHT;
            rootView.addView(webPanel.getContentView(), lp);
            FrameLayout.LayoutParams weblayoutParams = (FrameLayout.LayoutParams) webPanel.getContentView().getLayoutParams();
            weblayoutParams.gravity =  Gravity.TOP | Gravity.RIGHT;
            lp.width = imgWidth + btnWidth + (itemMarginLeft * 2);
            webPanel.getContentView().setLayoutParams(weblayoutParams);
        }
        // The page is loaded before the panel slides in, and a restored panel appears at once
        // because anim is false.
        webPanel.loadData((Object) newUrl);
        setWebPanelVisible(true, anim);
    }

	@Override
	public void onRequestError(Request request,Bundle data,int errorCode, final int responseCode) {
	}

    /**
     * Only the request code 2401 is handled; its "result" string is the JSON that loadCache
     * parses.
     */
    @Override
    public void onRequestResult(Request request,Bundle data) {
        switch (request.getRequestCode()) {
        case 2401:
            loadCache(data.getString("result"));
            break;

        default:
            break;
        }
    }
    /**
     * The dialog is created once and reconfigured on every call; confirming slides the assistant
     * out, and cancelling leaves everything as it is.
     */
    final void showCloseDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(AssistantActivity.this);
        }
        confirmDialog.setTitleText("关闭助手");
        confirmDialog.setLeftButtonText("取消");
        confirmDialog.setRightButtonText("确定");
        confirmDialog.setMessageText("确定关闭？\n可在九游客户端－设置中再次开启。");
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onConfirmDialogButtonClicked(int buttonId,
                    ConfirmDialog dialog) {
                switch (buttonId) {
                case R.id.btnConfirm:
                    closeAssistant();
                    break;

                case R.id.btnCancel:
                    break;

                default:
                    break;
                }

            }

        });
        confirmDialog.show(true, false);
    }

    @Override
    public void onClose() {
        closeAssistant();
    }

    /**
     * Does the same as the back key when an article is showing, but does nothing otherwise, so the
     * assistant stays open.
     */
    @Override
    public void onBack() {
        if (webPanel != null && webPanel.getContentView().getVisibility() == View.VISIBLE) {
            setWebPanelVisible(false, true);
            clearDetailUrl();
        }
    }
    /**
     * An empty or unparsable value gives a fresh empty object, so callers never get null.
     */
    private JSONObject loadClickedObj() {
        String clickedObjStr = prefs.getString(CLICKED_OBJ_KEY, "");
        JSONObject clickedObj = null;
        try {
            clickedObj = clickedObjStr == null || "".equals(clickedObjStr) ? null : new JSONObject(clickedObjStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return clickedObj == null ? new JSONObject() : clickedObj;
    }
    /**
     * Adds the article to the in-memory set and commits the whole set at once; a repeated click
     * only rewrites the same key.
     */
    final void markClicked(String obj) {
        try {
            clickedObj.put(obj, assistantId);
            prefs.edit().putString(CLICKED_OBJ_KEY, clickedObj.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private JSONObject loadOpenMenuObj() {
        String openMenuStr = prefs.getString(OPEN_MENU_OBJ_KEY, "");
        JSONObject openMenuObj = null;
        try {
            openMenuObj = openMenuStr == null || "".equals(openMenuStr) ? null : new JSONObject(openMenuStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return openMenuObj == null ? new JSONObject() : openMenuObj;
    }

    /**
     * Called with the item's type text when it expands; the set is saved at once so a relaunch
     * reopens it.
     */
    @Override
    public void onMenuOpened(String obj) {
        try {
            openMenuObj.put(obj, assistantId);
            prefs.edit().putString(OPEN_MENU_OBJ_KEY, openMenuObj.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the key if it is present, then always rewrites the stored set, even when nothing
     * changed.
     */
    @Override
    public void onMenuClosed(String obj) {
        if (openMenuObj.has(obj)) {
            openMenuObj.remove(obj);
        }
        prefs.edit().putString(OPEN_MENU_OBJ_KEY, openMenuObj.toString()).commit();
    }
    /**
     * Gives an empty string when nothing was saved, which the restore check treats as no article.
     */
    private String loadDetailUrl() {
        return prefs.getString(OPEN_DETAIL_OBJ_KEY, "");
    }

    public void saveDetailUrl(String url) {
        prefs.edit().putString(OPEN_DETAIL_OBJ_KEY, url).commit();
    }

    /**
     * Stores an empty string rather than removing the key, which loadDetailUrl and the restore
     * check both treat as no article.
     */
    public void clearDetailUrl() {
        prefs.edit().putString(OPEN_DETAIL_OBJ_KEY, "").commit();
    }
}
