/*
 * Enum singleton that owns the TopicService implementation built from NGService's shared retrofit.
 * It also has a helper that fills a topic ListRecommendFeedVideoRequest from separate arguments
 * and returns the call as an NGCall. getFeedVideoList has no helper and is reached through the
 * topicService field.
 */
package cn.brivovia.modules.kol.grid.model.api.service.client_server_biz.user.feed;

import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic.ListRecommendFeedVideoRequest;
import cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic.ListRecommendFeedVideoResponse;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.base.service.NGService;
import com.norrirel.cs.spi.dto.NGPage;
import com.norrirel.cs.spi.dto.user.feed.UserBehaviorDTO;

public enum TopicServiceHolder {

    INSTANCE;

    public TopicService topicService = NGService.INSTANCE.retrofit.create(TopicService.class);

    /**
     * 获取推荐视频列表接口
     */

    public final NGCall<ListRecommendFeedVideoResponse> listRecommendFeedVideo(Long topicId, Long feedId, Integer recommendId, Integer source, NGPage page, UserBehaviorDTO userBehaviorDTO) {
        ListRecommendFeedVideoRequest request = new ListRecommendFeedVideoRequest();
        request.data.topicId = topicId;
        request.data.feedId = feedId;
        request.data.recommendId = recommendId;
        request.data.source = source;
        request.data.page = page;
        request.data.userBehaviorDTO = userBehaviorDTO;
        // The cast only works when the retrofit instance returns NGCall objects; any other Call
        // type throws ClassCastException here.
        return (NGCall<ListRecommendFeedVideoResponse>) topicService.listRecommendFeedVideo(request);
    }

}
