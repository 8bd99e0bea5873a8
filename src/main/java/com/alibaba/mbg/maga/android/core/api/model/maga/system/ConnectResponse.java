/*
 * Response model for the connect call; the constructor creates Result so result is non-null before
 * its vid field is filled in.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;

/**
 * maga.system.connect Response Model
 *
 */
@ModelRef
public class ConnectResponse extends NGResponse<ConnectResponse.Result> {

    public ConnectResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public String vid;
    }
}
