/*
 * Parcelable record of one remembered account. It holds the account name, stored password
 * variants, whether to save the service ticket, the last login time, a random-password flag, the
 * game it was used with, and a status string. toJSONObject writes a JSON form that leaves out the
 * old and cleartext passwords, the ticket flag and the status. equals compares records by account
 * only.
 */
package cn.brivovia.modules.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class UcidHistory implements Parcelable {
    private String account;
    private String password;
    private String oldPassword;
    private String cleartextPassword;
    /**
     * Defaults to true, so a new record saves the ticket unless told otherwise.
     */
    private boolean needSaveST = true;
    private long lastLoginTime;
    private boolean isRandomPwd;
    private int gameId = 0;
    private String gameName = "";
    /**
     * The status defaults to "A".
     */
    private String status = "A";

    public static final String INVALID_PASSWD = "noPwd";

    public UcidHistory() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with booleans carried as bytes.
     */
    protected UcidHistory(Parcel in) {
        account = in.readString();
        password = in.readString();
        oldPassword = in.readString();
        cleartextPassword = in.readString();
        needSaveST = in.readByte() != 0;
        lastLoginTime = in.readLong();
        isRandomPwd = in.readByte() != 0;
        gameId = in.readInt();
        gameName = in.readString();
        status = in.readString();
    }

    public static final Creator<UcidHistory> CREATOR = new UcidHistoryCreator();

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public boolean isRandomPwd() {
        return isRandomPwd;
    }

    public void setIsRandomPwd(boolean randomPwd) {
        isRandomPwd = randomPwd;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getCleartextPassword() {
        return cleartextPassword;
    }

    public void setCleartextPassword(String cleartextPassword) {
        this.cleartextPassword = cleartextPassword;
    }

    public boolean needSaveST() {
        return this.needSaveST;
    }

    public void setNeedSaveST(boolean needSaveST) {
        this.needSaveST = needSaveST;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JSONObject toJSONObject() {
        JSONObject jSONObject = new JSONObject();
        // On a JSONException the partly filled object is still returned.
        try {
            jSONObject.put("account", account);
            // A null or empty password gives rememberPassword false and password "". Otherwise
            // rememberPassword is true and the stored password is written; for example, "ab" gives
            // true and "ab".
            if (password == null || password.length() <= 0) {
                jSONObject.put("rememberPassword", false);
                jSONObject.put("password", "");
            } else {
                jSONObject.put("rememberPassword", true);
                jSONObject.put("password", password);
            }
            jSONObject.put("lastLoginTime", lastLoginTime);
            jSONObject.put("isRandomPassword", isRandomPwd);
            jSONObject.put("gameId", gameId);
            jSONObject.put("gameName", gameName);
        } catch (JSONException e) {
        }
        return jSONObject;
    }

    /**
     * Only account is compared, so two records with the same account are equal whatever their
     * other fields hold.
     */
    public boolean equals(Object obj) {
        return !(obj instanceof UcidHistory) ? false : account.equals(((UcidHistory) obj).getAccount());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(password);
        dest.writeString(oldPassword);
        dest.writeString(cleartextPassword);
        dest.writeByte((byte) (needSaveST ? 1 : 0));
        dest.writeLong(lastLoginTime);
        dest.writeByte((byte) (isRandomPwd ? 1 : 0));
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(status);
    }
}
