/*
 * Response model for the listRecommendFlowFeedVideo call. Its result holds a FeedVideoList and an
 * NGState, and the constructor creates an empty result whose fields start null.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.choose;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.norrirel.cs.spi.dto.NGState;
import com.norrirel.cs.spi.dto.user.feed.FeedVideoList;

@ModelRef
public class ListRecommendFlowFeedVideoResponse
    extends NGResponse<ListRecommendFlowFeedVideoResponse.Result> {
    public ListRecommendFlowFeedVideoResponse() {
        super();
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public FeedVideoList data;
        public NGState       state;
    }

}
