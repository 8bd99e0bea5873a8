/*
 * Request model for the listRecommendFeedVideo API call, whose Parcelable payload carries a module
 * id and a type. The constructor creates the payload, so data is set from construction on, and
 * toString appends the payload's fields to the API path.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.choose;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class ListRecommendFeedVideoRequest extends NGRequest<ListRecommendFeedVideoRequest.Data> {
    public ListRecommendFeedVideoRequest() {
        super();
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/client_server_biz.user.choose.listRecommendFeedVideo?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public static final Parcelable.Creator<Data> CREATOR = new ListRecommendFeedVideoDataCreator();
        public Long moduleId;
        public Integer type;

        @Override
        public String toString() {
            // Values are joined with no separator, so moduleId 12 and type 3 give "123", and a
            // null field prints as "null".
            return "" + moduleId + type;
        }

        public Data() {
            super();
        }

        Data(Parcel parcel) {
            // Read in the order writeToParcel writes, moduleId then type; readValue keeps nulls,
            // so unset boxed fields survive the round trip.
            moduleId = (Long) parcel.readValue(Long.class.getClassLoader());
            type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(moduleId);
            dest.writeValue(type);
        }
    }

}
