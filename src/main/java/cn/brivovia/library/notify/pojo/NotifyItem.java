/*
 * Describes one notification to display and moves it as fastjson JSON or through an Android
 * Parcel. Besides its text and action fields, it carries placement, type, a time window, a stat
 * string and extra key/value pairs. Static helpers parse single items or lists, serialize lists,
 * and remove matching items from a list using equals, which compares only id and type.
 * NotifyItemCreator rebuilds instances through the Parcel constructor, so writeToParcel and that
 * constructor must keep the same order.
 */
package cn.brivovia.library.notify.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.library.stat.log.StatLog;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotifyItem implements Parcelable {

    /**
     * Common is 1, gift is 1 shifted left once, which gives 2, and big event is the literal 3.
     */
    public static final int NOTIFY_TYPE_COMMON = 0x01; // 普通通知
    public static final int NOTIFY_TYPE_GIFT = NOTIFY_TYPE_COMMON << 1; // 礼包通知
    public static final int NOTIFY_TYPE_BIG_EVEVNT = 3; // 大型事件通知

    public static final int POS_TOP = 0; // 顶部显示
    public static final int POS_BOTTOM = 1; // 底部显示

    public long id;
    public String title; // 标题
    public String summary; // 摘要
    public String iconUrl; // 图标地址
    public String actionUrl; // 点击通知动作URL
    public String actionText; // 按钮文字
    public String bgActionUrl; // 点击通知动作URL（后台拉包动作）
    public int gameId; // 游戏ID

    public int position;
    public int type;
    public String startTime;
    public String endTime;
    public int displayDuration;

    public String stat;
    public Map<String, String> ext;

    /**
     * Returns null for null or empty input and for any fastjson parse failure.
     */
    public static NotifyItem parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            return JSON.parseObject(jsonString, NotifyItem.class);

        } catch (Exception ignore) {
        }

        return null;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * 通过 Json 数组形式的 String，构造 NotifyItem 集合
     *
     * @param jsonArrayString Json 数组形式的 String
     * @return NotifyItem 集合
     */
    public static List<NotifyItem> parseArray(String jsonArrayString) {
        // Stays null when the input is empty or parsing fails, so callers get null rather than an
        // empty list.
        List<NotifyItem> items = null;
        if (!TextUtils.isEmpty(jsonArrayString)) {
            try {
                items = JSON.parseArray(jsonArrayString, NotifyItem.class);

            } catch (Exception ignore) {
            }
        }
        return items;
    }

    /**
     * Returns null only for a null list; an empty list serializes to "[]".
     */
    public static String toArrayString(List<NotifyItem> items) {
        if (items != null) {
            return JSON.toJSONString(items);
        }
        return null;
    }

    /**
     * removeItem uses this to find matches. Items match when they are the same object or share
     * both id and type, so an item with the same id but a different type stays in the list. Title,
     * URLs and the other fields are not compared.
     */
    public boolean equals(NotifyItem item) {
        if (item == null) {
            return false;
        }

        return (this == item) || ((this.id == item.id) && (this.type == item.type));
    }

    /**
     * Removes, in place, every element of itemList that matches notifyItem, going through the
     * iterator. Null or empty arguments do nothing. Any exception, such as one from a list that
     * does not support removal, is rethrown only when StatLog.isDebug() is true.
     */
    public static void removeItem(List<NotifyItem> itemList, NotifyItem notifyItem) {
        try {
            if (notifyItem != null && itemList != null && itemList.size() > 0) {
                Iterator<NotifyItem> it = itemList.iterator();
                while (it.hasNext()) {
                    NotifyItem temp = it.next();
                    if (notifyItem.equals(temp)) {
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

    public NotifyItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.iconUrl);
        dest.writeString(this.actionUrl);
        dest.writeString(this.actionText);
        dest.writeString(this.bgActionUrl);
        dest.writeInt(this.gameId);

        dest.writeInt(this.position);
        dest.writeInt(this.type);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.displayDuration);

        dest.writeString(this.stat);
        // ext is written as a count followed by key/value pairs. A null map is written as count 0
        // and reads back as an empty HashMap.
        dest.writeInt(ext != null ? ext.size() : 0);
        if (ext != null) {
            for (Map.Entry<String, String> entry : ext.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    protected NotifyItem(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.summary = in.readString();
        this.iconUrl = in.readString();
        this.actionUrl = in.readString();
        this.actionText = in.readString();
        this.bgActionUrl = in.readString();
        this.gameId = in.readInt();

        this.position = in.readInt();
        this.type = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.displayDuration = in.readInt();

        this.stat = in.readString();
        // Reads exactly as many key/value pairs as writeToParcel counted. After this constructor,
        // ext is never null.
        int size = in.readInt();
        this.ext = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.ext.put(key, value);
        }
    }

    public static final Creator<NotifyItem> CREATOR = new NotifyItemCreator();
}
