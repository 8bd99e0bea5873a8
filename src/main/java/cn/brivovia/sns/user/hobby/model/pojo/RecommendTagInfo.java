/*
 * Collects recommended hobby tags from one part of a combined reply. pares wraps the part's JSON
 * in a Result and reads the data's list array only when the check passes, turning each element
 * into a UserHobbyTag through paresRecommend. It never returns null: null input, a failed check or
 * a missing or empty list leave an empty tag list. A JSON error stops the loop and keeps the tags
 * read so far, and the list is parcelled as a typed list.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendTagInfo implements Parcelable {
    public ArrayList<UserHobbyTag> categoryTags = new ArrayList<>();

    public static RecommendTagInfo pares(JSONObject data) {
        RecommendTagInfo recommendTagInfo = new RecommendTagInfo();
        if (data == null) {
            return recommendTagInfo;
        }
        // The part is parsed again as a Result so that its own state check decides whether the
        // list is read.
        Result result = new Result(data.toString());
        if (result.checkResult()) {
            try {
                JSONObject jsonData = new JSONObject(result.getData().toString());
                JSONArray jsonLists = jsonData.optJSONArray("list");
                if (jsonLists != null && jsonLists.length() > 0) {
                    for (int i = 0; i < jsonLists.length(); i++) {
                        JSONObject content = jsonLists.getJSONObject(i);
                        UserHobbyTag userHobbyCategoryTag = UserHobbyTag.paresRecommend(content);
                        recommendTagInfo.categoryTags.add(userHobbyCategoryTag);
                    }
                }
            } catch (JSONException e) {
                StatLog.error(e);
            }
        }
        return recommendTagInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.categoryTags);
    }

    public RecommendTagInfo() {
    }

    public static final Parcelable.Creator<RecommendTagInfo> CREATOR = new RecommendTagInfoCreator();

    RecommendTagInfo(Parcel in) {
        this.categoryTags = new ArrayList<UserHobbyTag>();
        in.readTypedList(this.categoryTags, UserHobbyTag.CREATOR);
    }
}
