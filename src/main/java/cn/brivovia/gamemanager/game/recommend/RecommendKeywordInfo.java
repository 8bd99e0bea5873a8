/*
 * Carries one recommended keyword and its two ad ids between components as a Parcelable. It writes
 * the word, then admId, then adpId, the same order the parcel constructor reads them back.
 */
package cn.brivovia.gamemanager.game.recommend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommended search keyword: the word shown in the search box and the ad ids its click is
 * reported with.
 */
public class RecommendKeywordInfo implements Parcelable {
    public String adWord;
    public int admId;
    public int adpId;

    public RecommendKeywordInfo() {
    }

    /**
     * Any new field must be read here at the same position where writeToParcel writes it.
     */
    protected RecommendKeywordInfo(Parcel in) {
        adWord = in.readString();
        admId = in.readInt();
        adpId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adWord);
        dest.writeInt(admId);
        dest.writeInt(adpId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendKeywordInfo> CREATOR = new Creator<RecommendKeywordInfo>() {
        @Override
        public RecommendKeywordInfo createFromParcel(Parcel in) {
            return new RecommendKeywordInfo(in);
        }

        @Override
        public RecommendKeywordInfo[] newArray(int size) {
            return new RecommendKeywordInfo[size];
        }
    };
}
