/*
 * Call interface for the info endpoint: its one method carries a business type and a versioned
 * POST path, sends an InfoRequest as the body and returns a Call for an InfoResponse.
 */
package com.alibaba.mbg.maga.android.core.api.service.maga;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.InfoRequest;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.InfoResponse;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface InfoService {

    @BusinessType("maga.system.info")
    @POST("/api/maga.system.info?ver=1.0.0")
    Call<InfoResponse> info(@Body InfoRequest request);
}
