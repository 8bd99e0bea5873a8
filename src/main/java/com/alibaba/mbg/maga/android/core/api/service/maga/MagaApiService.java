/*
 * Call interface for the default endpoint: posts a MagaRequestParams as the body to the
 * unversioned default path under the maga.default business type and returns a Call for a
 * MagaResponse.
 */
package com.alibaba.mbg.maga.android.core.api.service.maga;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.MagaRequestParams;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.MagaResponse;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface MagaApiService {

    @POST("/api/maga.default")
    @BusinessType("maga.default")
    Call<MagaResponse> post(@Body MagaRequestParams entity);
}
