/*
 * A plain field holder; the nested Video, User, Topic and Board classes mirror the nested JSON
 * objects. Parceling writes the whole object as one JSON string and CREATOR parses it back, so a
 * field survives a bundle only if fastjson can serialise and rebuild it.
 */
package cn.brivovia.gamemanager.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.model.content.video.VideoResource;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * One piece of content (a moment video) as the content API sends it: its id, video, author, topics,
 * forum and game. It travels in bundles as its JSON text.
 */
public class ContentDetail implements Parcelable {

    public String contentId;

    public String title;

    public Video video;

    public User user;

    public List<Topic> topicList;

    public Board board;

    public long gameId;

    public long getGameId() {
        return gameId;
    }

    /** The video of the content, in one or more resolutions. */
    public static class Video {
        public String cover;

        public List<VideoResource> resources;

        /** The first resource that has a URL, or null. */
        public VideoResource getSuitableVideoResource() {
            // List order decides: the first entry with a non-empty URL wins, so for [a, b, c]
            // where only a lacks a URL, b is returned; a null or empty list gives null.
            if (resources != null) {
                for (VideoResource resource : resources) {
                    if (resource != null && resource.videoUrl != null && !resource.videoUrl.isEmpty()) {
                        return resource;
                    }
                }
            }
            return null;
        }
    }

    public static class User {
        public long ucid;

        public String nickName;
    }

    /**
     * A nested class of its own, separate from the Topic class in the usercenter pojo package.
     */
    public static class Topic {
        public long topicId;
    }

    public static class Board {
        public long boardId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later must be one that JSON.toJSONString and JSON.parseObject can both
        // handle, or it is lost in the round trip.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<ContentDetail> CREATOR = new Creator<ContentDetail>() {
        @Override
        public ContentDetail createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), ContentDetail.class);
        }

        @Override
        public ContentDetail[] newArray(int size) {
            return new ContentDetail[size];
        }
    };
}
