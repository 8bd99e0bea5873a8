/*
 * Declares a Retrofit-style endpoint. list posts a ListRequest from the client_server_biz user
 * recycle model package as the body to the recycle list path, version 1.0.1, under business type
 * client_server_biz. It returns a Call for ListResponse, and RecycleServiceHolder supplies the
 * implementation.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.service.client_server_biz.user;

import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListRequest;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface RecycleService {
    /**
     * 回收列表查询
     */
    @POST("/api/client_server_biz.user.recycle.list?ver=1.0.1")
    @BusinessType("client_server_biz")
    Call<ListResponse> list(@Body ListRequest listRequest);
}
