/*
 * Declares the account endpoints of the trial service as Retrofit-style calls, and
 * AccountServiceSingleton turns them into a proxy. Each method posts its request object as the
 * body and returns a Call that the caller executes.
 */
package cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial;

import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account.GetParamsRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account.GetParamsResponse;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account.ReleaseRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account.ReleaseResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

/**
 * Both methods carry the client_server_biz business type. getParams targets version 1.0.1 of its
 * endpoint, while release targets 1.0.0.
 */
public interface AccountService {
    /**
     * 获取账号参数
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.game.trial.account.getParams?ver=1.0.1")
    Call<GetParamsResponse> getParams(@Body GetParamsRequest getParamsRequest);

    /**
     * 释放账号
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.game.trial.account.release?ver=1.0.0")
    Call<ReleaseResponse> release(@Body ReleaseRequest releaseRequest);
}
