/*
 * Binds one game entry of a home panel to a HomeGameItemView, covering the download button, pay
 * status and an optional recommendation strip. While attached it listens for payment and
 * download-recommend notifications, and it hands any other event to HomeDataLoader for the game
 * and for any recommended items on display. onAttached reports exposure stats once per data object
 * through the isShown flag and refreshes pay status; reset undoes the registrations made there.
 * applyRoundedIcon starts the fly animation from the icon toward the target position stored by
 * PanelViewHolder.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.brivovia.gamemanager.download.PayGameManager;
import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Status;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.ChildPanelGame;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.HomeGameItemView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.NumberUtil;
import cn.brivovia.library.util.ViewUtil;

import com.ngimageloader.export.NGRoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChildGameViewHolder extends PanelViewHolder implements EventListener {
    /**
     * Both bindData overloads, onNotify and reportBlockStat dereference this view, so it must be
     * set before binding.
     */
    HomeGameItemView panelView;

    @Override
    public final void bindData(Object obj) {
        ChildPanelGame item = (ChildPanelGame) obj;
        super.bindData(item);
        PayGameManager.getInstance().updatePayStatus(item.downLoadItemDataWrapper);
        this.panelView.downloadButton.setData(item.downLoadItemDataWrapper, item.isLastGame, 0);
        // String concatenation turns a null statPrefix into the text "null".
        this.panelView.statPrefix = item.statPrefix + "";
        // When the reused view still shows recommendations, they are toggled again through
        // toggleRecommend with the new item's prefix and block stat.
        if (this.panelView.recommendShown) {
            reportBlockStat(item.statPrefix + item.blockStat);
        }
    }

    @Override
    public final void bindData(AbsPanelData obj) {
        ChildPanelGame item = (ChildPanelGame) obj;
        super.bindData(item);
        PayGameManager.getInstance().updatePayStatus(item.downLoadItemDataWrapper);
        this.panelView.downloadButton.setData(item.downLoadItemDataWrapper, item.isLastGame, 0);
        this.panelView.statPrefix = item.statPrefix + "";
        if (this.panelView.recommendShown) {
            reportBlockStat(item.statPrefix + item.blockStat);
        }
    }

    public final boolean isLastGame() {
        // Returns false when no data is bound.
        return this.currentData != null && ((ChildPanelGame) this.currentData).isLastGame;
    }

    @Override
    public final void onNotify(EventMessage msg) {
        // A payment for this game marks it as bought and sets its bind status to EQUAL_CURRENT_UT;
        // an event for any other game id leaves it unchanged.
        if (msg.name.equals("payment_pay_success") || msg.name.equals("payment_bind_device_success")) {
            int gameId = msg.bundle.getInt("game_id");
            if (((ChildPanelGame) currentData).downLoadItemDataWrapper != null && gameId == ((ChildPanelGame) currentData).downLoadItemDataWrapper.getGameId()) {
                ((ChildPanelGame) currentData).downLoadItemDataWrapper.getGame().setUcIdBought(true);
                ((ChildPanelGame) currentData).downLoadItemDataWrapper.getGame().setBindStatus(Status.EQUAL_CURRENT_UT);
            }
        } else if (msg.name.equals("base_biz_home_page_download_recommend")) {
            if (this.currentData != null) {
                ChildPanelGame cg = (ChildPanelGame) this.currentData;
                Bundle b = msg.bundle;
                b.getInt("bundle_key_type_id");
                // Toggles when the event names this game and the strip is hidden, or names another
                // game while the strip is shown, so the strip can open only on the matching item.
                if (b.getInt("game_id") == cg.downLoadItemDataWrapper.getGameId()) {
                    if (!this.panelView.recommendShown) {
                        reportBlockStat(cg.statPrefix + cg.blockStat);
                    }
                } else if (this.panelView.recommendShown) {
                    reportBlockStat(cg.statPrefix + cg.blockStat);
                }
            }
        } else {
            // Any other event reaching this listener is handled by HomeDataLoader for the single
            // bound game, with GameStateCallback receiving the wrapper.
            ChildPanelGame cg = (ChildPanelGame) this.currentData;
            if (cg != null) {
                DownLoadItemDataWrapper item = cg.downLoadItemDataWrapper;
                List<DownLoadItemDataWrapper> itemData = new ArrayList<>();
                itemData.add(item);
                HomeDataLoader.getInstance().handleEvent(msg, itemData, new GameStateCallback(this, item));
            }
            // Recommended items get the same event only while their strip is shown and the list is
            // non-empty.
            if (this.panelView.recommendShown) {
                ArrayList<DownLoadItemDataWrapper> appendRecommends = this.panelView.recommendItems;
                if (appendRecommends != null && appendRecommends.size() > 0) {
                    HomeDataLoader.getInstance().handleEvent(msg, appendRecommends, new RecommendStateCallback(this));
                }
            }
        }
    }

    private void reportBlockStat(String blockStat) {
        if (this.currentData != null) {
            this.panelView.toggleRecommend(((ChildPanelGame) this.currentData).downLoadItemDataWrapper, 1, "" + blockStat);
        }
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        HomeExposureRegistry.register(this);
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_home_page_download_recommend", this);
        EventCenter.getInstance().getEnvironment().registerNotification("payment_pay_success", this);
        EventCenter.getInstance().getEnvironment().registerNotification("payment_bind_device_success", this);
        ChildPanelGame gameData = (ChildPanelGame) this.currentData;
        // isShown is stored on the data object, so exposure stats fire once per item even when the
        // view is attached again or reused.
        if (gameData != null && !gameData.isShown) {
            gameData.isShown = true;
            String statId = gameData.downLoadItemDataWrapper.getGameIdStr();
            Adm adm = gameData.downLoadItemDataWrapper.getGame().adm;
            if (adm != null) {
                int admId = adm.admId;
                // A statId that does not parse as a number is reported as 0.
                int adStatId = NumberUtil.parseInt(gameData.statId, 0);
                // When an icon A/B test URL is present, the stat also carries the test id in an
                // extra map.
                if (adm.abTestInfo == null || TextUtils.isEmpty(adm.abTestInfo.iconTestUrl)) {
                    StatTracker.getInstance().addStat("ad_show", gameData.getPanelStatA1(), statId, "", String.valueOf(admId), String.valueOf(adStatId));
                } else {
                    HashMap<String, String> exp = new HashMap<>();
                    exp.put("", adm.abTestInfo.iconTestId);
                    StatTracker.getInstance().addStat("ad_show", gameData.getPanelStatA1(), statId, "", String.valueOf(admId), String.valueOf(adStatId), exp);
                }
            }
            // For panel type 5 with sourceType 0, both recsys_show (when recId is set) and
            // rec_show are sent.
            if (gameData.parentPanelType == 5) {
                Game game = gameData.downLoadItemDataWrapper.getGame();
                if (!(game.recommend == null || TextUtils.isEmpty(game.recommend.recId))) {
                    StatTracker.getInstance().addStat("recsys_show", game.recommend.recId);
                }
            }
            if (gameData.sourceType != 1) {
                if (gameData.parentPanelType == 19) {
                    // The catch absorbs a missing recommend object, which would otherwise throw
                    // NullPointerException, and logs it.
                    try {
                        StatTracker.getInstance().addStat("recsys_show", gameData.downLoadItemDataWrapper.getGame().recommend.recId);
                    } catch (Exception ex) {
                        StatLog.error(ex);
                    }
                } else {
                    StatTracker.getInstance().addStat("rec_show", gameData.getRecStatA1(), statId, "");
                }
            }
        }
        // Pay status is refreshed on every attach, not only on the first exposure.
        if (((ChildPanelGame) this.currentData).downLoadItemDataWrapper != null) {
            PayGameManager.getInstance().updatePayStatus(((ChildPanelGame) this.currentData).downLoadItemDataWrapper);
        }
    }

    @Override
    public final void reset() {
        super.reset();
        HomeExposureRegistry.unregister(this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_home_page_download_recommend", this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("payment_pay_success", this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("payment_bind_device_success", this);
    }

    protected final void applyRoundedIcon(ImageView icon) {
        // The icon's drawable must be a RoundedDrawable or null, or this cast throws
        // ClassCastException.
        NGRoundedBitmapDisplayer.RoundedDrawable d = (NGRoundedBitmapDisplayer.RoundedDrawable) icon.getDrawable();
        Bitmap bitmap;
        if (d == null) {
            bitmap = BitmapFactory.decodeResource(this.itemView.getContext().getResources(), R.drawable.icon);
        } else {
            bitmap = d.getBitmap();
        }
        // The icon's position is taken relative to the origin recorded by setFlyLayout.
        this.endPoint = ViewUtil.getRelativeLocation(icon, this.originX, this.originY);
        // The animation runs only after setFlyTarget has stored startPoint; the icon's point is
        // passed first and the target's second.
        if (this.endPoint != null && this.startPoint != null) {
            flyLayout.startFlyAnimation(this.endPoint, this.startPoint, bitmap);
        }
    }

    protected ChildGameViewHolder() {
        super(null);
    }
}
