/*
 * Collects recommended user cards from either a combined-reply part wrapped in a Result (parse) or
 * a bare data object (parseData). Both read the list array and turn each element into a CardModel
 * through CardModel.pares, and the card list is then parcelled as a typed list. Unlike
 * RecommendTagInfo, these parsers can return null.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendUserInfo implements Parcelable {
    public List<CardModel> cardModelList = new ArrayList<>();

    public static RecommendUserInfo parse(JSONObject data) {
        if (data == null) {
            return null;
        }
        Result result = new Result(data.toString());
        // parse returns null for null input or a failed Result check, while a passing check always
        // yields an object even if the list cannot be read.
        if (result.checkResult()) {
            RecommendUserInfo recommendUserInfo = null;
            try {
                recommendUserInfo = new RecommendUserInfo();
                JSONObject jsonData = new JSONObject(result.getData().toString());
                // getJSONArray throws when list is absent, so a missing list is logged and leaves
                // the initial empty card list; a non-empty list replaces that list with a fresh
                // one before cards are added.
                JSONArray jsonLists = jsonData.getJSONArray("list");
                if (jsonLists != null && jsonLists.length() > 0) {
                    recommendUserInfo.cardModelList = new ArrayList<>();
                    for (int i = 0; i < jsonLists.length(); i++) {
                        JSONObject content = jsonLists.getJSONObject(i);
                        CardModel cardModel = CardModel.pares(content);
                        recommendUserInfo.cardModelList.add(cardModel);
                    }
                }
            } catch (JSONException e) {
                StatLog.error(e);
            }
            return recommendUserInfo;
        } else {
            return null;
        }
    }

    public static RecommendUserInfo parseData(JSONObject jsonData) {
        RecommendUserInfo recommendUserInfo = null;
        // parseData returns null only for null input; for example, {"list":[]} gives an object
        // with an empty card list.
        if (jsonData != null) {
            try {
                recommendUserInfo = new RecommendUserInfo();
                JSONArray jsonLists = jsonData.getJSONArray("list");
                if (jsonLists != null && jsonLists.length() > 0) {
                    recommendUserInfo.cardModelList = new ArrayList<>();
                    for (int i = 0; i < jsonLists.length(); i++) {
                        JSONObject content = jsonLists.getJSONObject(i);
                        CardModel cardModel = CardModel.pares(content);
                        recommendUserInfo.cardModelList.add(cardModel);
                    }
                }
            } catch (JSONException e) {
                StatLog.error(e);
            }
        }
        return recommendUserInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.cardModelList);
    }

    public RecommendUserInfo() {
    }

    public static final Parcelable.Creator<RecommendUserInfo> CREATOR = new RecommendUserInfoCreator();

    RecommendUserInfo(Parcel in) {
        // Reads the cards into a fresh list through CardModel.CREATOR, so each card is rebuilt in
        // CardModel's parcel field order.
        this.cardModelList = new ArrayList<CardModel>();
        in.readTypedList(this.cardModelList, CardModel.CREATOR);
    }
}
