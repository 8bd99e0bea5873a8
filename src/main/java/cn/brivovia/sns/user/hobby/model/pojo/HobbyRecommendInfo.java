/*
 * Pairs the recommended users and recommended tags from one combined reply. parse picks each part
 * out of the JSON object by the string form of a CombineType ordinal. It hands the parts to
 * RecommendUserInfo.parse and RecommendTagInfo.pares, and the pair is then parcelled as two nested
 * parcelables.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.library.util.combine.CombineType;

import org.json.JSONObject;

/**
 * 数据模型
 */
public class HobbyRecommendInfo implements Parcelable {
    public RecommendUserInfo recommendUserInfo;
    public RecommendTagInfo recommendTagInfo;

    /**
     * 解析对应的返回来的数据
     *
     * @param data 服务器返回的json数据（含有枚举）
     * @return data对应的数据模型
     */
    public static HobbyRecommendInfo parse(JSONObject data) {
        if (data == null) {
            return null;
        }
        HobbyRecommendInfo info = new HobbyRecommendInfo();
        // The keys are ordinal numbers as text, so an ordinal of 2 gives the key "2", and
        // reordering CombineType changes which part is read.
        info.recommendUserInfo = RecommendUserInfo.parse(data.optJSONObject(String.valueOf(CombineType.GET_RECOMMEND_USER.ordinal())));
        info.recommendTagInfo = RecommendTagInfo.pares(data.optJSONObject(String.valueOf(CombineType.GET_RECOMMEND_TAG.ordinal())));
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.recommendUserInfo, 0);
        dest.writeParcelable(this.recommendTagInfo, 0);
    }

    public HobbyRecommendInfo() {
    }

    public static final Parcelable.Creator<HobbyRecommendInfo> CREATOR = new HobbyRecommendInfoCreator();

    HobbyRecommendInfo(Parcel in) {
        this.recommendUserInfo = in.readParcelable(RecommendUserInfo.class.getClassLoader());
        this.recommendTagInfo = in.readParcelable(RecommendTagInfo.class.getClassLoader());
    }
}
