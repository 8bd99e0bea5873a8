/*
 * Request model for the trial account getParams call at version 1.0.1. The constructor fills the
 * inherited data payload, so callers can set gameId and loginWay at once. Data can be parcelled,
 * and it is rebuilt through GetParamsDataCreator. toString joins the path with the payload's own
 * string.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class GetParamsRequest extends NGRequest<GetParamsRequest.Data> {

    public GetParamsRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // Appends the payload string with no separator, so gameId 12 and loginWay 3 end the string
        // in "ver=1.0.1123".
        return "/api/client_server_biz.game.trial.account.getParams?ver=1.0.1" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Integer gameId;
        public Integer loginWay;

        @Override
        public String toString() {

            // An unset field prints as "null", so a fresh Data yields "nullnull".
            return "" + gameId + loginWay;
        }

        public Data() {
        }

        /**
         * Must read gameId then loginWay, the same order writeToParcel uses; swapping either side
         * swaps the two values.
         */
        Data(Parcel in) {
            gameId = in.readInt();
            loginWay = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both fields must be non-null here, because writeInt unboxes each Integer and a null
            // throws NullPointerException.
            dest.writeInt(gameId);
            dest.writeInt(loginWay);
        }

        public static final Parcelable.Creator<Data> CREATOR = new GetParamsDataCreator();
    }

}
