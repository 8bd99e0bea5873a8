/*
 * Holds a user's coin balance as a long and builds the request parameters for the gold-coin query.
 * Only coin is parcelled, and equals and hashCode depend on coin alone.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCoinInfo implements Parcelable {

    public static final String KEY_PROPERTY_COIN = "coin";
    public static final String KEY_COIN_TYPE = "coinType";
    public static final int TYPE_COPPER = 0;
    public static final int TYPE_GOLD = 1;

    public long coin = 0;

    public UserCoinInfo() {

    }

    /**
     * Returns {"coinType":1}, which asks for the gold balance rather than TYPE_COPPER. If put
     * fails, the object is returned without coinType.
     */
    public static JSONObject getUserGoldCoinInfoParams() {
        JSONObject params = new JSONObject();

        try {
            params.put(KEY_COIN_TYPE, TYPE_GOLD);
        } catch (JSONException e) {

        }

        return params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserCoinInfo userCoinInfo = (UserCoinInfo) o;

        return coin == userCoinInfo.coin;

    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of coin, so equal balances hash alike. For example, coin 0
        // becomes "0" and hashes to 48.
        return String.valueOf(coin).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.coin);
    }

    protected UserCoinInfo(Parcel in) {
        this.coin = in.readLong();
    }

    public static final Parcelable.Creator<UserCoinInfo> CREATOR = new UserCoinInfoCreator();
}
