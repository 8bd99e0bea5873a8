/*
 * Response model for the trial account release call. The constructor fills the inherited result
 * field with an empty Result whose state starts null and whose boolean data defaults to false.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.norrirel.cs.spi.dto.NGState;

@ModelRef
public class ReleaseResponse extends NGResponse<ReleaseResponse.Result> {

    public ReleaseResponse() {
        result = new Result();
    }

    @ModelRef
    public static class Result {

        public NGState state;

        /**
         * A primitive field, so it reads false until it is set.
         */
        public boolean data;
    }
}
