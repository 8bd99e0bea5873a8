/*
 * Tracks a list of video articles and a current index into it, and resolves the current article,
 * that article's first video, and that video's current fragment URL.
 */
package cn.brivovia.gamemanager.video.playlist;

import cn.brivovia.gamemanager.video.parcel.ArticleVideoInfo;
import cn.brivovia.gamemanager.video.parcel.VideoInfo;

import java.util.ArrayList;

public final class Playlist {
    public int index = 0;
    public ArrayList<ArticleVideoInfo> articles = new ArrayList<>();

    public VideoInfo getCurrentVideo() {
        // An index at or past the end yields null instead of an exception.
        if (index < articles.size()) {
            ArticleVideoInfo article = articles.get(index);
            VideoInfo[] videos = article.getVideoList();
            if (videos != null && videos.length > 0) {
                // Only the first entry of the video list is used, whatever resolutions are listed.
                return videos[0];
            }
        }
        return null;
    }

    public final ArticleVideoInfo getCurrentArticle() {
        if (index < articles.size()) {
            return articles.get(index);
        }
        return null;
    }

    public final String getCurrentUrl() {
        VideoInfo video = getCurrentVideo();
        if (video != null) {
            // Uses the fragment at the video's cursor, so the video must have fragments.
            return video.fragments[video.getCurFragmentIndex()].url;
        }
        return null;
    }
}
