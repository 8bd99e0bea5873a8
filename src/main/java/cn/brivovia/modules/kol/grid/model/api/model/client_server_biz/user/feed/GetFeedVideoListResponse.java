/*
 * Response model for the user feed getFeedVideoList call. NGResponse is typed on Result, which
 * pairs an NGState with the FeedVideoList payload.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.norrirel.cs.spi.dto.NGState;
import com.norrirel.cs.spi.dto.user.feed.FeedVideoList;

@ModelRef
public class GetFeedVideoListResponse extends NGResponse<GetFeedVideoListResponse.Result> {

    public GetFeedVideoListResponse() {
        super();
        // result is non-null from construction, while its state and data start null.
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
