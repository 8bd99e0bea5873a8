/*
 * Turns a game item's install state and download record into one GameDetailButtonText label, and
 * turns a tap on the button into the action that label stands for. getButtonText makes that choice
 * for both paths: bindDownloadButton uses it to paint the label and the progress, and
 * handleDownloadClick switches on it to launch, install, pause, resume or start a download, then
 * repaints the tapped button. Before a new download, a pay-first game's bought flag is refreshed
 * from PayGameManager. An unbought game goes to a HomeDownloadCallback, or to a toast when there
 * is none. All members are static and the private constructor keeps the class from being
 * instantiated.
 */
package cn.brivovia.gamemanager.home.main.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import cn.brivovia.download.core.DownloadService;
import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.download.PayGameManager;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.io.File;

/**
 * What a game's download button shows for the game's download and install state, and what a tap
 * on it does: download (a pay-first game only once bought), pause, resume, install or open.
 */
public final class HomeDownloadButtonHelper {

    /** Told how the payment a pay-first game needs came out. */
    public interface HomeDownloadCallback {
        /**
         * Receives a result code; handlePayFirst always passes 0 here.
         */
        void onSuccess(int code);

        /**
         * Receives a message: handlePayFirst passes "unpaid", and handleDownloadClick passes the
         * localized home_pay_unavailable string.
         */
        void onFailure(String msg);
    }

    /** Told that the user chose "not interested" in a game's menu. */
    public interface OnDislikeListener {
        void onDislike();
    }

    private HomeDownloadButtonHelper() {
    }

