/*
 * Shows the app's entry screen: an optional splash image that is only valid inside a stored time
 * window, a consent dialog, and a set of guide pages read from image files under the app's files
 * directory, before handing off to MainActivity. onCreate builds the views and either shows the
 * dialog or runs StartGuideTask. launchAfterSplash shows the guide only when a newer guide folder
 * exists than the version saved in preferences, and otherwise opens MainActivity at once. Delayed
 * and background steps run as task objects built with this activity and handed to TaskExecutor.
 * The guide pager, the pages list and mMainStarted are shared by the touch, click and launch
 * paths.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.ui.CheckBoxConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.slidingmenu.SlideShowPageIndicator;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.util.NativeUtil;
import cn.brivovia.gamemanager.yz.biz.util.ProcessUtil;
import cn.brivovia.gamemanager.yz.biz.util.ShortcutUtil;
import cn.brivovia.gamemanager.yz.biz.util.WindowUtil;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.lib.util.BitmapUtil;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserGuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener {
    private static final int DURATION_SHOW = 300;
    ImageButton btnGo;
    CheckBoxConfirmDialog dialog;
    View guideFrame;
    BrivoViaClientApplication mApp;

    private String mGuideDir;
    /**
     * Set once MainActivity has been started, so the swipe handler does not start it a second time
     * while this activity is finishing.
     */
    private boolean mMainStarted = false;
    /**
     * One inflated view per guide image, in sorted file-name order; its size marks the last page
     * for the swipe check and the guide stat.
     */
    List pages;
    SlideShowPageIndicator pageIndicator;
    private ImageView mSplashImage;
    private View mSplashView;
    /**
     * X position of the last ACTION_DOWN on the pager, used to measure a leftward drag.
     */
    private int mTouchStartX = 0;
    /**
     * The receive-notifications preference as it was before onCreate overwrote it with false.
     */
    boolean receiveNotifications;
    private ViewPager viewPager;

    final void createShortcut() {
        ShortcutUtil.addShortcut(this, getResources().getString(R.string.launch_name), getPackageName());
        int i = ShortcutUtil.addShortcut(this, getString(R.string.mygame_name), getPackageName());
    }

    /**
     * Sleeps the calling thread for whatever is left of DURATION_SHOW since l. For example, if l
     * was 120 ms ago it sleeps 180 ms, and if 300 ms or more have passed it returns at once.
     * launchAfterSplash passes the current time, so in that path it sleeps close to the full 300
     * ms.
     */
    private void ensureMinSplashTime(long l) {
        int i = DURATION_SHOW - (int) (System.currentTimeMillis() - l);
        if (i > 0) {
            try {
                Thread.sleep(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the number after the last '-' of the first entry in mGuideDir that starts with the
     * guide prefix and is a directory. For example, "tiro_guide_images-3" gives 3. The result is
     * -1 when no entry matches, or when listing or parsing throws and the catch below handles it.
     */
    public int findLatestGuideVersion() {
        int j = -1;
        try {
            File file = new File(mGuideDir);
            String[] as = file.list();
            int i = 0;
            do {
                if (i >= as.length) {
                    return j;
                }
                String s = as[i];
                if (s.startsWith("tiro_guide_images") && new File(file, s).isDirectory()) {
                    return Integer.parseInt(s.substring(s.lastIndexOf('-') + 1));
                }
                i++;
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }

    final void finishSplashLater() {
        // SplashEndTask runs 2000 ms later on the executor.
        TaskExecutor.postDelayed(2000L, new SplashEndTask(this));
    }

    private boolean showTiroGuideImages() {
        BitmapDrawable bitmapdrawable;
        String as[];
        BitmapDrawable bitmapdrawable1;
        int i;
        Bitmap bitmap;
        bitmapdrawable = null;
        // -1 means no guide folder was found, so there is nothing to show.
        i = findLatestGuideVersion();
        if (i == -1)
            return false;
        Integer integer = Integer.valueOf(mApp.getPrefs().getInt("tiro_guide_images", -1));
        // The saved preference is the last guide version shown. A version that is not higher than
        // it has already been seen, so the guide appears only once per version.
        if (i <= integer.intValue()) {
            return false;
        }
        // Folder path with a trailing slash, so image file names can be appended directly.
        String s1 = (new StringBuilder()).append(mGuideDir).append("/tiro_guide_images-").append(i).append("/").toString();
        as = listGuideImages(s1);
        if (as != null && as.length > 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Equal source and target density keeps the decoded images at their pixel size
                // with no density scaling.
                options.inTargetDensity = 240;
                options.inDensity = 240;
                Bitmap bitmap1 = BitmapFactory.decodeFile((new StringBuilder()).append(s1).append("btn_start.png").toString(), options);
                String s2 = (new StringBuilder()).append(s1).append("page_indicator_off.png").toString();
                String s3;
                BitmapDrawable bitmapdrawable2;
                if (NativeUtil.fileExists(s2))
                    bitmapdrawable1 = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(s2, options));
                else
                    bitmapdrawable1 = null;
                s3 = (new StringBuilder()).append(s1).append("page_indicator_on.png").toString();
                if (NativeUtil.fileExists(s3))
                    bitmapdrawable2 = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(s3, options));
                else
                    bitmapdrawable2 = bitmapdrawable;
                bitmap = BitmapFactory.decodeFile((new StringBuilder()).append(s1).append("bg.png").toString(), options);
                bitmapdrawable = new BitmapDrawable(getResources(), bitmap);
                // The background bitmap is tiled in both directions rather than stretched.
                bitmapdrawable.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
                // The decoded images and the sorted file names are handed to GuideImageLoadTask.
                TaskExecutor.post(new GuideImageLoadTask(this, bitmap1, bitmapdrawable, bitmapdrawable1, bitmapdrawable2, as, s1));
                // The version is saved only after the load task is posted, so a failure above
                // leaves the guide to be tried again on the next launch.
                mApp.getPrefs().edit().putInt("tiro_guide_images", i).commit();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns null when the folder is missing. Otherwise it returns the names that
     * GuideImageFilter accepts, sorted so that page order follows file-name order.
     */
    private String[] listGuideImages(String s) {
        String as[] = null;
        File file = new File(s);
        if (file.exists() && file.isDirectory()) {
            as = file.list(new GuideImageFilter(this));
            Arrays.sort(as);
        }
        return as;
    }

    private void loadSplashImage() {
        getResources();
        boolean flag = false;
        SharedPreferences sharedpreferences = mApp.getPrefs();
        long l = sharedpreferences.getLong("pref_splash_img_start_time", 0L);
        long l1 = sharedpreferences.getLong("pref_splash_img_expire_time", 0L);
        long l2 = System.currentTimeMillis();
        // With both times at their default of 0, the expire time is never later than now, so no
        // splash is loaded until both have been saved.
        if (l <= l2 && l1 > l2) {
            String s = sharedpreferences.getString("pref_splash_img_path", null);
            String s1 = sharedpreferences.getString("pref_splash_img_bg_path", null);
            if (s != null && s1 != null) {
                try {
                    setSplashImages(new FileInputStream(s), new FileInputStream(s1));
                    flag = true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    void openMainActivity(Intent intent, boolean flag) {
        if (flag && viewPager != null) {
            String s;
            // Stat value "0" means the guide was left from its last page and "1" from an earlier
            // page.
            if (1 + viewPager.getCurrentItem() == pages.size())
                s = "0";
            else
                s = "1";
            StatManager.getInstance().addStat((new StringBuilder()).append("guide`").append(s).append("``").toString());
        }
        Intent intent1 = new Intent(this, MainActivity.class);
        if (intent == null)
            intent = getIntent();
        // Extras are not passed on when launched from the recent tasks list
        if ((intent.getFlags() & 0x100000) == 0)
            intent1.putExtras(intent);
        startActivity(intent1);
        // Set before finish so later touch events on the pager do not open MainActivity again.
        mMainStarted = true;
        finish();
    }

    private void openMainActivityDelayed(Intent intent, boolean flag) {
        // OpenMainTask is queued to run 5 s later, and MainActivity is then opened right away.
        TaskExecutor.postDelayed(5000L, new OpenMainTask(this));
        openMainActivity(intent, flag);
    }

    private void recycleSplashImage() {
        if (mSplashView != null)
            mSplashView.setBackgroundDrawable(null);
        if (mSplashImage != null) {
            BitmapDrawable bitmapdrawable = (BitmapDrawable) mSplashImage.getDrawable();
            Logger.log("mSplashImage.setImageDrawable(null)");
            // The image is detached from the view before its bitmap is recycled, so the view never
            // draws a recycled bitmap.
            mSplashImage.setImageDrawable(null);
            if (bitmapdrawable != null && bitmapdrawable.getBitmap() != null
                    && !bitmapdrawable.getBitmap().isRecycled()) {
                Logger.log("Recycle Bitmap");
                bitmapdrawable.getBitmap().recycle();
            }
        }
    }

    private void setSplashImages(InputStream inputstream, InputStream inputstream1) {
        // The second stream is the tiled background and the first is the foreground image.
        BitmapDrawable bitmapdrawable2 = new BitmapDrawable(BitmapFactory.decodeStream(inputstream1));
        bitmapdrawable2.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
        mSplashView.setBackgroundDrawable(bitmapdrawable2);
        Rect rect1 = new Rect();
        // The foreground is scaled to the window's visible display frame.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect1);
        Bitmap bitmap1 = BitmapFactory.decodeStream(inputstream);
        Bitmap bitmap2 = BitmapUtil.scaleToRect(rect1, bitmap1, true, true);
        mSplashImage.setImageBitmap(bitmap2);

        // Both streams are closed here, so the caller must not reuse them.
        DataUtils.closeQuietly(inputstream);
        DataUtils.closeQuietly(inputstream1);
    }

    void showGuidePages(String s, String as[]) {
        guideFrame.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) guideFrame.findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
        LayoutInflater layoutinflater = getLayoutInflater();
        // Each page decodes its file from folder s plus the file name, at default density options.
        pages = new ArrayList(as.length);
        for (int i = 0; i < as.length; i++) {
            View view = layoutinflater.inflate(R.layout.user_guide_items, null);
            ((ImageView) view.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile((new StringBuilder())
                    .append(s).append(as[i]).toString()));
            pages.add(view);
        }

        GuidePagerAdapter adapter;
        adapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(adapter);
    }

    private void showGuideAgain(final Bundle savedInstanceState) {
        TaskExecutor.execute(new StartGuideTask(this, savedInstanceState));
    }

    private void showPermissionDialog(Bundle savedInstanceState) {
        // The dialog and its listener are created once and kept. Later calls only reset the texts,
        // so the listener keeps the Bundle from the first call.
        if (dialog == null) {
            dialog = new CheckBoxConfirmDialog(this);
            dialog.setCancelable(true);
            dialog.setListener(new GuideDialogListener(this, savedInstanceState));
            dialog.setButtonsVisible(true, true);
        }
        dialog.setTitle("九游游戏中心");
        dialog.setNegativeButtonText("退出");
        dialog.setPositiveButtonText("我知道了");
        // The message goes through toHalfWidth, so full-width punctuation such as the bracket pair
        // around the confirm word is shown in half-width form.
        dialog.setMessage(toHalfWidth("\t\t欢迎使用九游游戏中心！为了向您提供更好的服务，九游游戏中心需要使用到如下功能：\n\t\t在使用九游游戏中心的功能时，需要使用您的手机进行联网，将会产生流量和流量费用，使用过程中将可能会获取您手机状态和ID信息，使用您的网络通信、存储等权限。\n\t\t在进行上述操作行为时，我们郑重承诺：没有经过您的允许，本软件绝不会对您的个人信息进行扫描，同时也不会收集、处理或泄露您的个人信息。"
                + "\n\t\t选择［确定］即表示您已清楚了解并同意使用九游游戏中心。"));
        dialog.setCheckBoxText("下次不再提醒");
        dialog.setCancelable(true);
        dialog.show(savedInstanceState);
        dialog.setButtonsVisible(true, true);
    }

    // Converts full-width characters to their half-width forms
    public static String toHalfWidth(String s) {
        // Only the ideographic space and the range U+FF01 to U+FF5E change. For example, U+FF21
        // (65313) minus 65248 gives 65, which is 'A'. All other characters are kept as they are.
        char ac[] = s.toCharArray();
        for (int i = 0; i < ac.length; i++)
            if (ac[i] == '\u3000')
                ac[i] = ' ';
            else if (ac[i] > '\uFF00' && ac[i] < '\uFF5F')
                ac[i] = (char) (ac[i] - 65248);

        return new String(ac);
    }

    @Override
    public void onPageScrolled(int index, float f, int i1) {
        // nothing
    }

    @Override
    public void onPageSelected(int index) {
        // nothing
    }

    @Override
    public void onPageScrollStateChanged(int index) {
        // State 0 is the idle state, so the indicator moves only after a swipe has settled.
        if (index == 0)
            pageIndicator.setCurrentItem(viewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGo:
                openMainActivityDelayed(null, true);
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        try {
            // Only DOWN and MOVE are handled. Any exception from a non-pager view or a missing
            // pages list is caught below.
            switch (motionevent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchStartX = (int) motionevent.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = mTouchStartX - motionevent.getX();
                    // A leftward drag of more than 100 px on the last page opens MainActivity. For
                    // example, DOWN at x=500 then MOVE at x=380 gives 120, which triggers it.
                    if (deltaX > 100F && ((ViewPager) view).getCurrentItem() == pages.size() - 1
                            && !mMainStarted) {
                        openMainActivityDelayed(null, true);
                    }
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Returning false leaves the pager to handle the same events, so normal paging still
        // works.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.initDecorView(getWindow().getDecorView());
        // When MainActivity is already ready, no layout is set and MainRedirectTask handles the
        // redirect.
        if (MainActivity.isMainReady) {
            TaskExecutor.execute(new MainRedirectTask(this));
            return;
        }

        setContentView(R.layout.user_guide);
        mApp = (BrivoViaClientApplication) getApplication();

        guideFrame = findViewById(R.id.user_guide_frame);
        pageIndicator = (SlideShowPageIndicator) guideFrame
                .findViewById(R.id.pageIndicator);
        btnGo = (ImageButton) guideFrame.findViewById(R.id.btnGo);
        btnGo.setOnClickListener(this);
        mSplashView = findViewById(R.id.splash);
        mSplashImage = (ImageView) findViewById(R.id.splash_image);
        mSplashView.setOnTouchListener(new SplashTouchListener(this));

        // Guide folders are looked up under the "html" folder in the app's private files
        // directory.
        mGuideDir = (new StringBuilder()).append(getFilesDir().getAbsolutePath()).append("/html").toString();
        loadSplashImage();
        if(mApp.getPrefs().getBoolean("pref_show_start_dialog_again", false)) {
            showGuideAgain(savedInstanceState);
        } else {
            // The current preference is kept in receiveNotifications before false is written over
            // it, so that value is not lost while the dialog is showing.
            receiveNotifications = mApp.getPrefs().getBoolean("pref_receive_notifications", true);
            mApp.getPrefs().edit().putBoolean("pref_receive_notifications", false).commit();
            showPermissionDialog(savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent skips the guide and goes straight to MainActivity with that intent's extras
        // and no guide stat.
        openMainActivity(intent, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, including Back, is consumed, so keys cannot close this screen.
        return true;
    }

    final void killMainProcess() {
        // The message and cleanup are sent before the kill thread starts, and the activity
        // finishes right after it starts.
        BrivoViaClientApplication.getInstance().getIpcMessenger().send(60001, (Bundle) null);
        ProcessUtil.cleanUp(BrivoViaClientApplication.getInstance());
        (new Thread(new KillProcessTask(this), "KillMainProcess")).start();
        finish();
    }

    final void hideSplash() {
        mSplashView.setVisibility(View.GONE);
    }

    final void launchAfterSplash() {
        ensureMinSplashTime(System.currentTimeMillis());
        // When no newer guide is shown, MainActivity opens at once.
        if (!showTiroGuideImages()) openMainActivity(null, true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Splash bitmaps are released when the window is detached.
        recycleSplashImage();
    }

    @Override
    protected void onStart() {
        Logger.log("sanping UI is showing in UserGuideActivity.onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.log("sanping UI is hiding in UserGuideActivity.onStop");
        super.onStop();
    }

}
