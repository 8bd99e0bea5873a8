/*
 * Response model for the default endpoint, whose result is held in a single string field.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;

/**
 * maga.default Response Model
 *
 */
@ModelRef
public class MagaResponse extends NGResponse<String> {
    public String result;
}
