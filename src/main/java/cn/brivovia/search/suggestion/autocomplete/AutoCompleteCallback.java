/*
 * Takes an autocomplete response and pushes it into the suggestion screen. onSuccess binds or
 * clears the leading game item, then refreshes the word list and sets the view's visibility from
 * the adapter's count; onError only logs. The presenter's view and model fields are read on each
 * call, so SuggestionPresenter.bindData must have set them before an answer arrives.
 */
package cn.brivovia.search.suggestion.autocomplete;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.download.DownloadItemRegistry;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.AutoCompleteModel;
import cn.brivovia.search.model.pojo.SearchAutoCompleteData;

import java.util.ArrayList;

final class AutoCompleteCallback implements LoadCallback {

    final SuggestionPresenter presenter;

    AutoCompleteCallback(SuggestionPresenter suggestionPresenter) {
        this.presenter = suggestionPresenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        SearchAutoCompleteData searchAutoCompleteData = (SearchAutoCompleteData) obj;
        StatLog.debug("WeakReferenceHandler#handleMessage  onCompleted data is: %s", searchAutoCompleteData == null ? "null" : "not null");
        if (searchAutoCompleteData != null) {
            if (searchAutoCompleteData.firstGame != null) {
                // The wrapper gets a Stat built from the game with "ad_show" and "ss_lx", then has
                // its download state synced and is registered in DownloadItemRegistry before the
                // view binds it.
                DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(searchAutoCompleteData.firstGame, Stat.create(searchAutoCompleteData.firstGame, "ad_show", "ss_lx"));
                DownloadHelper.syncDownloadState(wrapper);
                DownloadItemRegistry.getInstance().register(wrapper);
                // Reduces to: not pay-first, or already bought (isUcIdBought). Only then does the
                // list form of syncDownloadState also run.
                if (!wrapper.getGame().isPayFirst() || (wrapper.getGame().isPayFirst() && wrapper.getGame().isUcIdBought())) {
                    ArrayList arrayList = new ArrayList(1);
                    arrayList.add(wrapper);
                    DownloadHelper.syncDownloadState(arrayList);
                }
                ((SuggestionView) this.presenter.view).bindDownload(wrapper);
            } else {
                ((SuggestionView) this.presenter.view).clearGameView();
            }
            // A null response only logs. A missing or empty word list leaves the adapter's earlier
            // words in place: with 5 old words and an answer holding none, the count stays 5 and
            // the view stays visible (0 is View.VISIBLE, 8 is View.GONE).
            if (searchAutoCompleteData.words != null && searchAutoCompleteData.words.size() > 0) {
                ((AutoCompleteModel) this.presenter.model).getAutoCompleteAdapter().setData(searchAutoCompleteData.words);
            }
            ((SuggestionView) this.presenter.view).selectPosition(((AutoCompleteModel) this.presenter.model).getAutoCompleteAdapter().getDataCount() > 0 ? 0 : 8);
        }
    }

    @Override
    public final void onError(int i, String str) {
        // Failure leaves the game item, the words and the visibility as they were.
        StatLog.debug("WeakReferenceHandler#handleMessage  onFailed statusCode is: %d, errorMsg is : %s", Integer.valueOf(i), str);
    }
}
