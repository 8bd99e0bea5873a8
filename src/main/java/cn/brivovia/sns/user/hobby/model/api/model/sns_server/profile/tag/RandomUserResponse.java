/*
 * Models the random-user reply: the response's Result wraps an id, a state and a ResponseData
 * whose list holds one ResponseDataList entry per user. ResponseData parcels its list as a typed
 * list through ResponseDataList.CREATOR. Each ResponseDataList parcels its six user fields one by
 * one, so each write and read pair must keep the same field order. CardModel.parseMasoCardList
 * turns these entries into cards.
 */
package cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class RandomUserResponse extends NGResponse<RandomUserResponse.Result> {
    public RandomUserResponse() {
        this.result = new RandomUserResponse.Result();
    }

    @ModelRef
    public static class Result {
        /**
         * Stays null in a Result made by the constructor until the reply fills it.
         */
        public RandomUserResponse.ResponseData data;
        public String id;
        public NGState state;
    }

    @ModelRef
    public static class ResponseData implements Parcelable {
        /**
         * Starts empty rather than null, so the Parcel constructor can read straight into it.
         */
        public List<RandomUserResponse.ResponseDataList> list = new ArrayList<RandomUserResponse.ResponseDataList>();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);
        }

        public ResponseData() {
        }

        ResponseData(Parcel in) {
            in.readTypedList(this.list, RandomUserResponse.ResponseDataList.CREATOR);
        }

        public static final Parcelable.Creator<RandomUserResponse.ResponseData> CREATOR = new ResponseDataCreator();
    }

    @ModelRef
    public static class ResponseDataList implements Parcelable {
        public String biggieFlag;
        public int gender;
        public String logoUrl;
        public String sign;
        public long ucid;
        public String userName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is biggieFlag, gender, logoUrl, sign, ucid, userName, and the Parcel
            // constructor reads in exactly this order; changing one side without the other shifts
            // every later field.
            dest.writeString(this.biggieFlag);
            dest.writeInt(this.gender);
            dest.writeString(this.logoUrl);
            dest.writeString(this.sign);
            dest.writeLong(this.ucid);
            dest.writeString(this.userName);
        }

        public ResponseDataList() {
        }

        ResponseDataList(Parcel in) {
            this.biggieFlag = in.readString();
            this.gender = in.readInt();
            this.logoUrl = in.readString();
            this.sign = in.readString();
            this.ucid = in.readLong();
            this.userName = in.readString();
        }

        public static final Parcelable.Creator<RandomUserResponse.ResponseDataList> CREATOR = new ResponseDataListCreator();
    }
}
