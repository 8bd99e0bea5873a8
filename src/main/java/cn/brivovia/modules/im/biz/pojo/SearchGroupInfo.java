/*
 * Parcelable model of a group search result, built from JSON by fromJson or fromJsonArray, exposed
 * through getters and setters, and carried across a Parcel. Distance uses -1 as its not-set value,
 * both in the no-arg constructor and as the JSON fallback, so a missing distance stays
 * distinguishable from 0. writeToParcel and the Parcel constructor must list fields in the same
 * order.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchGroupInfo implements Parcelable {

    private int id;
    private String name;
    private String avatar;
    private int totalMember;
    private int memberLimit;
    private double lng;
    private double lat;
    private int distance;
    private int gameId;
    private String gameName;
    private String summary;
    private int joinPermission;
    private boolean isJoined;
    private int subType;
    private int type;

    public static final Creator<SearchGroupInfo> CREATOR = new SearchGroupInfoCreator();

    /**
     * Marker for an unknown distance, set by the no-arg constructor and equal to the literal -1
     * that fromJson uses as its default.
     */
    public static final int DEFAULT_DISTANCE_METER = -1;

    /**
     * Starts distance at -1 so a hand-built object reports no distance until setDistance runs.
     */
    public SearchGroupInfo() {
        this.distance = DEFAULT_DISTANCE_METER;
    }

    /**
     * Package-private for SearchGroupInfoCreator; ints, doubles and strings are read back in the
     * sequence writeToParcel wrote them, so any reordering corrupts every following field.
     */
    SearchGroupInfo(Parcel in) {
        distance = DEFAULT_DISTANCE_METER;
        id = in.readInt();
        name = in.readString();
        avatar = in.readString();
        totalMember = in.readInt();
        memberLimit = in.readInt();
        lng = in.readDouble();
        lat = in.readDouble();
        distance = in.readInt();
        gameId = in.readInt();
        gameName = in.readString();
        summary = in.readString();
        // same order as writeToParcel
        joinPermission = in.readInt();
        isJoined = (in.readInt() == 1);
        subType = in.readInt();
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

    public int getJoinPermission() {
        return joinPermission;
    }

    public void setJoinPermission(int joinPermission) {
        this.joinPermission = joinPermission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(totalMember);
        dest.writeInt(memberLimit);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeInt(distance);
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(summary);
        dest.writeInt(joinPermission);
        // Joined is written as int 1 or 0 and restored as true only when the read value equals 1.
        dest.writeInt(isJoined ? 1 : 0);
        dest.writeInt(subType);
        dest.writeInt(type);
    }


    /**
     * A null array gives Collections.emptyList(), which is immutable, so callers must copy it
     * before adding; otherwise the result holds one entry per array element, in array order.
     */
    public static List<SearchGroupInfo> fromJsonArray(JSONArray array) {
        if (array == null) {
            return Collections.emptyList();
        }

        List<SearchGroupInfo> groups = new ArrayList<>();

        // Each element must be a JSON object, because a non-object slot makes optJSONObject return
        // null and fromJson then reads from that null.
        for (int i = 0; i < array.length(); i++) {
            groups.add(SearchGroupInfo.fromJson(array.optJSONObject(i)));
        }
        return groups;
    }

    /**
     * Example: an object holding only name A and id 7 yields id 7, name A, distance -1, lat and
     * lng NaN, counts 0, empty gameName and summary, and joined false.
     */
    public static SearchGroupInfo fromJson(JSONObject obj) {
        SearchGroupInfo group = new SearchGroupInfo();
        group.setName(obj.optString("name"));
        //id
        group.setId(obj.optInt("id"));
        group.setGameName(obj.optString("gameName"));
        //距离
        group.setDistance(obj.optInt("distance", -1));
        //游戏id
        group.setGameId(obj.optInt("gameId"));
        // optDouble returns NaN for an absent or non-numeric key, so lat and lng are NaN rather
        // than 0 when missing.
        group.setLat(obj.optDouble("lat"));
        group.setLng(obj.optDouble("lng"));
        //logo头像
        group.setAvatar(obj.optString("avatar"));
        //成员数
        group.setTotalMember(obj.optInt("totalMember"));
        //组人数限制
        group.setMemberLimit(obj.optInt("memberLimit"));
        //简介
        group.setSummary(obj.optString("summary"));
        // The JSON key is joined while the getter is isJoined; a missing key leaves it false.
        group.setJoined(obj.optBoolean("joined"));
        group.setJoinPermission(obj.optInt("joinPermission"));
        group.setSubType(obj.optInt("subType"));
        group.setType(obj.optInt("type"));


        return group;
    }
}
