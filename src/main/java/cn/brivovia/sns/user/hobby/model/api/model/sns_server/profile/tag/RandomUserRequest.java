/*
 * Models the body of the random-user request: the outer request holds a Data instance created in
 * its constructor. Data has no fields, so it writes nothing to a parcel and reads nothing back.
 * toString returns the endpoint path with its version, followed by the data's text.
 */
package cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class RandomUserRequest extends NGRequest<RandomUserRequest.Data> {
    public RandomUserRequest() {
        this.data = new RandomUserRequest.Data();
    }

    @ModelRef
    public static class Data implements Parcelable {

        @Override
        public String toString() {
            return "";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public Data() {
        }

        /**
         * Reads nothing, matching writeToParcel, which writes nothing.
         */
        Data(Parcel in) {
        }

        public static final Parcelable.Creator<RandomUserRequest.Data> CREATOR = new RandomUserRequestDataCreator();
    }

    /**
     * @return 请求接口路径 + 版本号，后接请求参数
     */
    @Override
    public String toString() {
        return "/api/sns_server.profile.tag.randomUser?ver=1.0.0" + this.data.toString();
    }
}
