/*
 * Request model for the trial activity reportEvent call at version 1.0.0. The constructor fills
 * the inherited data payload with an event type, a game id and the ucid of the event source. Data
 * is parcelled through ReportEventDataCreator, and toString joins the path with all three values.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class ReportEventRequest extends NGRequest<ReportEventRequest.Data> {

    public ReportEventRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        return "/api/client_server_biz.game.trial.activity.reportEvent?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {

        public Integer eventType;
        public Integer gameId;
        public Long eventSourceUcid;

        @Override
        public String toString() {

            // Joins the values with no separator, so eventType 1, gameId 12 and eventSourceUcid 42
            // give "11242". An unset Data gives "nullnullnull".
            return "" + eventType + gameId + eventSourceUcid;
        }

        public Data() {
        }

        Data(Parcel in) {
            // The read order eventType, gameId, eventSourceUcid must match writeToParcel exactly,
            // or the values land in the wrong fields.
            eventType = in.readInt();
            gameId = in.readInt();
            eventSourceUcid = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All three fields must be non-null, because writeInt and writeLong unbox them.
            dest.writeInt(eventType);
            dest.writeInt(gameId);
            dest.writeLong(eventSourceUcid);
        }

        public static final Parcelable.Creator<Data> CREATOR = new ReportEventDataCreator();
    }

}
