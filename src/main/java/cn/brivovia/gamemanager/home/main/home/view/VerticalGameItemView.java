/*
 * Builds a centred vertical cell in code and keeps its download button in step with one game.
 * bindData stores the wrapper and draws it, and onClick and onNotify both work on that stored
 * wrapper, so both do nothing until bindData has run. A tap reads the button's text, lets
 * HomeDownloadButtonHelper act, and then passes both texts to the listener. A payment event
 * updates the game in place, and any other event goes to HomeDataLoader with a one-item list.
 * Every path that changes the game ends by rebinding the button from the wrapper.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Status;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.DownloadButtonHandler;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.gamemanager.home.main.home.view.config.ItemViewConfig;
import cn.brivovia.gamemanager.home.main.home.view.util.DimensionUtils;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.Collections;
import java.util.List;

/**
 * One game as a grid cell: icon over name over its download button. A tap on the button does
 * what the game's state calls for and then tells downloadButtonListener the state it was tapped
 * in and the state it shows now. Registered with HomeExposureRegistry, it follows its game's
 * download and payment events itself.
 */
public class VerticalGameItemView extends LinearLayout implements View.OnClickListener, EventListener {

    public interface DownloadButtonListener {
        /**
         * Called after the tap was handled, so newButtonText is whatever handleDownloadClick left
         * on the button.
         */
        void onDownloadButtonClick(DownLoadItemDataWrapper item, GameDetailButtonText buttonText, GameDetailButtonText newButtonText);
    }

    public NGImageView iconView;
    public TextView nameView;
    public CircularProgressButton downloadButton;
    public DownLoadItemDataWrapper dataWrapper;
    /**
     * Optional: when it is null, taps still act but nobody is told.
     */
    public DownloadButtonListener downloadButtonListener;
    /**
     * Only its statTag is read, and only when no StatInfo was bound.
     */
    public ItemViewConfig itemConfig;
    /**
     * Set by bindStat; its a1 takes precedence over itemConfig when onClick builds the stat id.
     */
    StatInfo statInfo;

    public VerticalGameItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // A 56dp square icon, converted at the system display density.
        int size = DimensionUtils.dpToPx(56);
        iconView = new NGImageView(context);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        downloadButton = new CircularProgressButton(context);
        // The view handles its own button taps and reads dataWrapper at tap time, not at bind
        // time.
        downloadButton.setOnClickListener(this);
        addView(downloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(DownLoadItemDataWrapper item) {
        dataWrapper = item;
        nameView.setText(item.getGameName());
        iconView.loadDefault(item.getAppIconUrl(), 0, 0);
        // The button's look is derived from the wrapper, so this same call is repeated wherever
        // the game's state changes.
        HomeDownloadButtonHelper.bindDownloadButton(downloadButton, item);
    }

    /** The stat the button's taps report with. */
    public void bindStat(boolean isLast, StatInfo statInfo, String statPage, int gameId) {
        this.statInfo = statInfo;
    }

    @Override
    public void onClick(View view) {
        // Taps that come before bindData are dropped.
        if (dataWrapper == null) {
            return;
        }
        // Read before the handler runs, so the listener gets the state the tap was made in.
        GameDetailButtonText before = downloadButton.buttonText;
        // The stat id is the bound StatInfo's a1, else the config's statTag, else an empty string;
        // with no bindStat call and a config tagged "home", "home" is used.
        String statPid = statInfo != null ? statInfo.a1 : itemConfig != null ? itemConfig.statTag : "";
        HomeDownloadButtonHelper.handleDownloadClick(downloadButton, dataWrapper, new DownloadButtonHandler(statPid, "", ""), null);
        if (downloadButtonListener != null) {
            // The button is read again after handling, which gives the state it shows now.
            downloadButtonListener.onDownloadButtonClick(dataWrapper, before, downloadButton.buttonText);
        }
    }

    @Override
    public void onNotify(EventMessage message) {
        // Events that arrive before binding, or for a wrapper without content, are ignored because
        // the code below reads the game's fields.
        if (dataWrapper == null || dataWrapper.isContentNull()) {
            return;
        }
        // The two payment events are handled here alone; the return below keeps them from reaching
        // HomeDataLoader.
        if ("payment_pay_success".equals(message.name) || "payment_bind_device_success".equals(message.name)) {
            // Only an event whose bundle holds this cell's game id under "game_id" marks the game
            // bought and sets its bind status to EQUAL_CURRENT_UT. A missing bundle or a different
            // id changes nothing.
            if (message.bundle != null && message.bundle.getInt("game_id") == dataWrapper.getGameId()) {
                dataWrapper.getGame().setUcIdBought(true);
                dataWrapper.getGame().setBindStatus(Status.EQUAL_CURRENT_UT);
                HomeDownloadButtonHelper.bindDownloadButton(downloadButton, dataWrapper);
            }
            return;
        }
        // Every other event is matched by HomeDataLoader against a one-item list of this game.
        // Whichever callback it picks (added, updated or removed), the button is rebound from
        // dataWrapper, not from the list it is given.
        HomeDataLoader.getInstance().handleEvent(message, Collections.singletonList(dataWrapper), new DownloadItemsHost() {
            @Override
            public void onItemsAdded(List<? extends DownLoadItemDataWrapper> items) {
                HomeDownloadButtonHelper.bindDownloadButton(downloadButton, dataWrapper);
            }

            @Override
            public void onItemsUpdated(List<? extends DownLoadItemDataWrapper> items) {
                HomeDownloadButtonHelper.bindDownloadButton(downloadButton, dataWrapper);
            }

            @Override
            public void onItemsRemoved(List<? extends DownLoadItemDataWrapper> items) {
                HomeDownloadButtonHelper.bindDownloadButton(downloadButton, dataWrapper);
            }
        });
    }
}
