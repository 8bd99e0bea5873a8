/*
 * Holds one user card and builds it from two sources: pares reads a server JSON object, and
 * parseMasoCardList copies RandomUserResponse list entries. Both turn the text biggieFlag into a
 * boolean that is true for any non-empty string. The card is parcelled field by field with the
 * boolean stored as a byte, and the Parcel constructor must read in the same order as
 * writeToParcel.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag.RandomUserResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户卡片数据
 */
public class CardModel implements Parcelable {

    /**
     * These are the named gender codes; parsed values are stored as given and are not checked
     * against them.
     */
    public static final int GENDER_WOMEN = 0;
    public static final int GENDER_MEN = 1;
    public static final int GENDER_NONE = 2;

    public long ucid;
    public String logoUrl;
    public String userName = "";
    public int gender;
    public boolean biggieFlag = false;
    public String sign = "";


    /**
     * Returns null for null input; missing keys fall back to the opt defaults, for example 0 for
     * ucid and gender and an empty string for userName.
     */
    public static CardModel pares(JSONObject data) {
        if (data == null) {
            return null;
        }
        CardModel card = new CardModel();
        card.ucid = data.optLong("ucid");
        card.userName = data.optString("userName");
        card.logoUrl = data.optString("logoUrl");
        card.gender = data.optInt("gender");
        card.biggieFlag = !TextUtils.isEmpty(data.optString("biggieFlag"));
        card.sign = data.optString("sign");
        return card;
    }

    public static List<CardModel> parseMasoCardList(List<RandomUserResponse.ResponseDataList> dataList) {
        // A null list and an empty list both give null rather than an empty list, so callers must
        // check for null.
        if ((dataList != null ? dataList.size() : 0) == 0) {
            return null;
        }
        List<CardModel> cards = new ArrayList<>();
        for (RandomUserResponse.ResponseDataList data : dataList) {
            CardModel cardModel = new CardModel();
            cardModel.ucid = data.ucid;
            cardModel.userName = data.userName;
            cardModel.logoUrl = data.logoUrl;
            cardModel.gender = data.gender;
            cardModel.biggieFlag = !TextUtils.isEmpty(data.biggieFlag);
            cardModel.sign = data.sign;
            cards.add(cardModel);
        }
        return cards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ucid);
        dest.writeString(this.userName);
        dest.writeString(this.logoUrl);
        dest.writeInt(this.gender);
        dest.writeByte(this.biggieFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.sign);
    }

    public CardModel() {
    }

    public static final Parcelable.Creator<CardModel> CREATOR = new CardModelCreator();

    CardModel(Parcel in) {
        this.ucid = in.readLong();
        this.userName = in.readString();
        this.logoUrl = in.readString();
        this.gender = in.readInt();
        this.biggieFlag = in.readByte() != 0;
        this.sign = in.readString();
    }
}
