/*
 * Binds one my-games row and handles taps on it. Each holder runs in one mode, fixed by sourceTag
 * in the constructor. Subscribed rows show the followed game with its download or pay button.
 * Installed rows show the name, time since last play, play duration, Wi-Fi and mobile traffic, a
 * pin marker and an open button. Both modes then enable the detail, gift, strategy and forum
 * entries from the game id and extraInfo, and restore the fold state kept in
 * downloadItem.isExpand. onClick dispatches on the tapped view id and reads the item saved by the
 * last bind.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.framework.monitor.NetworkMonitorApp;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.gamemanager.download.view.LinearLayoutExpandableLayout;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.h5game.H5GameLauncher;
import cn.brivovia.gamemanager.game.mygame.model.GameExtraInfo;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.gamemanager.home.main.home.view.GameBindHelper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.hybird.api.bridge.data.EntrySourceHolder;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.cpb.ButtonState;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.uilib.adapter.cpb.SmoothProgressTextView;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogGravity;
import cn.brivovia.library.uilib.adapter.widget.dialog.content.TipsContentBuilder;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownloadButtonManager;
import cn.brivovia.library.uilib.generic.download.RecommendBaseHolder;
import cn.brivovia.library.uilib.generic.model.RecommendItem;
import cn.brivovia.library.util.DensityUtil;
import cn.brivovia.library.util.TimeUtil;
import cn.brivovia.library.util.NativeUtil;
import cn.brivovia.sns.user.homepage.widget.CornerTitleImageView;

import java.util.Locale;

/**
 * 游戏项.
 */
public final class MyGameViewHolder extends RecommendBaseHolder<RecommendItem> implements View.OnClickListener {

    /**
     * Declared as NGImageView; when the layout supplies a CornerTitleImageView, binding also sets
     * its corner title.
     */
    NGImageView icon;
    /**
     * durationLabel, noPlayTimeText and idleText are read from resources once in the constructor
     * and reused on every bind.
     */
    private String durationLabel;
    private String noPlayTimeText;
    private String idleText;
    /**
     * Item from the last bind; onClick reads it and does nothing while it is still null.
     */
    private MyGameItem item;
    private PackageManager packageManager;
    private View detailView;
    private TextView nameView;
    private TextView summaryView;
    private View downloadInfoView;
    private View kaView;
    private View strategyView;
    private View forumView;
    private CircularProgressButton actionButton;
    private TextView payLabel;
    private SmoothProgressTextView progressText;
    private TextView payStatusLabel;
    private TextView wifiText;
    private ImageView wifiIcon;
    private TextView gprsText;
    private ImageView gprsIcon;
    private ImageView topIcon;
    private View bottomView;
    /**
     * Folding container whose state mirrors item.downloadItem.isExpand on each bind and each tap.
     */
    private LinearLayoutExpandableLayout expandLayout;
    // 是否显示收藏的游戏
    private boolean subscribed;

    @Override
    public final void bindData(RecommendItem item) {
        // Every item handed to this holder must be a MyGameItem, otherwise the cast throws
        // ClassCastException.
        bindGameItem((MyGameItem) item);
    }

