/*
 * Declares the remote endpoint for a game evaluation's detail; its service instance is built once
 * by EvaluationServiceHolder.
 */
package cn.brivovia.gamemanager.game.model.api.service.client_server_biz.game;

import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailRequest;
import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface EvaluationService {
    /**
     * The request is serialized as the POST body, and the path's ver parameter pins the interface
     * version.
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.game.evaluation.getDetail?ver=1.0.0")
    Call<GetDetailResponse> getDetail(@Body GetDetailRequest request);
}
