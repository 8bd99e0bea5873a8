/*
 * Carries one notification command with its delay, extra key/value pairs and execution timestamp,
 * and moves it either as fastjson JSON or through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, because NotifyCmdCreator rebuilds instances through
 * that constructor.
 */
package cn.brivovia.library.notify.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class NotifyCmd implements Parcelable {
    public String cmd; // 命令
    public int execDelay; // 指定命令的执行延时
    public Map<String, String> ext; // 命令扩展
    public long execTimeStamp; // 命令执行的时间戳

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * NotifyCmds.removeCmd uses this to decide which entries to drop. Two commands match when they
     * are the same object, or when they have the same execDelay and an equal non-null cmd. ext and
     * execTimeStamp are not compared.
     */
    public boolean equals(NotifyCmd cmd) {
        if (cmd == null) {
            return false;
        }
        return (this == cmd) || execDelay == cmd.execDelay
                && this.cmd != null && this.cmd.equals(cmd.cmd);
    }

    public NotifyCmd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        dest.writeInt(this.execDelay);
        // The map is written as a count followed by key/value string pairs. A null map is written
        // as count 0, so it reads back as an empty HashMap rather than null.
        dest.writeInt(ext != null ? ext.size() : 0);
        if (ext != null) {
            for (Map.Entry<String, String> entry : ext.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeLong(this.execTimeStamp);
    }

    protected NotifyCmd(Parcel in) {
        this.cmd = in.readString();
        this.execDelay = in.readInt();
        int size = in.readInt();
        this.ext = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.ext.put(key, value);
        }
        this.execTimeStamp = in.readLong();
    }

    public static final Creator<NotifyCmd> CREATOR = new NotifyCmdCreator();

}