    private void bindGameItem(MyGameItem item) {
        super.bindData(item);

        this.item = item;

        ImageLoader.DisplayOptions gameIconOptions = DisplayOptionsFactory.getGameIconOptions(itemView.getContext());

        // Subscribed mode reads item.interestedGame without a null check, so items bound here need
        // it set.
        if (subscribed) {
            this.nameView.setText(item.getGameName());
            this.summaryView.setText(item.interestedGame.summary);

            this.icon.showImage(item.interestedGame.logourl, gameIconOptions);
            // With a Game in the download wrapper the button tracks download state; without one,
            // the else branch shows a disabled subscribed label instead.
            if (item.downloadItem.getGame() != null) {
                if (this.icon instanceof CornerTitleImageView) {
                    ((CornerTitleImageView) this.icon).showCornerTitle = item.downloadItem.needShowLiveTitle();
                }

                // The speed row shows only while a download record exists, and it is fed the
                // wrapper's current speed.
                if (item.downloadItem.getDownloadRecord() != null) {
                    this.downloadInfoView.setVisibility(View.VISIBLE);
                    DownloadButtonManager.getInstance().bindSpeedView(this.wifiText, this.wifiIcon, item.downloadItem, item.downloadItem.getCurSpeed());
                } else {
                    this.downloadInfoView.setVisibility(View.GONE);
                }

                // There are three cases. A pay-first game already bought, or a game that is not
                // pay-first, gets the plain download button with both pay labels hidden. A
                // pay-first game not yet bought also lets GameBindHelper drive the pay labels.
                if (item.downloadItem.getGame().isPayFirst()) {
                    if (item.downloadItem.getGame().isUcIdBought()) {
                        DownloadButtonManager.getInstance().bindButton(this.actionButton,
                            this.progressText, item.downloadItem);

                        this.payLabel.setVisibility(View.GONE);
                        this.payStatusLabel.setVisibility(View.GONE);
                    } else {
                        DownloadButtonManager.getInstance().bindButton(this.actionButton,
                            this.progressText, item.downloadItem);
                        GameBindHelper.bindPayButtons(this.payLabel, this.payStatusLabel, this.actionButton, item.downloadItem);
                    }
                } else {
                    DownloadButtonManager.getInstance().bindButton(this.actionButton,
                        this.progressText, item.downloadItem);
                    this.payLabel.setVisibility(View.GONE);
                    this.payStatusLabel.setVisibility(View.GONE);
                }

            } else {
                this.downloadInfoView.setVisibility(View.GONE);
                this.actionButton.setText(itemView.getContext().getResources().getString(R.string.text_subscribed));
                this.actionButton.a(ButtonState.ERROR, false);
                this.actionButton.setEnabled(false);
            }
        } else {
            InstalledGameInfo game = item.installedGame;
            if (game != null) {
                // Set name
                if (item.gameName == null) {
                    if (game.gameId <= 0) {
                        // 非九游支持的已安装游戏用系统方法读取.
                        this.nameView.setText(game.loadLabel(packageManager, null));
                    } else {
                        item.gameName = game.gameName;
                        this.nameView.setText(item.gameName);
                    }
                } else {
                    this.nameView.setText(item.gameName);
                }
                // 保证安装应用信息准确
                if (!NativeUtil.isFileExists(game.sourceDir)) {
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(game.packageName, 0);
                        game.load(packageInfo);
                    } catch (Exception e) {
                        StatLog.error(e);
                    }
                }
                this.icon.showImage(item.installedGame.iconUrl, gameIconOptions);

                if (this.icon instanceof CornerTitleImageView && item.downloadItem.getGame() != null) {
                    ((CornerTitleImageView) this.icon).showCornerTitle = item.downloadItem.needShowLiveTitle();
                }
                // Any exception in the play and traffic block is logged and ends the block,
                // leaving its views as far as they had been set.
                try {
                    //用于标记有网速
                    boolean hasNetworkInfo = false;
                    //用于标记有使用时长
                    boolean hasPlayInfo = true;
                    // hasPlayInfo stays true whenever playGameInfo exists, even when the duration
                    // is zero; only a missing playGameInfo clears it.
                    if (game.playGameInfo != null) {
                        NetworkMonitorApp networkMonitorApp = game.playGameInfo;
                        // startTime and endTime are compared with System.currentTimeMillis and
                        // divided by 1000 before formatting, so they are milliseconds.
                        long duration = networkMonitorApp.endTime - networkMonitorApp.startTime;
                        // 使用时长
                        if (duration > 0) {
                            StringBuilder summaryTime = new StringBuilder();
                            //上次使用
                            String beforeStr = "";
                            long lastTime = networkMonitorApp.startTime;
                            // Elapsed time is measured from the session's start, not its end; a
                            // start later than now gives del <= 0 and an empty prefix.
                            long del = System.currentTimeMillis() - lastTime;
                            if (del > 0) {
                                del /= 1000;
                                // Seconds are bucketed by whole-number division with 30-day months
                                // and 365-day years. For example, 5400 s gives 1 hour, and 40 days
                                // (3456000 s) gives 1 month.
                                if (del <= 60) {
                                    beforeStr = "刚刚";
                                } else if (del < 3600) {
                                    beforeStr = String.format(Locale.getDefault(), "%d分钟前", del / 60);
                                } else if (del < 86400) {
                                    beforeStr = String.format(Locale.getDefault(), "%d小时前", del / 3600);
                                } else if (del < 30 * 24 * 60 * 60) {
                                    beforeStr = String.format(Locale.getDefault(), "%d天前", del / (24 * 60 * 60));
                                } else if (del < 365 * 24 * 60 * 60) {
                                    beforeStr = String.format(Locale.getDefault(), "%d月前", del / (30 * 24 * 60 * 60));
                                } else {
                                    beforeStr = String.format(Locale.getDefault(), "%d年前", del / (365 * 24 * 60 * 60));
                                }
                            }
                            // The summary reads relative time, then durationLabel, then the
                            // duration in seconds as TimeUtil formats it; with del <= 0 it starts
                            // straight at durationLabel.
                            summaryTime.append(beforeStr).append(durationLabel).append(TimeUtil.formatDuration(duration / 1000));
                            summaryView.setText(summaryTime.toString());
                        } else {
                            summaryView.setText(noPlayTimeText);
                        }

                        StatLog.debug("MyGame#PlayGamesPage setNetWorkMonitorInfo#networkMonitorApp.wifi:%s, networkMonitorApp.gprs:%s", networkMonitorApp.wifi, SizeFormatter.format(networkMonitorApp.wifi).toString());
                        //有wifi流量信息
                        if (networkMonitorApp.wifi > 0) {
                            hasNetworkInfo = true;
                            wifiText.setText(SizeFormatter.format(networkMonitorApp.wifi));
                            wifiText.setVisibility(View.VISIBLE);
                            wifiIcon.setVisibility(View.VISIBLE);
                        } else {
                            wifiText.setVisibility(View.GONE);
                            wifiIcon.setVisibility(View.GONE);
                        }
                        if (networkMonitorApp.gprs > 0) {
                            hasNetworkInfo = true;
                            gprsText.setText(SizeFormatter.format(networkMonitorApp.gprs));
                            gprsText.setVisibility(View.VISIBLE);
                            gprsIcon.setVisibility(View.VISIBLE);
                        } else {
                            gprsText.setVisibility(View.GONE);
                            gprsIcon.setVisibility(View.GONE);
                        }
                    } else {
                        // 使用时长为空
                        summaryView.setText(noPlayTimeText);
                        hasPlayInfo = false;
                    }

                    // The info row has three layouts. Any traffic shows it with a 5 dp top margin.
                    // Play info without traffic shows it with no margin, reuses wifiText for
                    // idleText in dark gray, and hides both icons and the mobile text. Neither
                    // hides it as INVISIBLE, which unlike GONE keeps its space in the layout.
                    if (hasNetworkInfo) {
                        setSpeedTopMargin(5);
                        downloadInfoView.setVisibility(View.VISIBLE);
                    } else {
                        if (hasPlayInfo) {
                            setSpeedTopMargin(0);
                            downloadInfoView.setVisibility(View.VISIBLE);
                            wifiText.setText(idleText);
                            wifiText.setTextColor(itemView.getContext().getResources().getColor(R.color.dark_gray));
                            wifiText.setVisibility(View.VISIBLE);
                            wifiIcon.setVisibility(View.GONE);
                            gprsText.setVisibility(View.GONE);
                            gprsIcon.setVisibility(View.GONE);
                        } else {
                            //没网速，也没时长信息
                            downloadInfoView.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    StatLog.error(e);
                }

                // The pin marker follows item.pinned, which compareTo also uses to keep pinned
                // rows first.
                if (item.pinned) {
                    topIcon.setVisibility(View.VISIBLE);
                } else {
                    topIcon.setVisibility(View.GONE);
                }

                // Installed rows always get an enabled open button, which onClick turns into a
                // launch.
                this.actionButton.setText(itemView.getContext().getResources().getString(R.string.open));
                this.actionButton.a(ButtonState.ERROR, false);
                this.actionButton.setEnabled(true);
            }
        }

        // A positive game id enables the detail entry and all its children. A non-positive id
        // disables them; this covers installed games outside the catalog and items with no info
        // source, which give 0.
        if (item.getGameId() > 0) {
            setEnabledRecursive(this.detailView, true);
        } else {
            setEnabledRecursive(this.detailView, false);
        }

        // Each flag in extraInfo enables its own entry; a null extraInfo disables all three.
        GameExtraInfo extra = item.extraInfo;
        if (extra != null) {
            if (extra.hasKa) {
                setEnabledRecursive(this.kaView, true);
            } else {
                setEnabledRecursive(this.kaView, false);
            }

            if (extra.hasStrategy) {
                setEnabledRecursive(this.strategyView, true);
            } else {
                setEnabledRecursive(this.strategyView, false);
            }

            if (extra.hasForum) {
                setEnabledRecursive(this.forumView, true);
            } else {
                setEnabledRecursive(this.forumView, false);
            }
        } else {
            setEnabledRecursive(this.kaView, false);
            setEnabledRecursive(this.strategyView, false);
            setEnabledRecursive(this.forumView, false);
        }
        // subscribed never changes after construction, so hiding the bottom strip here holds for
        // every item this holder binds.
        if (subscribed) {
            this.bottomView.setVisibility(View.GONE);
        }
        // Fold state is stored on the item, not the holder, so a recycled holder restores each
        // row's own state; the default branch of onClick flips it.
        expandLayout.setExpanded(item.downloadItem.isExpand);
    }

    /**
     * Walks the subtree depth first so every descendant takes the same enabled state as the
     * container.
     */
    private void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnabledRecursive(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    /**
     * value is in dp and is converted to pixels; downloadInfoView's layout params must be
     * LinearLayout.LayoutParams or the cast throws.
     */
    private void setSpeedTopMargin(int value) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) downloadInfoView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(this.itemView.getContext(), value);
        downloadInfoView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onClick(View v) {
        // Taps before the first bind are ignored.
        if (item == null) {
            return;
        }

        int gameId = item.getGameId();
        String id = String.valueOf(gameId);
        // ch tags the stat events below by whether the item has installed info.
        String ch = item.installedGame != null ? "az" : "gz";


        /*此处对H5游戏特殊处理，其他native的游戏改为包名拉起app*/

        switch (v.getId()) {
            case R.id.btnOperate:
                // For installed games, H5 games start through H5GameLauncher only when serverUrl
                // is non-empty, and the stat is logged only then. Native games are launched by a
                // notification carrying the package name.
                if (item.installedGame != null) {
                 /*   绿色免安装游戏点击启动游戏*/
                    if (item.installedGame.isH5Game) {
                        if (!TextUtils.isEmpty(item.installedGame.serverUrl)) {
                            H5GameLauncher.launch(item.installedGame, false);

                            StatTracker.getInstance().addStat("btn_entergame",
                                "grzy_wdyx", String.valueOf(item.installedGame.gameId), "az");
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("pkg_name", item.installedGame.packageName);
                        EventCenter.getInstance().getEnvironment().sendNotification("base_biz_launch_app", bundle);
                        StatTracker.getInstance().addStat("btn_open", "grzy_wdyx",  String.valueOf(item.installedGame.gameId), "az");
                    }
                } else if (item.downloadItem.getGame() != null) {
                    if (item.downloadItem.getGame().isPayFirst()) {
                        HomeDownloadButtonHelper.handlePayFirst(item.downloadItem, new PurchaseCallback(this, item, v), "wdyx");
                    } else {
                        itemView.getContext();
                        HomeDownloadButtonHelper.handleDownloadClick(v, item.downloadItem, new FollowGameButtonHandler("grzy_wdyx", "", ""), new HomeDownloadButtonHelper.HomeDownloadCallback() {
                            @Override
                            public void onSuccess(int tag) {
                                // Do nothing
                            }

                            @Override
                            public void onFailure(String msg) {
                            }
                        });
                    }
                }
                break;
            case R.id.launch1:
                // Each entry logs its stat and sets the entry source before opening the detail
                // page. launch1 opens the page without a tab argument, and the others pass the tab
                // name of their section.
                StatTracker.getInstance().addStat("detail_game", "grzx_wdyx-cd", id, ch);
                EntrySourceHolder.setSource("enter_game_by_own");
                EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(gameId));
                break;
            case R.id.launch2:
                StatTracker.getInstance().addStat("btn_gamegiftlist", "grzx_wdyx-cd", id, ch);
                EntrySourceHolder.setSource("enter_game_by_own");
                EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(gameId, "zq_gift"));
                break;
            case R.id.launch3:
                StatTracker.getInstance().addStat("btn_strategy", "grzx_wdyx-cd", id, ch);
                EntrySourceHolder.setSource("enter_game_by_own");
                EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(gameId, "zq_strategy"));
                break;
            case R.id.launch4:
                StatTracker.getInstance().addStat("btn_bbs", "grzx_wdyx-cd", id, ch);
                EntrySourceHolder.setSource("enter_game_by_own");

                EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(gameId, "zq_forum"));
                break;
            case R.id.launch6:
                boolean isYouXi;
                // Uninstall needs installed info with a package name; otherwise the tap is dropped
                // before any stat is logged.
                if (item.installedGame == null || item.installedGame.packageName == null) {
                    return;
                }
                isYouXi = item.installedGame.isH5Game;
                StatTracker.getInstance().addStat("btn_uninstall", "grzx_wdyx-cd", id, ch);
                if (isYouXi) {
                    // H5 games are removed only after confirmation in a dialog handled by
                    // UninstallConfirmListener. With no current activity no dialog appears, though
                    // the stat has already been logged.
                    Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
                    if (activity != null) {
                        TipsContentBuilder contentBuilder = new TipsContentBuilder(activity);
                        contentBuilder.setTitle("提示").setMessage("真的要卸载：" + item.getGameName() + "吗？").setCancelVisible(true).setConfirmVisible(true);

                        DialogBuilder dialog;
                        dialog = new DialogBuilder<>(activity);

                        dialog.contentView = contentBuilder.build();
                        dialog.cancelable = true;
                        dialog.canceledOnTouchOutside = true;
                        dialog.clickListener = new UninstallConfirmListener(this, item);
                        dialog.gravity = DialogGravity.CENTER;
                        dialog.create().show();
                    }
                } else {
                    // Native packages go straight to an uninstall notification carrying the
                    // package name, with no dialog here.
                    Bundle bundle = new Bundle();
                    bundle.putString("pkg_name", item.installedGame.packageName);
                    EventCenter.getInstance().getEnvironment().sendNotification("base_biz_uninstall_app", bundle);
                }
                break;
            default:
                // a tap on the row itself opens or folds its entry row (detail, gifts, guides, forum, uninstall)
                item.downloadItem.isExpand = !item.downloadItem.isExpand;
                expandLayout.setExpanded(item.downloadItem.isExpand);
                break;
        }
    }

    public MyGameViewHolder(ViewGroup parent, String sourceTag) {
        super(parent, R.layout.layout_my_game_item, sourceTag);
        // the follows tab ("wddy") shows subscribed games, the others installed ones
        subscribed = "wddy".equals(sourceTag);
        // PackageManager and the three label strings are taken from the parent's context once,
        // before the views are looked up.
        packageManager = parent.getContext().getPackageManager();
        durationLabel = parent.getContext().getString(R.string.my_game_play_duration);
        noPlayTimeText = parent.getContext().getString(R.string.my_game_no_play_time);
        idleText = parent.getContext().getString(R.string.my_game_idle);
        icon = findView(R.id.iv_game_icon);
        nameView = findView(R.id.tv_game_name);
        summaryView = findView(R.id.tv_game_summary);
        downloadInfoView = findView(R.id.ll_download_info);
        wifiText = findView(R.id.tv_wifi);
        wifiIcon = findView(R.id.iv_wifi);
        gprsText = findView(R.id.tv_gprs);
        gprsIcon = findView(R.id.iv_gprs);
        topIcon = findView(R.id.iv_top);
        actionButton = findView(R.id.btnOperate);
        progressText = findView(R.id.tv_progress);
        payLabel = findView(R.id.tv_pay_label);
        payStatusLabel = findView(R.id.tv_pay_status);
        expandLayout = findView(R.id.expand_layout);
        bottomView = findView(R.id.ll_bottom);
        detailView = findView(R.id.launch1);
        kaView = findView(R.id.launch2);
        strategyView = findView(R.id.launch3);
        forumView = findView(R.id.launch4);
        // All listed views share this listener, and onClick dispatches on their ids. The uninstall
        // view is looked up only here and is not kept in a field.
        for (View view : new View[]{itemView, actionButton, detailView, kaView, strategyView, forumView, findView(R.id.launch6)}) {
            view.setOnClickListener(this);
        }
    }
}