    /**
     * A game row's menu at the anchor: "not interested" tells the listener. The stat info and id
     * are those of the row's list.
     */
    public static void showMoreMenu(View anchor, DownLoadItemDataWrapper item, StatInfo statInfo, String statId, Context context, final OnDislikeListener listener) {
        PopupMenu menu = new PopupMenu(context, anchor);
        // The menu holds a single item, so the click listener below never checks which item was
        // chosen.
        menu.getMenu().add(R.string.home_game_dislike);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Runs for any click in the menu, since there is only one item. The listener is
                // called without a null check.
                listener.onDislike();
                return true;
            }
        });
        menu.show();
    }

    /**
     * An installed game shows Upgrade or Open whatever its download record says. Otherwise, no
     * record means Download, and the record's downloadState picks the label, with any state not
     * listed falling back to Download. For example, an uninstalled game whose record has state 9
     * gets Resume, and one with state 4 gets Retry.
     */
    public static GameDetailButtonText getButtonText(DownLoadItemDataWrapper item) {
        if (item.isInstalled()) {
            return item.needUpgrade() ? GameDetailButtonText.DOWNLOAD_BTN_TEXT_UPGRADE : GameDetailButtonText.DOWNLOAD_BTN_TEXT_OPEN;
        }
        DownloadRecord record = item.getDownloadRecord();
        if (record == null) {
            return GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD;
        }
        switch (record.downloadState) {
            case 0:
            case 1:
            case 8:
                return GameDetailButtonText.DOWNLOAD_BTN_TEXT_PAUSE;
            case 2:
            case 9:
                return GameDetailButtonText.DOWNLOAD_BTN_TEXT_RESUME;
            case 3:
                return GameDetailButtonText.DOWNLOAD_BTN_TEXT_INSTALL;
            case 4:
                return GameDetailButtonText.DOWNLOAD_BTN_TEXT_RETRY;
            default:
                return GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD;
        }
    }

    /** Shows the item's state on the button: its label and, while downloading, the percentage. */
    public static void bindDownloadButton(CircularProgressButton button, DownLoadItemDataWrapper item) {
        // The label is stored on the button in buttonText as well as drawn as text.
        GameDetailButtonText text = getButtonText(item);
        button.buttonText = text;
        DownloadRecord record = item.getDownloadRecord();
        // A whole percentage, truncated: downloadedBytes * 100 / fileLength, so 3,500 of 10,000
        // bytes gives 35. A missing record, or a fileLength of 0 or less, gives 0 instead of
        // dividing by zero.
        int progress = record == null || record.fileLength <= 0 ? 0 : (int) (record.downloadedBytes * 100 / record.fileLength);
        button.setProgress(progress);
        // Only the Pause label is replaced by the percentage, such as "35%"; every other label
        // shows its string resource.
        if (text == GameDetailButtonText.DOWNLOAD_BTN_TEXT_PAUSE) {
            button.setText(progress + "%");
        } else {
            button.setText(labelOf(text));
        }
    }

    /**
     * Maps a label to its string resource. DOWNLOAD and PAUSE both reach the default
     * home_btn_download, but bindDownloadButton never asks for PAUSE because it shows the
     * percentage then.
     */
    static int labelOf(GameDetailButtonText text) {
        switch (text) {
            case DOWNLOAD_BTN_TEXT_RESUME:
                return R.string.home_btn_resume;
            case DOWNLOAD_BTN_TEXT_OPEN:
                return R.string.home_btn_open;
            case DOWNLOAD_BTN_TEXT_RETRY:
                return R.string.home_btn_retry;
            case DOWNLOAD_BTN_TEXT_INSTALL:
                return R.string.home_btn_install;
            case DOWNLOAD_BTN_TEXT_UPGRADE:
                return R.string.home_btn_upgrade;
            default:
                return R.string.home_btn_download;
        }
    }

    /**
     * Passes no payment callback, so an unbought pay-first game gets a toast, and no listener
     * hears the download check.
     */
    public static void handleClick(View view, DownLoadItemDataWrapper item, String statPid, String statModule, String statPage, Context context) {
        handleDownloadClick(view, item, new DownloadButtonHandler(statPid, statModule, statPage), null);
    }

    /** As above; the listener hears the check of a download the tap starts. */
    public static void handleClick(View view, DownLoadItemDataWrapper item, String statPid, String statModule, String statPage, Context context, IResultListener checkListener) {
        handleDownloadClick(view, item, new DownloadButtonHandler(statPid, statModule, statPage), null, checkListener);
    }

    /**
     * Does what the item's state calls for. A pay-first game that was not bought is not
     * downloaded: the callback (or a toast) hears that the payment did not go through.
     */
    public static void handleDownloadClick(View view, DownLoadItemDataWrapper item, DownloadButtonHandler handler, HomeDownloadCallback callback) {
        // Passes no check listener to the private overload.
        handleDownloadClick(view, item, handler, callback, null);
    }

    private static void handleDownloadClick(View view, DownLoadItemDataWrapper item, DownloadButtonHandler handler, HomeDownloadCallback callback, IResultListener checkListener) {
        // A null item, or one whose content is null, does nothing, not even a repaint.
        if (item == null || item.isContentNull()) {
            return;
        }
        // The view must be non-null: its context launches activities, shows toasts and reads
        // strings.
        Context context = view.getContext();
        Game game = item.getGame();
        switch (getButtonText(item)) {
            case DOWNLOAD_BTN_TEXT_OPEN:
                // Open launches the game's entry activity by package name. If the package has no
                // launch intent, nothing starts, but the open stat is still recorded.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
                if (launch != null) {
                    // NEW_TASK lets a context that is not an activity start the activity.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
                if (handler != null) {
                    handler.statOpen(item);
                }
                break;
            case DOWNLOAD_BTN_TEXT_INSTALL:
                Intent install = new Intent(Intent.ACTION_VIEW);
                // The APK at the record's appDestPath goes to the installer through this app's
                // FileProvider, whose authority is the package name plus ".fileprovider". The
                // read-grant flag below lets the installer open that content URI.
                install.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                        new File(item.getDownloadRecord().appDestPath)), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
                if (handler != null) {
                    handler.statInstall(item);
                }
                break;
            case DOWNLOAD_BTN_TEXT_PAUSE:
                // Pause and resume go to the running DownloadService; with no instance, a pause
                // tap does nothing.
                if (DownloadService.instance != null) {
                    DownloadService.instance.stopDownloadTask(game.getGameId(), game.getPackageName(), false);
                }
                break;
            case DOWNLOAD_BTN_TEXT_RESUME:
                if (DownloadService.instance != null) {
                    DownloadService.instance.resumeDownloadTask(game.getGameId(), game.getPackageName());
                } else {
                    // With no service instance, resume starts the download through DownloadHelper,
                    // passing the handler's stat pid and the check listener.
                    DownloadHelper.startDownload(item, handler == null ? null : handler.statPid, checkListener);
                }
                break;
            default:
                // The labels Download, Upgrade and Retry all land here. The game's bought flag is
                // refreshed from PayGameManager before the pay-first test reads it.
                PayGameManager.getInstance().updatePayStatus(item);
                if (game.isPayFirst() && !game.isUcIdBought()) {
                    String msg = context.getString(R.string.home_pay_unavailable);
                    if (callback != null) {
                        callback.onFailure(msg);
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                    // Returns before downloading and before the repaint, so the button keeps its
                    // label.
                    return;
                }
                // The download stat is recorded only after startDownload has been called.
                DownloadHelper.startDownload(item, handler == null ? null : handler.statPid, checkListener);
                if (handler != null) {
                    handler.statDownload(item);
                }
                break;
        }
        // Only a CircularProgressButton is repainted here, from the item's state after the action.
        if (view instanceof CircularProgressButton) {
            bindDownloadButton((CircularProgressButton) view, item);
        }
    }

    /**
     * A pay-first game must be bought before it downloads. Payment has no service here: a game
     * counts as bought only when PayGameManager lists it among the purchased games.
     */
    public static void handlePayFirst(DownLoadItemDataWrapper item, HomeDownloadCallback callback, String statSrc) {
        // The same refresh as the download path, so both read the bought flag the same way.
        PayGameManager.getInstance().updatePayStatus(item);
        // A null game counts as unpaid. The callback is called without a null check.
        if (item.getGame() != null && item.getGame().isUcIdBought()) {
            callback.onSuccess(0);
        } else {
            callback.onFailure("unpaid");
        }
    }
}
