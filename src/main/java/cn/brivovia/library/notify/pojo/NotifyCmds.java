/*
 * Holds a list of NotifyCmd entries plus the interval until the next pull, parsed from and written
 * to JSON with fastjson or passed through a Parcel. reorder sorts the list by execution time, and
 * removeCmd drops the entries that NotifyCmd.equals matches.
 */
package cn.brivovia.library.notify.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.library.stat.log.StatLog;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 数组形式的指令集
 */
public class NotifyCmds implements Parcelable {
    public List<NotifyCmd> cmds;
    public int next; // 下次拉取通知命令的间隔

    public NotifyCmds() {
        cmds = new ArrayList<>();
    }

    /**
     * Returns null both for a null or empty string and for any parse failure, so callers cannot
     * tell malformed JSON apart from no input.
     */
    public static NotifyCmds parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            return JSON.parseObject(jsonString, NotifyCmds.class);

        } catch (Exception ignore) {
        }

        return null;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * Sorts cmds in place, earliest execTimeStamp first. Collections.sort is stable, so commands
     * with equal timestamps keep their relative order.
     */
    public void reorder() {
        NotifyCmdTimeComparator comparator = new NotifyCmdTimeComparator(this);
        Collections.sort(this.cmds, comparator);
    }

    /**
     * Removes every entry that matches the argument, using the iterator so the list can be changed
     * during the loop. Null or empty input does nothing. Exceptions are swallowed unless
     * StatLog.isDebug() is true, in which case they are rethrown.
     */
    public void removeCmd(NotifyCmd notifyCmd) {
        try {
            if (notifyCmd != null && this.cmds != null && this.cmds.size() > 0) {
                Iterator<NotifyCmd> it = this.cmds.iterator();
                while (it.hasNext()) {
                    NotifyCmd temp = it.next();
                    if (notifyCmd.equals(temp)) {
                        it.remove();
                    }
                }
            }
        } catch (Exception ignore) {
            if (StatLog.isDebug()) {
                throw ignore;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads next first and the typed list second, so this write order
        // must not change.
        dest.writeInt(this.next);
        dest.writeTypedList(this.cmds);
    }

    protected NotifyCmds(Parcel in) {
        this.next = in.readInt();
        this.cmds = in.createTypedArrayList(NotifyCmd.CREATOR);
    }

    public static final Creator<NotifyCmds> CREATOR = new NotifyCmdsCreator();
}
