/*
 * Wraps the list of games a user follows. parseInterestGameInfo takes a raw network response,
 * checks it with Result, and reads the list array inside its data. Each entry is parsed with
 * InterestedGame.parse and stamped with the logged-in user's id from AccountSession. The
 * Parcelable methods write and read the list as a typed list, and equals and hashCode delegate to
 * it.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInterestGameInfo implements Parcelable {

    /**
     * Left null when the response has no list or an empty one, so readers must handle null as well
     * as a filled list.
     */
    public ArrayList<InterestedGame> userInterestGames;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInterestGameInfo that = (UserInterestGameInfo) o;

        return userInterestGames != null ? userInterestGames.equals(that.userInterestGames) : that.userInterestGames == null;

    }

    @Override
    public int hashCode() {
        return userInterestGames != null ? userInterestGames.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList and createTypedArrayList pair up, so a null list comes back null after
        // the round trip.
        dest.writeTypedList(userInterestGames);
    }

    public UserInterestGameInfo() {
    }

    protected UserInterestGameInfo(Parcel in) {
        this.userInterestGames = in.createTypedArrayList(InterestedGame.CREATOR);
    }

    public static final Creator<UserInterestGameInfo> CREATOR = new UserInterestGameInfoCreator();

    /**
     * 从网络拿到对象后，格式化数据属性
     */
    public static UserInterestGameInfo parseInterestGameInfo(JSONObject jsonObject) {
        // A null input, or a response whose checkResult fails, returns null rather than an empty
        // info.
        if (jsonObject != null) {
            Result result = new Result(jsonObject.toString());
            if (result.checkResult()) {
                UserInterestGameInfo info = null;
                // info is created before any parsing. If the data itself fails to parse, the
                // caller still gets an info with a null list.
                try {
                    info = new UserInterestGameInfo();
                    JSONObject dataJSONObject = new JSONObject(result.getData().toString());
                    JSONArray listArray = dataJSONObject.optJSONArray("list");
                    InterestedGame interestedGame;
                    // With a missing or empty list array, the returned info keeps a null list
                    // instead of an empty one.
                    if (listArray != null && listArray.length() > 0) {
                        info.userInterestGames = new ArrayList<>();
                        // The value returned by getInstance is not kept; the id comes from the
                        // static getUcid call below.
                        AccountSession.getInstance();
                        // Read once before the loop, so every game in this response carries the
                        // same user id.
                        int ucId = AccountSession.getUcid();//当前登陆的id
                        for (int i = 0; i < listArray.length(); i++) {
                            interestedGame = InterestedGame.parse(listArray.getJSONObject(i));
                            interestedGame.ucId = ucId;
                            info.userInterestGames.add(interestedGame);
                        }
                    }
                    return info;
                } catch (JSONException e) {
                    // 解析失败时返回已解析的部分
                    return info;
                }
            }

        }
        return null;
    }
}
