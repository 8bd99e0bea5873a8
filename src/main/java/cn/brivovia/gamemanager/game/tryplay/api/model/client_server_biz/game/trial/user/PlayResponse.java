/*
 * Holds the reply to the trial-play call. The constructor always creates the Result, so callers
 * can read data and state without checking result for null.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.user;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.norrirel.cs.spi.dto.NGState;

/**
 * 通知服务端记录用户试玩某款游戏
 */
@ModelRef
public class PlayResponse extends NGResponse<PlayResponse.Result> {
    public PlayResponse() {
        result = new Result();
    }

    @ModelRef
    public static class Result {
        public boolean data;
        public NGState state;
    }
}
