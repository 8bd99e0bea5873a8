/*
 * Declares the home feed call: getFeedVideoList posts its request body to the user.feed.home path
 * at ver=1.0.0 and returns a Call of the response. HomeServiceHolder creates the single
 * implementation through the shared NGService retrofit instance.
 */
package cn.brivovia.modules.kol.grid.model.api.service.client_server_biz.user.feed;

import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.home.GetFeedVideoListRequest;
import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.home.GetFeedVideoListResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface HomeService {

    /**
     * 首页推荐的feed流的接口
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.user.feed.home.getFeedVideoList?ver=1.0.0")
    Call<GetFeedVideoListResponse> getFeedVideoList(
            @Body
                    GetFeedVideoListRequest request
    );

}
