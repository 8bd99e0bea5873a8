/*
 * Response model for the stat call whose Result has no fields; the constructor still creates it so
 * result is non-null.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;

/**
 * maga.system.stat Response Model
 *
 */
@ModelRef
public class StatResponse extends NGResponse<StatResponse.Result> {

    public StatResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
    }
}
