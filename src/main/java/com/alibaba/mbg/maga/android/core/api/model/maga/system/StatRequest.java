/*
 * Request model for the stat call: Data holds a list of stat strings, and toString appends Data's
 * text, built by aryToStr from that list, to the versioned path.
 */
package com.alibaba.mbg.maga.android.core.api.model.maga.system;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * maga.system.stat Request Model
 *
 */
@ModelRef
public class StatRequest extends NGRequest<StatRequest.Data> {

    public StatRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {

        return "/api/maga.system.stat?ver=1.1.0"
                + this.data.toString();
    }

    @ModelRef
    public static class Data {

        public List<String> stats = new ArrayList<>();

        /**
         * The leading empty string makes the expression a string concatenation with whatever
         * aryToStr returns.
         */
        @Override
        public String toString() {

            return ""
                    + aryToStr(this.stats);
        }
    }
}
