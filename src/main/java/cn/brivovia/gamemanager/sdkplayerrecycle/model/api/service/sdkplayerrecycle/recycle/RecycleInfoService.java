/*
 * Declares a Retrofit-style endpoint. list posts the recycleInfo ListRequest to the same path that
 * ListRequest.toString starts with, under business type sdkplayerrecycle. It returns a Call that
 * yields the recycleInfo ListResponse.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.service.sdkplayerrecycle.recycle;

import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.recycleInfo.ListRequest;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.recycleInfo.ListResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface RecycleInfoService {
    /**
     * 回收信息列表查询
     */
    @POST("/api/sdkplayerrecycle.recycle.recycleInfo.list?ver=1.0.0")
    @BusinessType("sdkplayerrecycle")
    Call<ListResponse> list(@Body ListRequest listRequest);
}
