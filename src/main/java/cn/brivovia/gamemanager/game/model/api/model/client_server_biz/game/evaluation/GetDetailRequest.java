/*
 * Request model for the evaluation getDetail API. Its Parcelable body holds a single nullable
 * testCommentId, and toString joins the API path with that id.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class GetDetailRequest
        extends NGRequest<GetDetailRequest.Data> {

    public GetDetailRequest() {
        // Creating the body here lets callers set data.testCommentId, and lets toString run,
        // without a null check on data.
        data = new Data();
    }

    @Override
    public String toString() {
        // The id is appended right after the version with no separator. A testCommentId of 7 gives
        // a string ending in ver=1.0.07, and an unset id gives one ending in ver=1.0.0null.
        return "/api/client_server_biz.game.evaluation.getDetail?ver=1.0.0"
                + data.toString();
    }

    @ModelRef
    public static class Data
            implements Parcelable {
        public Integer testCommentId;

        @Override
        public String toString() {
            return "" + testCommentId;
        }

        public static final Creator<Data> CREATOR = new GetDetailRequestDataCreator();

        public Data() {
        }

        Data(Parcel in) {
            // One value in each direction. The read order must match writeToParcel.
            testCommentId = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue stores a type tag, so a null testCommentId round-trips as null.
            dest.writeValue(testCommentId);
        }
    }
}
