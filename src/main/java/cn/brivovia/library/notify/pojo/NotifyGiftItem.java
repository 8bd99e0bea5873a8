/*
 * Holds one game's gift-notification state and converts it to and from fastjson JSON, an org.json
 * JSONObject and an Android Parcel. The static helpers parse single objects and lists, and they
 * return null instead of throwing when input is empty or malformed. NotifyGiftItemCreator rebuilds
 * instances through the Parcel constructor, so the write and read orders must match.
 */
package cn.brivovia.library.notify.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.json.JSONObject;

public class NotifyGiftItem implements Parcelable {
    public int gameId;
    public int unlikeCount;
    public long lastOpenTime;
    public long lastSceneId;

    /**
     * Returns null for null or empty input and for any fastjson parse failure.
     */
    public static NotifyGiftItem parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            return JSON.parseObject(jsonString, NotifyGiftItem.class);

        } catch (Exception ignore) {
        }

        return null;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * 通过 Json 数组形式的 String，构造 NotifyGiftItem 集合
     *
     * @param jsonArrayString Json 数组形式的 String
     * @return NotifyGiftItem 集合
     */
    public static List<NotifyGiftItem> parseArray(String jsonArrayString) {
        // Stays null when the input is empty or parsing fails, so callers get null rather than an
        // empty list.
        List<NotifyGiftItem> items = null;
        if (!TextUtils.isEmpty(jsonArrayString)) {
            try {
                items = JSON.parseArray(jsonArrayString, NotifyGiftItem.class);

            } catch (Exception ignore) {
            }
        }
        return items;
    }

    /**
     * Returns null only when the list itself is null; an empty list serializes to "[]".
     */
    public static String toArrayString(List<NotifyGiftItem> items) {
        if (items != null) {
            return JSON.toJSONString(items);
        }
        return null;
    }

    /**
     * Unlike parseArray, this rejects only null, so an empty string still reaches the parser. The
     * result is an untyped fastjson JSONArray, or null on failure.
     */
    public static JSONArray toJsonArray(String jsonArrayString) {
        if (jsonArrayString != null) {
            try {
                return JSON.parseArray(jsonArrayString);

            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /**
     * Builds an org.json object, not a fastjson one, that holds the same four fields under their
     * field names. A failed put is ignored and the partly filled object is returned.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("gameId", gameId);
            json.put("unlikeCount", unlikeCount);
            json.put("lastOpenTime", lastOpenTime);
            json.put("lastSceneId", lastSceneId);
        } catch (Exception ignore) {
        }
        return json;
    }

    public NotifyGiftItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, two ints followed by two longs, must match the reads in the Parcel
        // constructor.
        dest.writeInt(this.gameId);
        dest.writeInt(this.unlikeCount);
        dest.writeLong(this.lastOpenTime);
        dest.writeLong(this.lastSceneId);
    }

    protected NotifyGiftItem(Parcel in) {
        this.gameId = in.readInt();
        this.unlikeCount = in.readInt();
        this.lastOpenTime = in.readLong();
        this.lastSceneId = in.readLong();
    }

    public static final Creator<NotifyGiftItem> CREATOR = new NotifyGiftItemCreator();
}
