/*
 * Request model whose Data has no fields; toString joins the stat endpoint path with Data's
 * inherited default toString, since Data does not override it.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

/**
 * maga.system.info Request Model
 *
 */
@ModelRef
public class InfoRequest extends NGRequest<InfoRequest.Data> {

    public InfoRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {

        return "/api/maga.system.stat?ver=1.1.0"
                + this.data.toString();
    }

    @ModelRef
    public static class Data {}
}
