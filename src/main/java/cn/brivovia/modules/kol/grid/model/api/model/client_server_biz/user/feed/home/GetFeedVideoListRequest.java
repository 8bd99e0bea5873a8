/*
 * Request model for the home getFeedVideoList call, with its parameters in a nested Parcelable
 * Data typed into NGRequest. writeToParcel sends ucid, type and returnType as nullable values
 * followed by page. Data(Parcel), reached through HomeFeedVideoListDataCreator, must read them in
 * that order. toString appends the values to the API path.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.norrirel.cs.spi.dto.NGPage;

@ModelRef
public class GetFeedVideoListRequest extends NGRequest<GetFeedVideoListRequest.Data> {

    public GetFeedVideoListRequest() {
        super();
        // Creates data here, so callers set its fields, all null at first, without constructing
        // it.
        data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {
        // 用户ucid
        public Long ucid;

        /**
         * type is parcelled second, between ucid and returnType, so reordering it means changing
         * both parcel methods.
         */
        public Integer type;

        // 返回的结构类型
        public Integer returnType;

        // 分页信息
        public NGPage page;

        @Override
        public String toString() {
            // Values are joined with no separator, so ucid 42, type 1, returnType null and page
            // null give 421nullnull.
            return "" + ucid + type + returnType + page;
        }

        public Data() {
        }

        /**
         * Reads must match writeToParcel in order: ucid, type, returnType as values, then page.
         */
        Data(Parcel in) {
            ucid = (Long) in.readValue(Long.class.getClassLoader());
            type = (Integer) in.readValue(Integer.class.getClassLoader());
            returnType = (Integer) in.readValue(Integer.class.getClassLoader());
            page = in.readParcelable(NGPage.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new HomeFeedVideoListDataCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as values so that a null ucid, type or returnType stays null.
            dest.writeValue(ucid);
            dest.writeValue(type);
            dest.writeValue(returnType);
            dest.writeParcelable(page, flags);
        }
    }

    @Override
    public String toString() {
        // Produces text like getFeedVideoList?ver=1.0.0421nullnull.
        String apiStr = "/api/client_server_biz.user.feed.home.getFeedVideoList?ver=1.0.0" + data.toString();
        return apiStr;
    }
}
