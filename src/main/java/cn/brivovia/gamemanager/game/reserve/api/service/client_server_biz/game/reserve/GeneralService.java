/*
 * Declares one Retrofit endpoint that posts an InfoRequest body to the general reserve info path
 * at version 1.0.0, under the client_server_biz business type. It returns a Call of InfoResponse
 * that the caller executes or enqueues.
 */
package cn.brivovia.gamemanager.game.reserve.api.service.client_server_biz.game.reserve;

import cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve.general.InfoRequest;
import cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve.general.InfoResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface GeneralService {
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.game.reserve.general.info?ver=1.0.0")
    Call<InfoResponse> info(@Body InfoRequest request);
}
