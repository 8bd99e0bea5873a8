/*
 * Declares a Retrofit-style endpoint. count posts a CountRequest as the body to the ransom-order
 * count path, version 1.0.0, tagged with business type sdkplayerrecycle. It returns a Call for
 * CountResponse, and RansomOrderServiceHolder supplies the implementation.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.service.sdkplayerrecycle.recycle;

import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder.CountRequest;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder.CountResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface RansomOrderService {
    /**
     * 赎回订单统计
     */
    @POST("/api/sdkplayerrecycle.recycle.ransomOrder.count?ver=1.0.0")
    @BusinessType("sdkplayerrecycle")
    Call<CountResponse> count(@Body CountRequest countRequest);
}
