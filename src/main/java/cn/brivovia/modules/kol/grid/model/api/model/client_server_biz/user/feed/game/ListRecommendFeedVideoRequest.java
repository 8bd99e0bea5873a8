/*
 * Request model for the game listRecommendFeedVideo call, with its parameters in a nested
 * Parcelable Data that NGRequest is typed on. writeToParcel writes four nullable numbers, then
 * page and userBehaviorDTO. Data(Parcel), reached through RecommendFeedVideoDataCreator, reads
 * them back in that same order. toString appends the values to the API path.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.game;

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
        // 游戏Id
        public Integer gameId;

        // 视频ID
        public Long feedId;

        // 当前策略ID
        public Integer recommendId;

        // 来源
        public Integer from;

        // 分页信息
        public NGPage page;

        // 用户行为信息
        public UserBehaviorDTO userBehaviorDTO;

        @Override
        public String toString() {
            // Values run together with no separator, so gameId 7, feedId 100 and the rest null
            // give 7100nullnullnullnull.
            return "" + gameId + feedId + recommendId + from + page + userBehaviorDTO;
        }

        public Data() {
        }

        /**
         * Reads must match writeToParcel in order: gameId, feedId, recommendId, from as values, page,
         * userBehaviorDTO.
         */
        Data(Parcel in) {
            gameId = (Integer) in.readValue(Integer.class.getClassLoader());
            feedId = (Long) in.readValue(Long.class.getClassLoader());
            recommendId = (Integer) in.readValue(Integer.class.getClassLoader());
            from = (Integer) in.readValue(Integer.class.getClassLoader());
            page = in.readParcelable(NGPage.class.getClassLoader());
            userBehaviorDTO = in.readParcelable(UserBehaviorDTO.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR field to rebuild Data from a parcel, and the
         * creator delegates to Data(Parcel).
         */
        public static final Creator<Data> CREATOR = new RecommendFeedVideoDataCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as values so that a null gameId, feedId, recommendId or from stays null.
            dest.writeValue(gameId);
            dest.writeValue(feedId);
            dest.writeValue(recommendId);
            dest.writeValue(from);
            // The two Parcelables come after the four numbers, the order Data(Parcel) reads them
            // in; a null Parcelable is read back as null.
            dest.writeParcelable(page, flags);
            dest.writeParcelable(userBehaviorDTO, flags);
        }
    }

    @Override
    public String toString() {
        // The result reads like listRecommendFeedVideo?ver=1.0.07100nullnullnullnull, with the
        // values directly after the version.
        String apiStr = "/api/client_server_biz.user.feed.game.listRecommendFeedVideo?ver=1.0.0" + data.toString();
        return apiStr;
    }
}
