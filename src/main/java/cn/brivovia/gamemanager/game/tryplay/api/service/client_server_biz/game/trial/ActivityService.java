/*
 * Declares the activity endpoints of the trial service, with AccountServiceSingleton-style
 * creation through ActivityServiceSingleton. Each method posts its request as the JSON body and
 * hands back an unexecuted Call.
 */
package cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial;

import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.GetStatusRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.GetStatusResponse;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.ReportEventRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.ReportEventResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface ActivityService {
    /**
     * Fetches the activity status, posting GetStatusRequest to version 1.0.0 of getStatus under
     * the client_server_biz business type.
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.game.trial.activity.getStatus?ver=1.0.0")
    Call<GetStatusResponse> getStatus(@Body GetStatusRequest getStatusRequest);


    /**
     * Sends an activity event through reportEvent version 1.0.0. Only the request object differs
     * from getStatus.
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.game.trial.activity.reportEvent?ver=1.0.0")
    Call<ReportEventResponse> reportEvent(@Body ReportEventRequest reportEventRequest);

}
