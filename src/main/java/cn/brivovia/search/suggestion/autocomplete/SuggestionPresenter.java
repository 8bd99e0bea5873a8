/*
 * Keeps the keyword suggestion list and its optional game item up to date. bindData registers two
 * named notifications and HomeExposureRegistry, and onDetach unregisters the same three, so the
 * two calls must be paired. Each delayed keyword runs on a network task that asks the model for
 * words, and AutoCompleteCallback writes the answer into the model's adapter. onCreate must run
 * before bindData, which uses the RemoteAutoCompleteModel that onCreate creates.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.EventCenter;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.base.handler.SafeHandler;
import cn.brivovia.search.base.mvp.BasePresenter;
import cn.brivovia.search.model.AutoCompleteModel;
import cn.brivovia.search.model.impl.RemoteAutoCompleteModel;

import java.util.ArrayList;

/**
 * Presenter for keyword suggestions backed by AutoCompleteModel. Delayed queries arrive through
 * handler, and framework events arrive through onNotify.
 */
public class SuggestionPresenter extends BasePresenter implements Handler.Callback, EventListener {
    /**
     * Built with this presenter as owner and as the Handler.Callback passed to SafeHandler; views
     * post and remove message 700 on it.
     */
    @SuppressLint({"HandlerLeak"})
    final SafeHandler handler = new SuggestionHandler(this, this);

    AutoCompleteCallback autoCompleteCallback;

    /**
     * Clears the model, then attaches WordCountObserver before bindList and the closing
     * notifyObservers, so the first visibility is set from the cleared adapter: GONE (8) when it
     * holds no words.
     */
    @Override
    public final void bindData(Object data) {
        view = (SuggestionView) data;
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_refresh_cate_key_word", this);
        HomeExposureRegistry.register(this);
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_game_reserve_status_change_when_login", this);
        ((AutoCompleteModel) this.model).clear();
        ((AutoCompleteModel) this.model).getAutoCompleteAdapter().addObserver(new WordCountObserver(this));
        ((SuggestionView) this.view).bindList(((AutoCompleteModel) this.model).getAutoCompleteAdapter());
        ((AutoCompleteModel) this.model).getAutoCompleteAdapter().notifyObservers();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.model = new RemoteAutoCompleteModel();
    }

    /**
     * A null obj is logged and queried as "". Returning false lets the Handler's own handleMessage
     * run too, as Handler.Callback defines.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // delayed keyword query posted by the view
            case 700:
                StatLog.debug("WeakReferenceHandler#handleMessage  Message is: %s", message.obj == null ? "" : message.obj.toString());
                String keyword = message.obj == null ? "" : message.obj.toString();
                TaskExecutor.execute(new SuggestionQueryTask(this, ThreadType.NETWORK, TaskPriority.HIGHER, keyword));
                break;
        }
        return false;
    }

    /**
     * Unregisters exactly what bindData registered, after the base class detach has run.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_refresh_cate_key_word", this);
        HomeExposureRegistry.unregister(this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_game_reserve_status_change_when_login", this);
    }

    /**
     * Called from SuggestionQueryTask. With no network it does nothing, not even a toast;
     * otherwise a new AutoCompleteCallback replaces the previous one, and the keyword, possibly
     * empty, goes to the model as it is.
     */
    public void loadSuggestions(String keyword) {
        if (NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance()) != NetworkType.UNAVAILABLE) {
            // The model holds the callback only weakly: the presenter keeps the latest one alive for its answer.
            this.autoCompleteCallback = new AutoCompleteCallback(this);
            ((AutoCompleteModel) this.model).loadAutoCompleteWords(keyword, this.autoCompleteCallback);
        }
    }

    /**
     * The reserve-status event sends the game item's payload, in a one-item list, to
     * GameReserveUtil with a ReserveStatusCallback; every other event, such as
     * base_biz_refresh_cate_key_word, goes with the same list and game item to HomeDataLoader.
     * Without a game item, both branches do nothing.
     */
    @Override
    public void onNotify(EventMessage eventMessage) {
        String eventName = eventMessage.name;
        if ("base_biz_game_reserve_status_change_when_login".equals(eventName)) {
            if (((SuggestionView) this.view).getGameView() == null) {
                return;
            }
            ArrayList items = new ArrayList(1);
            items.add((DownLoadItemDataWrapper) ((SuggestionView) this.view).getGameView().payload);
            GameReserveUtil.notifyReserveStatusChanged(items, new ReserveStatusCallback(this));
            return;
        }
        if (((SuggestionView) this.view).getGameView() != null) {
            ArrayList items = new ArrayList(1);
            items.add((DownLoadItemDataWrapper) ((SuggestionView) this.view).getGameView().payload);
            HomeDataLoader.getInstance().handleEvent(eventMessage, items, ((SuggestionView) this.view).getGameView());
        }
    }
}
