/*
 * Holds the reply for the user's reserved-game list. Result wraps a ResponseData payload and an
 * NGState. ResponseData carries a list of ResponseDataList game entries plus a Pagination. Each
 * entry carries game fields and a nested list of ResponseDataListGamerelatedinfolist items. The
 * three payload classes are Parcelable. Each one writes its fields in a fixed order, and its
 * Parcel constructor reads them back in that same order through a separate creator class.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.Pagination;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回的Response
 */
@ModelRef
public class GetReserveGameListResponse extends NGResponse<GetReserveGameListResponse.Result> {

    public GetReserveGameListResponse() {
        // Result starts empty, so data and state stay null until they are filled.
        result = new Result();
    }

    @ModelRef
    public static class Result {
        public ResponseData data;
        public NGState state;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * The list starts non-null because the Parcel constructor reads entries into this existing
         * list, not into a new one.
         */
        public List<ResponseDataList> list = new ArrayList<ResponseDataList>();
        public Pagination page;

        public ResponseData() {

        }

        ResponseData(Parcel in) {
            // written with writeTypedList, so it must be read back as a typed list
            in.readTypedList(list, ResponseDataList.CREATOR);
            // readParcelable loads the Pagination class through its class loader. It returns null
            // when writeToParcel stored a null page.
            page = in.readParcelable(Pagination.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The list goes first and the page second, in the same order the Parcel constructor
            // reads them.
            dest.writeTypedList(list);
            dest.writeParcelable(page, flags);
        }

        /**
         * Parcel readers use this field to rebuild ResponseData, through
         * GetReserveGameListResponseDataCreator.
         */
        public static final Parcelable.Creator<GetReserveGameListResponse.ResponseData> CREATOR = new GetReserveGameListResponseDataCreator();
    }

    @ModelRef
    public static class ResponseDataList implements Parcelable {
        public String createTime;
        public String eventContent;
        public int gameId;
        public String gameName;
        /**
         * This starts non-null so the Parcel constructor can read the related-info items into it.
         */
        public List<ResponseDataListGamerelatedinfolist> gameRelatedInfoList = new ArrayList<ResponseDataListGamerelatedinfolist>();
        public String logourl;
        public String packageName;
        public String playedTimeContent;
        /**
         * This starts non-null because the Parcel constructor reads the tags into this existing
         * list.
         */
        public List<String> tags = new ArrayList<String>();
        public int type;

        public ResponseDataList() {

        }

        /**
         * There are ten reads here, and they must match the ten writes in writeToParcel one for
         * one. Adding a field means adding it at the same place on both sides.
         */
        ResponseDataList(Parcel in) {
            createTime = in.readString();
            eventContent = in.readString();
            gameId = in.readInt();
            gameName = in.readString();
            // written with writeTypedList, so it must be read back as a typed list
            in.readTypedList(gameRelatedInfoList, ResponseDataListGamerelatedinfolist.CREATOR);
            logourl = in.readString();
            packageName = in.readString();
            playedTimeContent = in.readString();
            // Tags go through writeList and readList, not a typed list, so each string is stored
            // as a tagged value.
            in.readList(tags, String.class.getClassLoader());
            type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeString(eventContent);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            // Each related-info item is written by its own writeToParcel. The item's constructor
            // has to read its fields in the same order.
            dest.writeTypedList(gameRelatedInfoList);
            dest.writeString(logourl);
            dest.writeString(packageName);
            dest.writeString(playedTimeContent);
            dest.writeList(tags);
            dest.writeInt(type);
        }

        /**
         * Parcel readers use this field to rebuild entries, through ResponseDataListCreator.
         */
        public static final Parcelable.Creator<GetReserveGameListResponse.ResponseDataList> CREATOR = new ResponseDataListCreator();
    }

    @ModelRef
    public static class ResponseDataListGamerelatedinfolist implements Parcelable {
        public String contentTag;
        public String contentTagImgUrl;
        public int contentType;
        public String detailRedirectUrl;
        public String listRedirectUrl;
        public String previewImgUrl;
        public String title;
        public int total;

        public ResponseDataListGamerelatedinfolist() {

        }

        /**
         * There are eight reads here, and they match the eight writes in writeToParcel in order.
         * The two ints, contentType and total, sit at the third and last positions.
         */
        ResponseDataListGamerelatedinfolist(Parcel in) {
            contentTag = in.readString();
            contentTagImgUrl = in.readString();
            contentType = in.readInt();
            detailRedirectUrl = in.readString();
            listRedirectUrl = in.readString();
            previewImgUrl = in.readString();
            title = in.readString();
            total = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(contentTag);
            dest.writeString(contentTagImgUrl);
            dest.writeInt(contentType);
            dest.writeString(detailRedirectUrl);
            dest.writeString(listRedirectUrl);
            dest.writeString(previewImgUrl);
            dest.writeString(title);
            dest.writeInt(total);
        }

        /**
         * readTypedList in ResponseDataList uses this field to rebuild each related-info item.
         */
        public static final Parcelable.Creator<GetReserveGameListResponse.ResponseDataListGamerelatedinfolist> CREATOR = new ResponseDataListGamerelatedinfolistCreator();
    }

}
