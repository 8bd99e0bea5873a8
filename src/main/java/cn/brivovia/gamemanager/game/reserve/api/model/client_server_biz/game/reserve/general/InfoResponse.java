/*
 * Holds the reply to the general reserve info call. The reply wraps a Result, which carries a
 * ResponseData payload and an NGState. Only ResponseData is Parcelable. It stores one int,
 * reserveTotalCount, and InfoResponseDataCreator rebuilds it.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;

/**
 * 返回的Response
 */
@ModelRef
public class InfoResponse extends NGResponse<InfoResponse.Result> {

    public InfoResponse() {
        // Result starts out empty, so data and state stay null until they are filled.
        result = new Result();
    }

    @ModelRef
    public static class Result {
        public ResponseData data;
        public NGState state;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * As a primitive int, this is 0 when it is never set and can't be null.
         */
        public int reserveTotalCount;

        public ResponseData() {

        }

        ResponseData(Parcel in) {
            // Reads the single int that writeToParcel writes. Both sides must change together.
            reserveTotalCount = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(reserveTotalCount);
        }

        public static final Parcelable.Creator<ResponseData> CREATOR = new InfoResponseDataCreator();
    }

}
