/*
 * Declares the user-side Retrofit endpoint that posts a GetReserveGameListRequest to
 * getReserveGameList. Unlike the game-side endpoints, it asks for version 1.0.1 in the query
 * string. It has the same simple name as the game package's ReserveService, so imports must name
 * the package explicitly.
 */
package cn.brivovia.gamemanager.game.reserve.api.service.client_server_biz.user;

import cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve.GetReserveGameListRequest;
import cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve.GetReserveGameListResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface ReserveService {
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.user.reserve.getReserveGameList?ver=1.0.1")
    Call<GetReserveGameListResponse> getReserveGameList(@Body GetReserveGameListRequest request);
}
