/*
 * Models one guild notice and converts a JSON array of notice objects into a list of them. parse
 * walks the array, buildNoticeList maps each object's "id", "content" and "modifyTime" fields, and
 * the Parcel constructor reads the fields back in the order writeToParcel writes them.
 */
package cn.brivovia.modules.guild.model.management.notice.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeListInfo implements Parcelable {

    /** 公告ID */
    public long noticeId;
    /** 公告内容 */
    public String content;
    /** 最后一次修改时间*/
    public long noticeTime;
    
    public static final Parcelable.Creator<NoticeListInfo> CREATOR = new NoticeListInfoCreator();
    
    /**
     * Returns null, not an empty list, when the array is null or has no elements; otherwise
     * elements that are not JSON objects are skipped, so an array of three elements with one
     * string among them gives a two-item list.
     */
    public static ArrayList<NoticeListInfo> parse(JSONArray jsonArray) {
        ArrayList<NoticeListInfo> list = null;
        int len = jsonArray != null ? jsonArray.length() : 0;
        if (len != 0) {
            list = new ArrayList<NoticeListInfo>();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                NoticeListInfo item = buildNoticeList(jsonObj);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private static NoticeListInfo buildNoticeList(JSONObject jsonObj) {
        NoticeListInfo info = null;
        if (jsonObj != null) {
            info = new NoticeListInfo();
            // A missing "id" or "modifyTime" becomes 0 through optLong.
            info.noticeId = jsonObj.optLong("id");
            info.content = jsonObj.optString("content");
            info.noticeTime = jsonObj.optLong("modifyTime");
        }
        return info;
    }
    
    public NoticeListInfo(){
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.noticeId);
        dest.writeString(this.content);
        dest.writeLong(noticeTime);
    }
    
    /**
     * Field order must match writeToParcel: noticeId, content, noticeTime.
     */
    NoticeListInfo(Parcel in){
        this.noticeId = in.readLong();
        this.content = in.readString();
        this.noticeTime = in.readLong();
        
    }
}
