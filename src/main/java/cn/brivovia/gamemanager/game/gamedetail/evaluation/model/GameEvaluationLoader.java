/*
 * Loads one evaluation detail as a single page for a paging list. onPageResult puts the id given
 * at construction into a detail request and gets a call for it from the evaluation service. If
 * NGCallHelper lets that call run for this callback, it runs asynchronously, and the result
 * reaches the UI thread through a GameEvaluationDetailCallback built from this loader and the
 * paging callback.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model;

import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailRequest;
import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailResponse;
import cn.brivovia.gamemanager.game.model.api.service.client_server_biz.game.EvaluationServiceHolder;
import cn.brivovia.library.network.maso.concurrent.NGCallHelper;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.paging.PagingListener;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;

public final class GameEvaluationLoader implements PagingListener {
    /**
     * Sent as testCommentId in each request; it is set only in the constructor.
     */
    private int commentId;

    public GameEvaluationLoader(int i) {
        this.commentId = i;
    }

    @Override
    public final void onPageResult(boolean z, PagingCallback callback) {
        int i = this.commentId;
        Integer testCommentId = Integer.valueOf(i);
        GetDetailRequest getDetailRequest = new GetDetailRequest();
        ((GetDetailRequest.Data) getDetailRequest.data).testCommentId = testCommentId;
        NGCall<GetDetailResponse> cache = (NGCall) EvaluationServiceHolder.INSTANCE.service.getDetail(getDetailRequest);
        // When canExecute refuses the call, no cache settings are applied and no request starts
        // here.
        if (NGCallHelper.canExecute(cache, callback)) {
            cache.cacheControl(NGCallHelper.DEFAULT_CACHE_CONTROL);
            cache.cacheTime(300);
            cache.asynExecCallbackOnUI(new GameEvaluationDetailCallback(this, callback));
        }
    }

    @Override
    public final void onPageLoaded(PagingCallback callback) {
    }

    @Override
    public final boolean hasMorePages() {
        return false;
    }
}
