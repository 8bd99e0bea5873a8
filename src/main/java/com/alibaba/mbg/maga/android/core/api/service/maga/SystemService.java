/*
 * Call interface for the system endpoints: connect posts a ConnectRequestHolder, which pairs the
 * connect request with a client tag, and getConfig posts a GetConfigRequest with an empty body.
 * Each method carries its business type and versioned POST path and returns a Call for its
 * response model; SystemServiceSingleton holds an instance created from it.
 */
package com.alibaba.mbg.maga.android.core.api.service.maga;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.ConnectRequestHolder;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.ConnectResponse;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.GetConfigRequest;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.GetConfigResponse;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface SystemService {

    @BusinessType("maga.system.connect")
    @POST("/api/maga.system.connect?ver=2.0.0")
    Call<ConnectResponse> connect(@Body ConnectRequestHolder holder);

    @BusinessType("maga.system.getconfig")
    @POST("/api/maga.system.getConfig?ver=1.0.0")
    Call<GetConfigResponse> getConfig(@Body GetConfigRequest request);
}
