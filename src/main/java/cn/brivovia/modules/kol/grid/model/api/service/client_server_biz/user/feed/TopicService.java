/*
 * Declares two remote calls under the user.feed.topic path, both at ver=1.0.0: getFeedVideoList
 * and listRecommendFeedVideo. Each posts its request object as the body and returns a Call of its
 * own response type. TopicServiceHolder creates the implementation and wraps
 * listRecommendFeedVideo.
 */
package cn.brivovia.modules.kol.grid.model.api.service.client_server_biz.user.feed;

import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic.GetFeedVideoListRequest;
import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic.GetFeedVideoListResponse;
import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic.ListRecommendFeedVideoRequest;
import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic.ListRecommendFeedVideoResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

/**
 * Both methods use the topic model package's types, and the same class names also exist under the
 * home, feed and game packages, so the imports must match the path.
 */
public interface TopicService {

    /**
     * 话题下的feed流视频列表接口
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.user.feed.topic.getFeedVideoList?ver=1.0.0")
    Call<GetFeedVideoListResponse> getFeedVideoList(
            @Body
                    GetFeedVideoListRequest request
    );

    /**
     * 获取话题下的推荐视频列表接口
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.user.feed.topic.listRecommendFeedVideo?ver=1.0.0")
    Call<ListRecommendFeedVideoResponse> listRecommendFeedVideo(
            @Body
                    ListRecommendFeedVideoRequest request
    );

}
