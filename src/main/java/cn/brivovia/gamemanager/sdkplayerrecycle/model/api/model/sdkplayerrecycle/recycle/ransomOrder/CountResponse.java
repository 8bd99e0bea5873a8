/*
 * Response model for the ransom-order count call. Result wraps a state, an id and a ResponseData
 * carrying one total. ResponseData is Parcelable through CountResponseDataCreator and writes and
 * reads just that int.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;

@ModelRef
public class CountResponse extends NGResponse<CountResponse.Result> {
    public CountResponse(){
        // Pre-creating Result keeps result non-null, while Result.data stays null until filled.
        result = new CountResponse.Result();
    }

    @ModelRef
    public static class Result {
        /**
         * 响应对象
         */
        public NGState state;
        /**
         * 返回对象Id
         */
        public String id;
        /**
         * 数据模型
         */
        public CountResponse.ResponseData data;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * 总数
         */
        public int total;

        public static final Parcelable.Creator<CountResponse.ResponseData> CREATOR = new CountResponseDataCreator();

        public ResponseData() {
        }

        ResponseData(Parcel in) {
            // One int in, matching the single writeInt below.
            this.total = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
        }
    }

}
