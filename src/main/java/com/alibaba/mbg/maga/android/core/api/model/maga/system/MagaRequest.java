/*
 * Request model for the default endpoint whose Data is a string-to-object map, so any key-value
 * parameters can be added; toString appends the map's text form, e.g. "{a=1}", after the versioned
 * path.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

import java.util.HashMap;

/**
 * maga.default Request Model
 *
 */
public class MagaRequest extends NGRequest<MagaRequest.Data> {

    public MagaRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/maga.default?ver=2.0.0" + this.data.toString();
    }

    @ModelRef
    public static class Data extends HashMap<String, Object> {
    }
}
