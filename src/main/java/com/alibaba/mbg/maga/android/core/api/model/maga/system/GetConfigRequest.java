/*
 * Request model for the getConfig call with an empty Data body; toString returns only the fixed
 * versioned endpoint path, since there are no fields to add.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

/**
 * maga.system.getConfig Request Model
 *
 */
@ModelRef
public class GetConfigRequest extends NGRequest<GetConfigRequest.Data> {

    public GetConfigRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/maga.system.getConfig?ver=1.0.0";
    }

    @ModelRef
    public static class Data {
    }
}
