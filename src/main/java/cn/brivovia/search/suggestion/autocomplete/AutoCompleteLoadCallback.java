/*
 * Handles the outcome of an autocomplete load for AutoCompletePresenter. On success it puts the
 * first matching game, if any, in a download header, replaces the word list when new words arrive,
 * and then shows the list only if the adapter holds data. Errors are only logged. It reads the
 * presenter's view and model fields directly, so both must be set before the load completes.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.AutoCompleteModel;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.model.pojo.SearchAutoCompleteData;

import java.util.ArrayList;
import java.util.List;

final class AutoCompleteLoadCallback implements LoadCallback {

    final AutoCompletePresenter presenter;

    AutoCompleteLoadCallback(AutoCompletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        SearchAutoCompleteData searchAutoCompleteData = (SearchAutoCompleteData) result;
        StatLog.debug("WeakReferenceHandler#handleMessage  onCompleted data is: %s",
                searchAutoCompleteData == null ? "null" : "not null");
        // A null result changes nothing on screen and leaves the previous words and header in
        // place.
        if (searchAutoCompleteData != null) {
            if (searchAutoCompleteData.firstGame != null) {
                // The game is wrapped with ad_show and ss_lx stat tags, and its download state is
                // synced so the button shows the current state.
                DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(searchAutoCompleteData.firstGame,
                        Stat.create(searchAutoCompleteData.firstGame, "ad_show", "ss_lx"));
                DownloadHelper.syncDownloadState(wrapper);
                List<DownLoadItemDataWrapper> list = new ArrayList<>(1);
                list.add(wrapper);
                DownloadHelper.syncDownloadState(list);
                ((SuggestionView<AutoCompleteWord>) presenter.view).bindDownload(wrapper);
            } else {
                ((SuggestionView<AutoCompleteWord>) presenter.view).clearGameView();
            }
            // Empty or missing words keep the adapter's old data, so the check below can still
            // show earlier words. For example, 0 new words with 3 items already held leaves the
            // list VISIBLE.
            if (searchAutoCompleteData.words != null && searchAutoCompleteData.words.size() > 0) {
                ((AutoCompleteModel) presenter.model).getAutoCompleteAdapter().setData(searchAutoCompleteData.words);
            }
            // 更新ListView的显示状态
            ((SuggestionView<AutoCompleteWord>) presenter.view).selectPosition(
                    ((AutoCompleteModel) presenter.model).getAutoCompleteAdapter().getDataCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // On failure the view is left exactly as it was.
        StatLog.debug("WeakReferenceHandler#handleMessage  onFailed statusCode is: %d, errorMsg is : %s", errorCode,
                errorMessage);
    }
}
