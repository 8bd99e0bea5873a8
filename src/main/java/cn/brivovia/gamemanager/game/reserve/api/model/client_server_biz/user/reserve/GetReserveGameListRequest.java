/*
 * Builds the request for the user's reserved-game list. It carries ucid, page, size and type in a
 * Data holder. toString appends those values to a fixed path and version. Data goes through an
 * Android Parcel field by field, and GetReserveGameListRequestDataCreator rebuilds it in the same
 * order.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

/**
 * 所有的请求的参数都用Request来拼起来的
 */
@ModelRef
public class GetReserveGameListRequest extends NGRequest<GetReserveGameListRequest.Data> {

    public GetReserveGameListRequest() {
        // Data is created at once, so toString has a non-null holder to append.
        data = new Data();
    }

    @Override
    public String toString() {
        // The fields are joined with no separators. ucid 1001, page 1, size 20 and type 0 give
        // "...getReserveGameList?ver=1.0.110011200".
        return "/api/client_server_biz.user.reserve.getReserveGameList?ver=1.0.1" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Long ucid;
        public Integer page;
        public Integer size;
        public Integer type;

        @Override
        public String toString() {
            // Starting with "" makes every + a string concatenation, not numeric addition. A null
            // field prints as "null".
            return "" + ucid + page + size + type;
        }

        public Data() {

        }

        /**
         * Reads the four boxed values in the order writeToParcel writes them: ucid, page, size,
         * then type. Swapping two reads would mix up the fields.
         */
        Data(Parcel in) {
            ucid = (Long) in.readValue(Long.class.getClassLoader());
            page = (Integer) in.readValue(Integer.class.getClassLoader());
            size = (Integer) in.readValue(Integer.class.getClassLoader());
            type = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as values so that a null field stays null; order must match Data(Parcel).
            dest.writeValue(ucid);
            dest.writeValue(page);
            dest.writeValue(size);
            dest.writeValue(type);
        }

        /**
         * This static field is what Parcel readers use to rebuild Data.
         */
        public static final Parcelable.Creator<Data> CREATOR = new GetReserveGameListRequestDataCreator();
    }
}
