/*
 * Declares a single remote call: listRecommendFlowFeedVideo sends its request object as the POST
 * body to the choose path pinned at ver=1.0.0. It returns an unexecuted Call typed to the matching
 * response, and nothing is sent until the caller runs that Call.
 */
package cn.brivovia.modules.kol.grid.model.api.service.client_server_biz.user;

import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.choose.ListRecommendFlowFeedVideoRequest;
import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.choose.ListRecommendFlowFeedVideoResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface ChooseService {

    /**
     * 获取精选推荐信息流接口
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.user.choose.listRecommendFlowFeedVideo?ver=1.0.0")
    Call<ListRecommendFlowFeedVideoResponse> listRecommendFlowFeedVideo(
            @Body
                    ListRecommendFlowFeedVideoRequest request
    );

}
