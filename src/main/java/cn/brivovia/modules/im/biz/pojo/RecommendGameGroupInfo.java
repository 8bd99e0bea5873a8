/*
 * Parcelable model of a group entry, parsed from the list array of a JSON object and written to or
 * read from a Parcel. paraseRecommendGameGroupInfoList walks the array and hands each element to
 * the private per-item parser, while writeToParcel and the Parcel constructor mirror each other
 * field for field. Member counts and limits are kept as strings exactly as the JSON opt getters
 * return them.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendGameGroupInfo implements Parcelable{

    public int id;
    public String name;
    public String avatar;
    public String totalMember;//小组成员数
    public String ownerName;//小组管理者
    public String memberLimit;//小组人数限
    public String summary;//简介
    public int joinPermission;//加入权限
    public boolean joined;//是否已经加入
    public int subType;//小组类型
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(totalMember);
        dest.writeString(ownerName);
        dest.writeString(memberLimit);
        dest.writeString(summary);
        dest.writeInt(joinPermission);
        // The boolean goes out as int 1 or 0, and the Parcel constructor restores true only for
        // exactly 1.
        dest.writeInt(joined ? 1 : 0);
        dest.writeInt(subType);
        dest.writeInt(type);
    }

    public static final Creator<RecommendGameGroupInfo> CREATOR = new RecommendGameGroupInfoCreator();

    public RecommendGameGroupInfo() {
        super();
    }

    /**
     * Package-private so RecommendGameGroupInfoCreator in the same package can call it; reads must
     * follow writeToParcel's order.
     */
    RecommendGameGroupInfo(Parcel in){
        id = in.readInt();
        name = in.readString();
        avatar = in.readString();
        totalMember = in.readString();
        ownerName = in.readString();
        memberLimit = in.readString();
        summary = in.readString();
        joinPermission = in.readInt();
        joined = (in.readInt() == 1);
        subType = in.readInt();
        type = in.readInt();
    }

    private static RecommendGameGroupInfo paraseRecommendGameGroupInfo(JSONObject json) {
        RecommendGameGroupInfo item = new RecommendGameGroupInfo();
        item.id = json.optInt("id");
        item.name = json.optString("name");
        item.avatar = json.optString("avatar");
        item.totalMember = json.optString("totalMember");
        item.ownerName = json.optString("ownerName");
        item.memberLimit = json.optString("memberLimit");
        item.summary = json.optString("summary");
        item.joinPermission = json.optInt("joinPermission");
        item.joined = json.optBoolean("joined");
        item.subType = json.optInt("subType");
        item.type = json.optInt("type");
        return item;
    }

    /**
     * Returns null, not an empty list, when the list key is absent or not an array, while an empty
     * array gives an empty list. Each element must be a JSON object, since the per-item parser
     * dereferences what optJSONObject returns.
     */
    public static ArrayList<RecommendGameGroupInfo> paraseRecommendGameGroupInfoList(JSONObject json) {
        ArrayList<RecommendGameGroupInfo> attendStartupList = new ArrayList<>();
        JSONArray recommendGameGroupInfoList = json.optJSONArray("list");
        if (recommendGameGroupInfoList == null) {
            return null;
        } else {
            for (int i = 0; i < recommendGameGroupInfoList.length(); i++) {
                attendStartupList
                        .add(paraseRecommendGameGroupInfo(recommendGameGroupInfoList
                                .optJSONObject(i)));
            }
        }
        return attendStartupList;
    }

}
