/*
 * Request model for the reserve listV2 endpoint: an NGRequest whose Data payload carries ucid,
 * page and size, each of which may be null. Data crosses a Parcel in a fixed field order that its
 * Parcel constructor reads back in the same order, and ListV2RequestDataCreator rebuilds it
 * through CREATOR.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class ListV2Request extends NGRequest<ListV2Request.Data> {
    public ListV2Request() {
        // The payload exists from construction on, while its three fields start as null.
        data = new Data();
    }

    @Override
    public String toString() {
        String params = "";
        params += data.toString();
        // The field values follow the version query with no separators, e.g. ucid 7, page 1, size
        // 20 give ...?ver=1.0.07120, and a null field prints as null.
        return "/api/client_server_biz.game.reserve.listV2?ver=1.0.0" + params;
    }

    @ModelRef
    public static class Data implements Parcelable {
        public Data() {
        }

        public Long ucid;
        public Integer page;
        public Integer size;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as values so that a null ucid, page or size stays null.
            dest.writeValue(ucid);
            dest.writeValue(page);
            dest.writeValue(size);
        }

        Data(Parcel parcel) {
            // Reads must follow the write order ucid, page, size; a value written as null by
            // writeValue reads back as null.
            this.ucid = (Long) parcel.readValue(Long.class.getClassLoader());
            this.page = (Integer) parcel.readValue(Integer.class.getClassLoader());
            this.size = (Integer) parcel.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<Data> CREATOR = new ListV2RequestDataCreator();

        @Override
        public String toString() {
            String params = "";
            params += ucid;
            params += page;
            params += size;
            return params;
        }
    }
}
