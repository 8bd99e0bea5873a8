/*
 * Drives the search box's suggestion list around a SuggestionView and a MixedAutoCompleteModel.
 * onCreate builds the model and bindData then attaches the view, initializes the model and hooks
 * its data list up to SuggestionListObserver, so later changes to the list reach the view. Typed
 * text arrives as message 700 on the weak-reference handler, and handleMessage turns it into a
 * SuggestionRequestTask on a network thread. requestSuggestions queries the model, and the answer
 * comes back asynchronously through a SuggestionResultCallback that holds this presenter. The
 * keyword-refresh notification registered in bindData arrives at onNotify, which passes it to
 * HomeDataLoader for the view's current item.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.home.main.common.HomeExposureRegistry;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.base.handler.WeakReferenceHandler;
import cn.brivovia.search.base.mvp.BasePresenter;
import cn.brivovia.search.model.AutoCompleteModel;
import cn.brivovia.search.model.impl.MixedAutoCompleteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for autocomplete suggestions. It also listens for download-state notifications so that
 * the current suggestion item's download button stays up to date.
 */
public final class AutoCompletePresenter extends BasePresenter implements Handler.Callback, EventListener {

    /**
     * Dispatches messages back to this presenter through a weak reference.
     */
    @SuppressLint("HandlerLeak")
    final WeakReferenceHandler handler = new AutoCompleteHandler(this, this);

    /**
     * data must be a SuggestionView, or the cast throws. The observer is added and the list is
     * bound before notifyObservers, so the first push reaches the view.
     */
    @Override
    public final void bindData(Object data) {
        // view is typed by BasePresenter, so every later use here casts it back to SuggestionView.
        view = (SuggestionView) data;

        // These registrations are paired with the unregister calls in onDetach.
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_refresh_cate_key_word", this);
        HomeExposureRegistry.register(this);

        ((AutoCompleteModel) model).init();
        ((AutoCompleteModel) model).getDataList().addObserver(new SuggestionListObserver(this));
        ((SuggestionView) view).bindList(((AutoCompleteModel) model).getDataList());
        ((AutoCompleteModel) model).getDataList().notifyObservers();
    }

    @Override
    public final void onCreate(final Bundle extras) {
        super.onCreate(extras);
        // The model must exist before bindData, which casts it to AutoCompleteModel.
        model = new MixedAutoCompleteModel();
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        // A null obj becomes an empty query instead of being skipped. Returning false lets the
        // Handler's own handleMessage run as well.
        switch (msg.what) {
            // request suggestions for the text carried in msg.obj
            case 700:
                // The query is built with the same null check as the log line, so the logged text
                // always matches what is requested.
                StatLog.debug("WeakReferenceHandler#handleMessage  Message is: %s", msg.obj == null ? "" : msg.obj.toString());
                final String query = msg.obj == null ? "" : msg.obj.toString();
                // The request runs through TaskExecutor as a network task at HIGHER priority.
                TaskExecutor.execute(new SuggestionRequestTask(this, ThreadType.NETWORK, TaskPriority.HIGHER, query));
                break;
        }
        return false;
    }

    @Override
    public final void onDetach() {
        // The base class detaches first, and then both registrations from bindData are dropped, so
        // no notification reaches this presenter afterwards.
        super.onDetach();
        EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_refresh_cate_key_word", this);
        HomeExposureRegistry.unregister(this);
    }

    /**
     * Called with the keyword to look up. The network check uses the application context, so it
     * does not need an Activity.
     */
    protected final void requestSuggestions(String keyword) {
        // With no network the query is dropped and no callback fires, so the list keeps its
        // previous contents.
        if (NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance()) != NetworkType.UNAVAILABLE) {
            ((AutoCompleteModel) model).query(keyword, new SuggestionResultCallback(this));
        }
    }

    @Override
    public final void onNotify(EventMessage eventMessage) {
        // Only the item the view reports as current is refreshed. Its data must be a
        // DownLoadItemDataWrapper or the cast throws.
        if (((SuggestionView) (view)).getCurrentItem() != null) {
            // HomeDataLoader.handleEvent takes a list of wrappers, so the single current item is
            // wrapped in a one-element list and also passed on its own as the third argument.
            List<DownLoadItemDataWrapper> wrappers = new ArrayList<DownLoadItemDataWrapper>(1);
            wrappers.add((DownLoadItemDataWrapper) ((SuggestionView) (view)).getCurrentItem().data);
            HomeDataLoader.getInstance().handleEvent(eventMessage, wrappers, ((SuggestionView) (view)).getCurrentItem());
        }
    }
}
