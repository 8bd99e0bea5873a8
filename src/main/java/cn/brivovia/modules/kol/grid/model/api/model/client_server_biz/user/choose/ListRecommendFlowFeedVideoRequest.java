/*
 * Request model for the listRecommendFlowFeedVideo call. Its Parcelable payload carries module and
 * sub-module ids, a source value, a recommend id, paging and a user behaviour object. The
 * constructor creates the payload up front, and toString appends the payload's fields to the API
 * path.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.choose;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.norrirel.cs.spi.dto.NGPage;
import com.norrirel.cs.spi.dto.user.feed.UserBehaviorDTO;

@ModelRef
public class ListRecommendFlowFeedVideoRequest
    extends NGRequest<ListRecommendFlowFeedVideoRequest.Data> {
    public ListRecommendFlowFeedVideoRequest() {
        super();
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/client_server_biz.user.choose.listRecommendFlowFeedVideo?ver=1.0.0"
                + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public static final Parcelable.Creator<Data> CREATOR = new ListRecommendFlowFeedVideoDataCreator();
        public Long                       moduleId;
        public Long                       moduleSubId;
        public Integer                    from;
        public Integer recommendId;
        public UserBehaviorDTO            userBehaviorDTO;
        public NGPage                     page;

        @Override
        public String toString() {
            // Fields run together without separators, and nested objects add their own toString.
            // For example, moduleId 1, moduleSubId 2, recommendId 3, from 4 and a null page and
            // behaviour give "1234nullnull".
            return "" + moduleId + moduleSubId + recommendId + from + page + userBehaviorDTO;
        }

        public Data() {
            super();
        }    Data(Parcel parcel) {
            // The order must mirror writeToParcel: the four boxed numbers with recommendId before
            // from, then page and userBehaviorDTO. A mismatch would read values into the wrong
            // fields.
            this.moduleId = (Long) parcel.readValue(Long.class.getClassLoader());
            this.moduleSubId = (Long) parcel.readValue(Long.class.getClassLoader());
            this.recommendId = (Integer) parcel.readValue(Integer.class.getClassLoader());
            this.from = (Integer) parcel.readValue(Integer.class.getClassLoader());

            // Each nested object is read with its own type's class loader, and a null that was
            // written reads back as null.
            this.page = parcel.readParcelable(NGPage.class.getClassLoader());
            this.userBehaviorDTO = parcel.readParcelable(UserBehaviorDTO.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue records a type marker with each value, so null ids are written and read
            // back as null.
            dest.writeValue(moduleId);
            dest.writeValue(moduleSubId);
            dest.writeValue(recommendId);
            dest.writeValue(from);
            // Nested objects are written with the same flags passed in.
            dest.writeParcelable(page,flags);
            dest.writeParcelable(userBehaviorDTO, flags);
        }
    }

}
