/*
 * Response model for the trial activity reportEvent call. The constructor fills the inherited
 * result field with an empty Result whose state starts null and whose boolean data defaults to
 * false.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.norrirel.cs.spi.dto.NGState;

@ModelRef
public class ReportEventResponse extends NGResponse<ReportEventResponse.Result> {

    public ReportEventResponse() {
        result = new Result();
    }

    @ModelRef
    public static class Result {

        public NGState state;

        public boolean data;
    }
}
