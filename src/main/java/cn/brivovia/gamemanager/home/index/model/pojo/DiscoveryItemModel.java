/*
 * Carries one discovery grid entry between components as a Parcelable, with a getter and setter
 * per field. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, because a parcel holds no field names and is read back purely by position.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the Me tab's discovery grid: its name, code, target url and stat id, and whether
 * (loginFlag 1) it needs a login first, with the word the login prompt shows.
 */
public class DiscoveryItemModel implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<DiscoveryItemModel> CREATOR = new DiscoveryItemModelCreator();

    private String name;
    private String code;
    private String url;
    private String stat;
    /**
     * Stays 0 until set; 1 is the value that marks an entry as needing a login first.
     */
    private int loginFlag;
    private String loginWord;

    public DiscoveryItemModel() {
    }

    /**
     * Reads name, code, url, stat, loginFlag and loginWord in exactly the order writeToParcel
     * writes them. If a field is added in one place only, every later value shifts: loginWord
     * would be read from the next field's slot.
     */
    DiscoveryItemModel(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.url = in.readString();
        this.stat = in.readString();
        this.loginFlag = in.readInt();
        this.loginWord = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getLoginWord() {
        return loginWord;
    }

    public void setLoginWord(String loginWord) {
        this.loginWord = loginWord;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.url);
        dest.writeString(this.stat);
        dest.writeInt(this.loginFlag);
        dest.writeString(this.loginWord);
    }
}
