/*
 * Declares one remote call, getFeedVideoList, which posts its request as the body to the user.feed
 * path pinned at ver=1.0.0 and returns a Call of the response. Its request and response types are
 * the user.feed model ones, which are distinct from the same-named home and topic types.
 */
package cn.brivovia.modules.kol.grid.model.api.service.client_server_biz.user;

import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.GetFeedVideoListRequest;
import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.GetFeedVideoListResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

public interface FeedService {

    /**
     * 获取信息流视频列表
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.user.feed.getFeedVideoList?ver=1.0.0")
    Call<GetFeedVideoListResponse> getFeedVideoList(
            @Body
                    GetFeedVideoListRequest request
    );

}
