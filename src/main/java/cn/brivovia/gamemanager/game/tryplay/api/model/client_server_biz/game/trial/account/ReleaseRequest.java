/*
 * Request model for the trial account release call at version 1.0.0. The constructor fills the
 * inherited data payload, and Data holds a ucid and a token. Data is parcelled field by field and
 * rebuilt through ReleaseDataCreator. toString joins the path with both values.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class ReleaseRequest extends NGRequest<ReleaseRequest.Data> {

    public ReleaseRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        return "/api/client_server_biz.game.trial.account.release?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Long ucid;
        public String token;

        @Override
        public String toString() {

            // The String operand makes this string concatenation, so ucid 42 and token "abc" give
            // "42abc", and an unset pair gives "nullnull".
            return ucid + token;
        }

        public Data() {
        }

        Data(Parcel in) {
            // Reads the long first and the string second, the same order writeToParcel uses.
            ucid = in.readLong();
            token = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // ucid must be non-null because writeLong unboxes it. A null token is written as null
            // and read back as null.
            dest.writeLong(ucid);
            dest.writeString(token);
        }

        public static final Parcelable.Creator<Data> CREATOR = new ReleaseDataCreator();
    }

}
