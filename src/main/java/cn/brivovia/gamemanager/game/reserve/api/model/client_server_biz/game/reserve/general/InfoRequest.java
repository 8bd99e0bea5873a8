/*
 * Builds the request for the general reserve info call. The request keeps one Data holder with an
 * optional userCount. toString appends the Data text to a fixed path and version string. Data can
 * be passed through an Android Parcel; InfoRequestDataCreator rebuilds it.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

/**
 * 所有的请求的参数都用Request来拼起来的
 */
@ModelRef
public class InfoRequest extends NGRequest<InfoRequest.Data> {

    public InfoRequest() {
        // Creating Data here means toString can call data.toString() as soon as the request is
        // built.
        data = new Data();
    }

    @Override
    public String toString() {
        // The Data text is appended directly after the version. With userCount 5 this gives
        // "...info?ver=1.0.05", and with a null userCount it gives "...info?ver=1.0.0null".
        return "/api/client_server_biz.game.reserve.general.info?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Integer userCount;

        @Override
        public String toString() {
            // The leading empty string makes this a string conversion, so a null count prints as
            // "null".
            return "" + userCount;
        }

        public Data() {

        }

        Data(Parcel in) {
            // readValue returns null for a null that writeValue stored, so userCount can come back
            // null.
            userCount = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as a value so that a null userCount stays null; Data(Parcel) must read it in
            // step.
            dest.writeValue(userCount);
        }

        /**
         * Parcel readers look for this static field to rebuild Data from a Parcel.
         */
        public static final Parcelable.Creator<Data> CREATOR = new InfoRequestDataCreator();
    }
}
