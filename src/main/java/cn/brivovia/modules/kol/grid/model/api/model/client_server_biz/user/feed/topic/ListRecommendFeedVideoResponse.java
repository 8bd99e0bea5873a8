/*
 * Response model for the topic listRecommendFeedVideo call. NGResponse is typed on Result, which
 * holds an NGState and the FeedVideoList payload.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.norrirel.cs.spi.dto.NGState;
import com.norrirel.cs.spi.dto.user.feed.FeedVideoList;

@ModelRef
public class ListRecommendFeedVideoResponse extends NGResponse<ListRecommendFeedVideoResponse.Result> {

    public ListRecommendFeedVideoResponse() {
        super();
        // result is non-null from construction, while its state and data fields start null.
        result = new Result();
    }

    @ModelRef
    public static class Result {
        // 请求执行状态
        public NGState state;

        // FeedVideoList
        public FeedVideoList data;
    }
}
