/*
 * Request model for the getGamePreviewInfo API. Its Parcelable body holds a single nullable game
 * id, and toString joins the API path with that id.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.basic;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class GetGamePreviewInfoRequest
        extends NGRequest<GetGamePreviewInfoRequest.Data> {

    public GetGamePreviewInfoRequest() {
        // Creating the body here means callers can set data.gameId, and toString can run, without
        // a null check on data.
        data = new Data();
    }

    @Override
    public String toString() {
        // The id is appended right after the version with no separator. A gameId of 42 gives a
        // string ending in ver=1.0.042, and an unset id gives one ending in ver=1.0.0null.
        return "/api/client_server_biz.game.basic.getGamePreviewInfo?ver=1.0.0"
                + data.toString();
    }

    @ModelRef
    public static class Data
            implements Parcelable {
        public Integer gameId;

        @Override
        public String toString() {
            return "" + gameId;
        }

        public static final Creator<Data> CREATOR = new GetGamePreviewInfoRequestDataCreator();

        public Data() {
        }

        Data(Parcel in) {
            // One value in each direction. The read order must match writeToParcel.
            gameId = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue records the value's type with it, so a null gameId comes back as null
            // instead of failing as a primitive read would.
            dest.writeValue(gameId);
        }
    }
}
