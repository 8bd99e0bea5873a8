/*
 * Response model for the trial account getParams call. The constructor puts an empty Result into
 * the inherited result field, so its state and its TrialGameAccount data start as null until they
 * are filled in.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.norrirel.cs.spi.dto.NGState;
import com.norrirel.cs.spi.dto.game.trial.TrialGameAccount;

@ModelRef
public class GetParamsResponse extends NGResponse<GetParamsResponse.Result> {

    public GetParamsResponse() {
        result = new Result();
    }

    @ModelRef
    public static class Result {

        public NGState state;

        public TrialGameAccount data;
    }
}
