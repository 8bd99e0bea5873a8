package cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial;

import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.user.PlayRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.user.PlayResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

/**
 * 用户相关的接口方法
 */
public interface UserService {
    /**
     * 通知服务端记录用户试玩某款游戏
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.game.trial.user.play?ver=1.0.0")
    Call<PlayResponse> play(@Body PlayRequest playRequest);
}
