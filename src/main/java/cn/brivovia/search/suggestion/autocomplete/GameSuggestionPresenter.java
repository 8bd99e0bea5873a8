/*
 * Turns debounced keywords into game suggestion requests and feeds the results into a
 * SuggestionResult model. The view posts message 700 to handler; handleMessage moves the keyword
 * onto a network task, which calls loadSuggestions, and the request's answer reaches
 * GameSuggestionCallback, which fills the items adapter. onCreate must run before bindData,
 * because bindData writes into the model that onCreate creates.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.search.base.handler.SafeHandler;
import cn.brivovia.search.base.mvp.BasePresenter;
import cn.brivovia.search.model.impl.SuggestionResult;
import cn.brivovia.search.suggestion.KeywordSuggestRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Presenter for game suggestions backed by SuggestionResult. It registers no notifications
 * itself, so onNotify runs only when something calls it.
 */
public final class GameSuggestionPresenter extends BasePresenter implements Handler.Callback, EventListener {

    /**
     * Set through GameSuggestionView.setHintView and hidden by GameCountObserver once items exist;
     * may be null.
     */
    View hintView;

    /**
     * Built with this presenter as owner and as the Handler.Callback passed to SafeHandler;
     * GameSuggestionView's setKeyword and cancelLoad post and remove message 700 on it.
     */
    @SuppressLint({"HandlerLeak"})
    final SafeHandler handler = new GameSuggestionHandler(this, this);

    /**
     * Order matters: a fresh DataAdapter gets GameCountObserver before the view binds it, and the
     * closing notifyObservers lets the observer set the first visibility, GONE (8) for the
     * still-empty list. A null model, meaning onCreate has not run, throws here.
     */
    @Override
    public final void bindData(Object obj) {
        this.view = (SuggestionView) obj;
        ((SuggestionResult) this.model).items = new DataAdapter<>();
        ((SuggestionResult) this.model).items.addObserver(new GameCountObserver(this));
        ((SuggestionView) this.view).bindList(((SuggestionResult) this.model).items);
        ((SuggestionResult) this.model).items.notifyObservers();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.model = new SuggestionResult();
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well, as Handler.Callback
     * defines. A null obj becomes "", and loadSuggestions then sends no request, though it still
     * checks the network first.
     */
    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            // delayed keyword query posted by the view
            case 700:
                String str = message.obj == null ? "" : message.obj.toString();
                TaskExecutor.execute(new GameSuggestionQueryTask(this, ThreadType.NETWORK, TaskPriority.HIGHER, str));
                break;
        }
        return false;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Called from GameSuggestionQueryTask on a NETWORK thread. Without a network it only shows the
     * network_unavailable toast; with one, an empty keyword sends nothing, and otherwise a
     * KeywordSuggestRequest goes out carrying the model, the keyword, the callback and a weak
     * reference to that callback.
     */
    protected final void loadSuggestions(String str) {
        if (NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance()) != NetworkType.UNAVAILABLE) {
            SuggestionResult gameModel = (SuggestionResult) this.model;
            GameSuggestionCallback callback = new GameSuggestionCallback(this);
            if (!TextUtils.isEmpty(str)) {
                WeakReference reference = new WeakReference<>(callback);
                // Results reach GameSuggestionCallback through the model's GameSuggestionCallback.
                new KeywordSuggestRequest(str, 1).request(new cn.brivovia.search.model.impl.GameSuggestionCallback(gameModel, str, callback, reference));
            }
        } else {
            SizeFormatter.showToast(R.string.network_unavailable);
        }
    }

    /**
     * Passes the event to HomeDataLoader with the game header's payload in a one-item list; before
     * bindDownload has made that header, nothing happens. clearGameView keeps the header object,
     * so events still reach its last payload afterwards.
     */
    @Override
    public final void onNotify(EventMessage eventMessage) {
        if (((SuggestionView) this.view).getGameView() != null) {
            ArrayList arrayList = new ArrayList(1);
            arrayList.add((DownLoadItemDataWrapper) ((SuggestionView) this.view).getGameView().payload);
            HomeDataLoader.getInstance().handleEvent(eventMessage, arrayList, ((SuggestionView) this.view).getGameView());
        }
    }
}
