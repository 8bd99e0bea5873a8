/*
 * Shows a popup at the bottom of the detail page suggesting a game once a result arrives. It
 * appears only while the page can still show UI and the game has no download record and is either
 * not installed or needs an upgrade. Its body, close icon and download icon each get a listener
 * that shares this task's wrapper and position. A delayed runnable closes it after four seconds,
 * and a show stat is recorded.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.brivovia.gamemanager.home.index.view.cardstyle.CardViewHelper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.util.ResultCallback;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.DensityUtil;

final class GameDetailBubbleTipTask implements ResultCallback<Object> {
    final GameDetailNativePage page;
    final int position;
    final DownLoadItemDataWrapper wrapper;

    GameDetailBubbleTipTask(GameDetailNativePage gameDetailNativePage, DownLoadItemDataWrapper downLoadItemDataWrapper, int i) {
        this.page = gameDetailNativePage;
        this.wrapper = downLoadItemDataWrapper;
        this.position = i;
    }

    @Override
    public final void onResult(Object obj) {
        boolean hasDownloadRecord = false;
        if (this.wrapper.getDownloadRecord() != null) {
            hasDownloadRecord = true;
        }
        // Every condition must hold: an attached, non-finishing activity, no download record, and
        // the game not installed or needing an upgrade. For example, an installed game with no
        // upgrade gets no popup.
        if (this.page.getActivity() != null && !this.page.getActivity().isFinishing() && !this.page.isDetached() && !hasDownloadRecord && (!this.wrapper.isInstalled() || this.wrapper.needUpgrade())) {
            PopupWindow popupWindow = new PopupWindow();
            View inflate = LayoutInflater.from(this.page.getContext()).inflate(R.layout.pop_biubiu_tip, null);
            inflate.setOnClickListener(new GameDetailBubbleDetailClickListener(this, popupWindow));
            inflate.findViewById(R.id.biubiu_close_icon).setOnClickListener(new GameDetailBubbleCloseClickListener(this, popupWindow));
            inflate.findViewById(R.id.biubiu_download_icon).setOnClickListener(new GameDetailBubbleDownloadClickListener(this, popupWindow));
            CardViewHelper.applyLegacyCardStyle((CardView) inflate.findViewById(R.id.card_view));
            // dpToPx turns 360dp into pixels for the current screen density.
            popupWindow.setWidth(DensityUtil.dpToPx(this.page.getContext(), 360.0f));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(inflate);
            // Being focusable and outside-touchable with a background drawable lets a touch
            // outside the popup close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // The y offset keeps the popup above the bottom bar.
            popupWindow.showAtLocation(this.page.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, this.page.bottomBar.getHeight());
            // After 4000 ms the popup is closed if it is still showing; a click listener may
            // already have dismissed it.
            TaskExecutor.postDelayed(4000L, new GameDetailDismissPopupRunnable(this, popupWindow));
            StatTracker.getInstance().addStat("block_show", "zq_bbtc");
        }
    }
}
