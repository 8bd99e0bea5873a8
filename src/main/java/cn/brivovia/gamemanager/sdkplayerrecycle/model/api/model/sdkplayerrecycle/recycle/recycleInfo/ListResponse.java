/*
 * Models the recycle-info list reply. The constructor creates the Result wrapper up front, and its
 * data holds a ResponseData with a list of per-game rows and a url. ResponseData and
 * ResponseDataList are Parcelable, and each is rebuilt through its own creator class.
 * ResponseData's parcel form nests the rows with writeTypedList and reads them back with
 * readTypedList and ResponseDataList.CREATOR.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.recycleInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListResponse extends NGResponse<ListResponse.Result> {

    public ListResponse() {
        this.result = new Result();
    }

    /**
     * Result is not Parcelable, so only the data below it can cross a Parcel.
     */
    @ModelRef
    public static class Result {
        public String id;
        public ListResponse.ResponseData data;
        public NGState state;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();
        /**
         * Created at declaration because readTypedList in the Parcel constructor fills this
         * existing list rather than making a new one.
         */
        public List<ResponseDataList> list = new ArrayList<>();
        public String url;

        public ResponseData() {
        }

        ResponseData(Parcel in) {
            // 与 writeTypedList 的写入格式对应
            in.readTypedList(list, ResponseDataList.CREATOR);
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);
            dest.writeString(url);
        }
    }

    @ModelRef
    public static class ResponseDataList implements Parcelable {
        public static final Parcelable.Creator<ResponseDataList> CREATOR = new ResponseDataListCreator();
        public String gameIcon; //游戏icon
        public int gameId; //游戏id
        public String gameName; //游戏名称
        public String recycleAmt; //回收金额
        public int recycleStatus; //回收状态
        public String url; //回收链接

        public ResponseDataList() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, using readInt for the
         * two int fields. Changing one side without the other shifts every later field.
         */
        ResponseDataList(Parcel in) {
            gameIcon = in.readString();
            gameId = in.readInt();
            gameName = in.readString();
            recycleAmt = in.readString();
            recycleStatus = in.readInt();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gameIcon);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            dest.writeString(recycleAmt);
            dest.writeInt(recycleStatus);
            dest.writeString(url);
        }
    }
}
