/*
 * Request model for the topic listRecommendFeedVideo call, with its parameters in a nested
 * Parcelable Data that NGRequest is typed on. writeToParcel sends four nullable numbers and then
 * page and userBehaviorDTO. Data(Parcel), reached through TopicRecommendFeedVideoDataCreator, must
 * read them in that exact order. toString appends the values to the API path.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.norrirel.cs.spi.dto.NGPage;
import com.norrirel.cs.spi.dto.user.feed.UserBehaviorDTO;

@ModelRef
public class ListRecommendFeedVideoRequest extends NGRequest<ListRecommendFeedVideoRequest.Data> {

    public ListRecommendFeedVideoRequest() {
        super();
        // Data exists from construction, with every field null until it is set.
        data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {
        // 话题Id
        public Long topicId;

        // 视频ID
        public Long feedId;

        // 当前策略ID
        public Integer recommendId;

        /**
         * source is the fourth value parcelled, after recommendId and before page, in both parcel
         * methods.
         */
        public Integer source;

        // 分页信息
        public NGPage page;

        // 用户行为信息
        public UserBehaviorDTO userBehaviorDTO;

        @Override
        public String toString() {
            // Values run together with no separator, so topicId 3, feedId 50 and the rest null
            // give 350nullnullnullnull.
            return "" + topicId + feedId + recommendId + source + page + userBehaviorDTO;
        }

        public Data() {
        }

        /**
         * Reads must match writeToParcel in order and type: topicId, feedId, recommendId and
         * source as nullable values, then page, userBehaviorDTO.
         */
        Data(Parcel in) {
            topicId = (Long) in.readValue(Long.class.getClassLoader());
            feedId = (Long) in.readValue(Long.class.getClassLoader());
            recommendId = (Integer) in.readValue(Integer.class.getClassLoader());
            source = (Integer) in.readValue(Integer.class.getClassLoader());
            page = in.readParcelable(NGPage.class.getClassLoader());
            userBehaviorDTO = in.readParcelable(UserBehaviorDTO.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR to rebuild Data from a parcel.
         */
        public static final Creator<Data> CREATOR = new TopicRecommendFeedVideoDataCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // topicId, feedId, recommendId and source are written as values so null is kept.
            dest.writeValue(topicId);
            dest.writeValue(feedId);
            dest.writeValue(recommendId);
            dest.writeValue(source);
            // The two Parcelables follow the four numbers, matching the read order in
            // Data(Parcel); a null Parcelable reads back as null.
            dest.writeParcelable(page, flags);
            dest.writeParcelable(userBehaviorDTO, flags);
        }
    }

    @Override
    public String toString() {
        // The result reads like listRecommendFeedVideo?ver=1.0.0350nullnullnullnull.
        String apiStr = "/api/client_server_biz.user.feed.topic.listRecommendFeedVideo?ver=1.0.0" + data.toString();
        return apiStr;
    }
}
