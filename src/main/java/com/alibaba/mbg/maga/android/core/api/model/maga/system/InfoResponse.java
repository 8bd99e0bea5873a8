/*
 * Response model for the info call; Result carries a single yourIp string and is created in the
 * constructor so result starts non-null.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;

/**
 * maga.system.info Response Model
 *
 */
@ModelRef
public class InfoResponse extends NGResponse<InfoResponse.Result> {

    public InfoResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public String yourIp;
    }
}
