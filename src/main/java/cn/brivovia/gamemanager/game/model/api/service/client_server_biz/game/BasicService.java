/*
 * Declares the remote endpoint for a game's preview info, posting the request object as the body
 * and returning a typed Call for the caller to run.
 */
package cn.brivovia.gamemanager.game.model.api.service.client_server_biz.game;

import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.basic.GetGamePreviewInfoRequest;
import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.basic.GetGamePreviewInfoResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface BasicService {
    /**
     * Business type and versioned path together select the server method.
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.game.basic.getGamePreviewInfo?ver=1.0.0")
    Call<GetGamePreviewInfoResponse> getGamePreviewInfo(@Body GetGamePreviewInfoRequest request);
}
