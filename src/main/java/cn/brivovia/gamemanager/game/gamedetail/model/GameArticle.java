/*
 * Article model: parse(JSONObject) copies the scalar fields with opt defaults and hands medias to
 * Media.parse. parse(JSONArray) builds a list and drops unusable entries. The Parcelable code
 * moves ten fields in a fixed order that the Parcel constructor mirrors.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameArticle implements Parcelable {

    public int id;

    public String title;

    public String summary;

    public String dtPath;

    public String catename;

    public String createTime;

    public String modifyTime;

    public String publicTime;

    public int cateId;

    public ArrayList<Media> medias;

    public static final Creator<GameArticle> CREATOR = new Creator<GameArticle>() {
        @Override
        public GameArticle createFromParcel(Parcel source) {
            return new GameArticle(source);
        }

        @Override
        public GameArticle[] newArray(int size) {
            return new GameArticle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.dtPath);
        dest.writeString(this.catename);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
        dest.writeString(this.publicTime);
        dest.writeInt(this.cateId);
        // A null medias list is written as a null marker, and createTypedArrayList reads it back
        // as null.
        dest.writeTypedList(this.medias);
    }

    public GameArticle() {
    }

    protected GameArticle(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.summary = in.readString();
        this.dtPath = in.readString();
        this.catename = in.readString();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.publicTime = in.readString();
        this.cateId = in.readInt();
        this.medias = in.createTypedArrayList(Media.CREATOR);
    }

    public static GameArticle parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        GameArticle entity = new GameArticle();
        // Missing numeric fields become 0.
        entity.id = jsonObject.optInt("id");
        entity.title = jsonObject.optString("title");
        entity.summary = jsonObject.optString("summary");
        entity.dtPath = jsonObject.optString("dtPath");
        entity.catename = jsonObject.optString("catename");
        entity.createTime = jsonObject.optString("createTime");
        entity.modifyTime = jsonObject.optString("modifyTime");
        entity.publicTime = jsonObject.optString("publicTime");
        entity.cateId = jsonObject.optInt("cateId");
        // medias gets whatever Media.parse returns, including when the "medias" array is missing.
        entity.medias = Media.parse(jsonObject.optJSONArray("medias"));
        return entity;
    }

    public static ArrayList<GameArticle> parse(JSONArray jsonArray) {
        // A null or empty array gives null rather than an empty list.
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        ArrayList<GameArticle> list = new ArrayList<GameArticle>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            // optJSONObject gives null for non-objects and parse(null) returns null, so they are
            // skipped; for example, [1, "x"] ends with an empty list and returns null.
            GameArticle entity = parse(jsonArray.optJSONObject(i));
            if (entity != null) {
                list.add(entity);
            }
        }
        return list.size() > 0 ? list : null;
    }
}
