/*
 * Response model for the reserve listV2 endpoint. The NGResponse result holds an NGState and a
 * ResponseData, which holds a list of ResponseDataList entries and a Pagination. Each entry
 * carries one game's fields, a ResponseDataListReference and a list of
 * ResponseDataListReserveusers. Every Parcelable class here writes its fields in a fixed order and
 * reads them back in that order in its Parcel constructor. Each CREATOR delegates to a separate
 * creator class that calls that constructor; Result itself is not Parcelable.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.Pagination;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class ListV2Response extends NGResponse<ListV2Response.Result> {
    public ListV2Response() {
        // Result is non-null from construction on, while its state and data start as null.
        this.result = new Result();
    }

    @ModelRef
    public static class Result {

        public NGState state;
        public ResponseData data;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        public ResponseData() {
        }

        /**
         * Starts as an empty list because readTypedList fills the list it is given in place.
         */
        public List<ResponseDataList> list = new ArrayList<ResponseDataList>();
        public Pagination page;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as a typed list, so the Parcel constructor must read it first with
            // readTypedList and the ResponseDataList creator.
            dest.writeTypedList(list);
            // writeParcelable records the class, so page can be null and is restored with
            // Pagination's class loader.
            dest.writeParcelable(page, flags);
        }

        ResponseData(Parcel parcel) {
            // Read back with the same format writeTypedList uses
            parcel.readTypedList(this.list, ResponseDataList.CREATOR);
            this.page = parcel.readParcelable(Pagination.class.getClassLoader());
        }

        public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();
    }

    @ModelRef
    public static class ResponseDataList implements Parcelable {
        public ResponseDataList() {
        }

        public String gameDesc;
        public String gameIconUrl;
        public int gameId;
        public String gameName;
        /**
         * Starts as an empty list so the Parcel constructor's readTypedList has a target to fill.
         */
        public List<ResponseDataListReserveusers> reserveUsers = new ArrayList<ResponseDataListReserveusers>();
        public String packageName;
        public String picUrl;
        public ResponseDataListReference reference;
        public int reserveCount;
        public int reserveStatus;
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from the declaration order (reserveUsers comes after
            // reserveStatus); the Parcel constructor reads in this exact order, so a new field has
            // to go in the same position in both places.
            dest.writeString(gameDesc);
            dest.writeString(gameIconUrl);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            dest.writeString(packageName);
            dest.writeString(picUrl);
            dest.writeParcelable(reference, flags);
            dest.writeInt(reserveCount);
            dest.writeInt(reserveStatus);
            dest.writeTypedList(reserveUsers);
            dest.writeString(url);
        }

        ResponseDataList(Parcel parcel) {
            this.gameDesc = parcel.readString();
            this.gameIconUrl = parcel.readString();
            this.gameId = parcel.readInt();
            this.gameName = parcel.readString();
            this.packageName = parcel.readString();
            this.picUrl = parcel.readString();
            // The reference is read back through its recorded class and may be null.
            this.reference = parcel.readParcelable(ResponseDataListReference.class.getClassLoader());
            this.reserveCount = parcel.readInt();
            this.reserveStatus = parcel.readInt();
            // Read back with the same format writeTypedList uses
            parcel.readTypedList(this.reserveUsers, ResponseDataListReserveusers.CREATOR);
            // url was written last and is read last.
            this.url = parcel.readString();
        }

        public static final Parcelable.Creator<ResponseDataList> CREATOR = new ResponseDataListCreator();
    }

    @ModelRef
    public static class ResponseDataListReserveusers implements Parcelable {
        public ResponseDataListReserveusers() {
        }

        public String logoUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The single field, logoUrl, is written and read back alone.
            dest.writeString(logoUrl);
        }

        ResponseDataListReserveusers(Parcel parcel) {
            this.logoUrl = parcel.readString();
        }

        public static final Parcelable.Creator<ResponseDataListReserveusers> CREATOR = new ResponseDataListReserveUsersCreator();
    }

    @ModelRef
    public static class ResponseDataListReference implements Parcelable {
        public ResponseDataListReference() {
        }

        public int certificateType;
        public String logoUrl;
        public String name;
        public String recommendation;
        public String ucId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order certificateType, logoUrl, name, recommendation, ucId is repeated by the
            // Parcel constructor below.
            dest.writeInt(certificateType);
            dest.writeString(logoUrl);
            dest.writeString(name);
            dest.writeString(recommendation);
            dest.writeString(ucId);
        }

        ResponseDataListReference(Parcel parcel) {
            this.certificateType = parcel.readInt();
            this.logoUrl = parcel.readString();
            this.name = parcel.readString();
            this.recommendation = parcel.readString();
            this.ucId = parcel.readString();
        }

        public static final Parcelable.Creator<ResponseDataListReference> CREATOR = new ResponseDataListReferenceCreator();
    }
}
