/*
 * Request model for the user feed getFeedVideoList call. Its parameters live in a nested
 * Parcelable Data, and NGRequest is typed on that Data. The constructor creates Data up front.
 * writeToParcel and Data(Parcel) must mirror each other field by field. toString joins the API
 * path with the parameter values.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.norrirel.cs.spi.dto.NGPage;

@ModelRef
public class GetFeedVideoListRequest extends NGRequest<GetFeedVideoListRequest.Data> {

    public GetFeedVideoListRequest() {
        super();
        // Creates data eagerly, so its fields, which are all null at first, can be set straight
        // away.
        data = new Data();
    }

    @ModelRef
    public static class Data implements Parcelable {
        // 相关对象Id
        public Long relateId;

        // 相关对象类型
        public Integer relateType;

        // 排序方式
        public Integer sortType;

        // 分页信息
        public NGPage page;

        @Override
        public String toString() {
            // Values are joined with no separator, and null prints as null, so relateId 5,
            // relateType 2, sortType null and page null give 52nullnull.
            return "" + relateId + relateType + sortType + page;
        }

        public Data() {
        }

        /**
         * Reads must match writeToParcel in order: relateId, relateType, sortType as values, then page.
         */
        Data(Parcel in) {
            relateId = (Long) in.readValue(Long.class.getClassLoader());
            relateType = (Integer) in.readValue(Integer.class.getClassLoader());
            sortType = (Integer) in.readValue(Integer.class.getClassLoader());
            page = in.readParcelable(NGPage.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR field when rebuilding Data from a parcel.
         */
        public static final Creator<Data> CREATOR = new FeedVideoListDataCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as values so that a null relateId, relateType or sortType stays null.
            dest.writeValue(relateId);
            dest.writeValue(relateType);
            dest.writeValue(sortType);
            dest.writeParcelable(page, flags);
        }
    }

    @Override
    public String toString() {
        // The data text follows the version directly, as in ver=1.0.052nullnull.
        String apiStr = "/api/client_server_biz.user.feed.getFeedVideoList?ver=1.0.0" + data.toString();
        return apiStr;
    }
}
