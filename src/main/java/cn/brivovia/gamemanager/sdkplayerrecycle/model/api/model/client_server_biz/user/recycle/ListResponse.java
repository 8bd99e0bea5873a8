/*
 * Response model for the recycle-list call. Result wraps a state, an id and a ResponseData, which
 * holds a game list, a recycled-message list and a url. Each Parcelable type writes and reads its
 * own fields in one fixed order, and each has its own creator class. Nested lists are rebuilt
 * through their element types' CREATORs.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle;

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
        // Result is created up front so result is never null after construction, but Result.data
        // stays null until filled.
        result = new Result();
    }

    @ModelRef
    public static class Result {
        /**
         * 响应对象
         */
        public NGState state;
        /**
         * 返回对象Id
         */
        public String id;
        /**
         * 数据模型
         */
        public ResponseData data;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        public static final Creator<ResponseData> CREATOR = new ResponseDataCreator();
        /**
         * 数据列表
         */
        public List<ResponseDataList> list = new ArrayList();

        public List<ResponseDataRecycledlist> recycledList = new ArrayList();

        public String url; // 查看全部跳转链接

        public ResponseData() {
        }

        /**
         * Read order must match writeToParcel: list, recycledList, then url.
         */
        ResponseData(Parcel in) {
            in.readTypedList(this.list, ResponseDataList.CREATOR);
            in.readTypedList(this.recycledList, ResponseDataRecycledlist.CREATOR);
            this.url=in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.list);
            dest.writeTypedList(this.recycledList);
            dest.writeString(this.url);
        }
    }

    @ModelRef
    public static class ResponseDataList implements Parcelable {
        public static final Creator<ResponseDataList> CREATOR = new ResponseDataListCreator();
        /**
         * 游戏图标
         */
        public String gameIcon;
        /**
         * 游戏id
         */
        public int gameId;
        /**
         * 游戏名
         */
        public String gameName;
        /**
         * 回收金额
         */
        public String recycleAmt;
        /**
         * 回收订单状态
         */
        public int recycleStatus;

        public String url;

        public ResponseDataList() {

        }

        /**
         * Reads gameIcon, gameId, gameName, recycleAmt, recycleStatus, url, the same order
         * writeToParcel writes; the two ints must stay in their slots.
         */
        ResponseDataList(Parcel in) {
            this.gameIcon = in.readString();
            this.gameId = in.readInt();
            this.gameName = in.readString();
            this.recycleAmt = in.readString();
            this.recycleStatus = in.readInt();
            this.url = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gameIcon);
            dest.writeInt(this.gameId);
            dest.writeString(this.gameName);
            dest.writeString(this.recycleAmt);
            dest.writeInt(this.recycleStatus);
            dest.writeString(this.url);
        }
    }

    @ModelRef
    public static class ResponseDataRecycledlist implements Parcelable {
        public static final Creator<ResponseDataRecycledlist> CREATOR =
                new RecycledListCreator();
        public String msg;

        public ResponseDataRecycledlist() {
        }

        /**
         * The only field, so the Parcel holds one string per entry.
         */
        ResponseDataRecycledlist(Parcel in) {
            this.msg = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msg);
        }
    }

}
