/*
 * Response model for the trial activity getStatus call. The constructor fills the inherited result
 * field with an empty Result, whose state and TrialGameActivityStatus data start null until they
 * are filled in.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.norrirel.cs.spi.dto.NGState;
import com.norrirel.cs.spi.dto.game.trial.TrialGameActivityStatus;

@ModelRef
public class GetStatusResponse extends NGResponse<GetStatusResponse.Result> {

    public GetStatusResponse() {
        result = new Result();
    }

    @ModelRef
    public static class Result {

        public NGState state;

        public TrialGameActivityStatus data;
    }
}
