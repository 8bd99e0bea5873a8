/*
 * Builds the body for the trial-play call. The constructor always creates a Data payload, and that
 * payload's gameIds list is what gets sent, parcelled and printed.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知服务端记录用户试玩某款游戏
 */
@ModelRef
public class PlayRequest extends NGRequest<PlayRequest.Data> {
    public PlayRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // Appends the ids, as rendered by NGRequest.aryToStr, straight after the endpoint path.
        return "/api/client_server_biz.game.trial.user.play?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        /**
         * Starts empty, so a new request carries no ids until callers add them.
         */
        public List<Integer> gameIds = new ArrayList<>();

        public Data() {
        }

        public String toString() {
            return "" + NGRequest.aryToStr(gameIds);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeList(gameIds);
        }

        public static final Creator<Data> CREATOR = new PlayDataCreator();

        Data(Parcel in) {
            // Fills the already-created gameIds list. This mirrors writeList in writeToParcel, so
            // the two must change together.
            in.readList(gameIds, Integer.class.getClassLoader());
        }
    }
}
