/*
 * Parcelable description of a login request. It holds the origin (client or H5), a tag, a type,
 * title and content text, the account type and account, a service ticket, a cluster code, stat
 * info, and whether the user name still has to be fetched. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must be changed together.
 */
package cn.brivovia.modules.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.StatInfo;

import org.json.JSONObject;

public class LoginInfo implements Parcelable {
    /**
     * The account type, account and cluster code default to empty strings. The tag, type, title,
     * content and stat info start as null.
     */
    private String accountType = "";
    private String account = "";
    /**
     * Stores LOGIN_FROM_CLIENT or LOGIN_FROM_H5 as passed in; the constructor does not check the
     * value.
     */
    private int loginFrom;
    private String tag;
    private String type;
    private StatInfo statInfo;
    private String title;
    private String content;
    private String serviceTicket;
    private boolean needGetUserName = false;
    private String clusterCode = "";

    public static final int LOGIN_FROM_CLIENT = 1;
    public static final int LOGIN_FROM_H5 = 2;
    public static final String DIALOG_LOGIN = "floatview";
    public static final String NORMAL_LOGIN = "slidepage";
    public static final String ACCOUNT_TYPE_MOBILE = "mobile";
    public static final String ACCOUNT_TYPE_UC = "uc";

    public LoginInfo(int loginFrom) {
        // The service ticket starts empty rather than null.
        serviceTicket = "";
        this.loginFrom = loginFrom;
    }

    protected LoginInfo(Parcel in) {
        // The read below overwrites this empty default and may store null.
        serviceTicket = "";
        loginFrom = in.readInt();
        tag = in.readString();
        type = in.readString();
        title = in.readString();
        content = in.readString();
        accountType = in.readString();
        account = in.readString();
        serviceTicket = in.readString();
        clusterCode = in.readString();
        // StatInfo's class loader is passed so the nested parcelable can be rebuilt.
        statInfo = (StatInfo) in.readParcelable(StatInfo.class.getClassLoader());
        // The boolean travels as a byte, and any nonzero value reads as true.
        needGetUserName = in.readByte() != 0;
    }

    public static final Creator<LoginInfo> CREATOR = new LoginInfoCreator();

    public int getLoginFrom() {
        return loginFrom;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        // A null or empty title falls back to the localized login string from the application
        // resources.
        return TextUtils.isEmpty(title) ? BrivoViaClientApplication.getInstance().getString(R.string.login) : title;
    }

    public String getContent() {
        return content;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccount() {
        return account;
    }

    public StatInfo getStatInfo() {
        return statInfo;
    }

    public String getStatInfoA1() {
        // Returns an empty string, not null, when there is no stat info.
        return statInfo != null ? statInfo.a1 : "";
    }

    /**
     * Builds a new StatInfo holding only a1 from the JSON, which is "" if absent. It does not
     * change this object's statInfo.
     */
    public StatInfo getStatInfo(JSONObject jSONObject) {
        StatInfo info = new StatInfo();
        info.a1 = jSONObject.optString("a1");
        return info;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setStatInfo(StatInfo statInfo) {
        this.statInfo = statInfo;
    }

    public boolean isNeedGetUserName() {
        return needGetUserName;
    }

    public void setNeedGetUserName(boolean needGetUserName) {
        this.needGetUserName = needGetUserName;
    }

    public String getServiceTicket() {
        return serviceTicket;
    }

    public void setServiceTicket(String serviceTicket) {
        this.serviceTicket = serviceTicket;
    }

    public String getClusterCode() {
        return clusterCode;
    }

    public void setClusterCode(String clusterCode) {
        this.clusterCode = clusterCode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loginFrom);
        dest.writeString(tag);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(accountType);
        dest.writeString(account);
        dest.writeString(serviceTicket);
        dest.writeString(clusterCode);
        // Written with the same flags, and read back with StatInfo's class loader.
        dest.writeParcelable(statInfo, flags);
        dest.writeByte((byte) (needGetUserName ? 1 : 0));
    }
}
