/*
 * Request model for the trial activity getStatus call at version 1.0.0. The constructor fills the
 * inherited data payload, which carries only a gameId. That payload is parcelled through
 * GetStatusDataCreator and appended by toString.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class GetStatusRequest extends NGRequest<GetStatusRequest.Data> {

    public GetStatusRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // A gameId of 12 ends the string in "ver=1.0.012". An unset id ends it in "null".
        return "/api/client_server_biz.game.trial.activity.getStatus?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Integer gameId;

        @Override
        public String toString() {

            return "" + gameId;
        }

        public Data() {
        }

        Data(Parcel in) {
            // Reads the one int that writeToParcel writes.
            gameId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // gameId must be non-null, because writeInt unboxes it and a null throws
            // NullPointerException.
            dest.writeInt(gameId);
        }

        public static final Parcelable.Creator<Data> CREATOR = new GetStatusDataCreator();
    }

}
