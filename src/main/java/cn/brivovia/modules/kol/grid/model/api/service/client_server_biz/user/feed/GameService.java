/*
 * Declares one remote call, listRecommendFeedVideo, which posts its request body to the
 * user.feed.game path at ver=1.0.0 and returns a Call of the response.
 */
package cn.brivovia.modules.kol.grid.model.api.service.client_server_biz.user.feed;

import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.game.ListRecommendFeedVideoRequest;
import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.game.ListRecommendFeedVideoResponse;

import com.alibaba.mbg.maga.android.core.annotation.BusinessType;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

/**
 * Its request and response types come from the feed.game model package, so they differ from the
 * same-named topic types that TopicService uses.
 */
public interface GameService {

    /**
     * 获取游戏下的视频
     */
    @BusinessType("client_server_biz")
    @POST("/api/client_server_biz.user.feed.game.listRecommendFeedVideo?ver=1.0.0")
    Call<ListRecommendFeedVideoResponse> listRecommendFeedVideo(
            @Body
                    ListRecommendFeedVideoRequest request
    );

}
