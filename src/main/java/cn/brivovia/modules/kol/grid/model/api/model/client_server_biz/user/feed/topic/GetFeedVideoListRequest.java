/*
 * Request model for the topic getFeedVideoList call, with its parameters in a nested Parcelable
 * Data typed into NGRequest. writeToParcel sends topicId, sortType and returnType as nullable
 * values and then page. Data(Parcel), reached through TopicFeedVideoListDataCreator, reads them
 * back in that order. toString appends the values to the API path.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.norrirel.cs.spi.dto.NGPage;

@ModelRef
public class GetFeedVideoListRequest extends NGRequest<GetFeedVideoListRequest.Data> {

    public GetFeedVideoListRequest() {
        super();
        // Data is created here, so its fields, null at first, can be assigned right after
        // construction.
        data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {
        // 话题Id
        public Long topicId;

        // 排序方式
        public Integer sortType;

        // 返回的结构类型
        public Integer returnType;

        // 分页信息
        public NGPage page;

        @Override
        public String toString() {
            // Values are joined with no separator, so topicId 9, sortType 2, returnType null and
            // page null give 92nullnull.
            return "" + topicId + sortType + returnType + page;
        }

        public Data() {
        }

        /**
         * Reads must match writeToParcel in order: topicId, sortType, returnType as values, then page.
         */
        Data(Parcel in) {
            topicId = (Long) in.readValue(Long.class.getClassLoader());
            sortType = (Integer) in.readValue(Integer.class.getClassLoader());
            returnType = (Integer) in.readValue(Integer.class.getClassLoader());
            page = in.readParcelable(NGPage.class.getClassLoader());
        }

        /**
         * Android reads this static CREATOR field when unparcelling Data.
         */
        public static final Creator<Data> CREATOR = new TopicFeedVideoListDataCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as values so that a null topicId, sortType or returnType stays null.
            dest.writeValue(topicId);
            dest.writeValue(sortType);
            dest.writeValue(returnType);
            dest.writeParcelable(page, flags);
        }
    }

    @Override
    public String toString() {
        // Produces text like topic.getFeedVideoList?ver=1.0.092nullnull.
        String apiStr = "/api/client_server_biz.user.feed.topic.getFeedVideoList?ver=1.0.0" + data.toString();
        return apiStr;
    }
}
