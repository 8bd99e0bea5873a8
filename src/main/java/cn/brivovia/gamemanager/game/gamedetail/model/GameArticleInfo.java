/*
 * Collects a game's video, article and tag lists from separate responses. Each setter reads
 * data.list, parses it and appends to a list that starts empty, so calling a setter twice adds its
 * items twice. isValidte reports whether any list has content, and only the video and article
 * lists go through the parcel.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.article.model.ArticleTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameArticleInfo implements Parcelable {

    /**
     * Holds at most one entry from the official response, followed by every entry from the media
     * response.
     */
    public List<GameVideoInfo> gameVideoInfoList = new ArrayList<GameVideoInfo>();

    public List<GameArticle> gameArticleList = new ArrayList<GameArticle>();

    /**
     * Not parceled, so an instance rebuilt from a parcel keeps this empty initial list.
     */
    public List<ArticleTag> articleTagList = new ArrayList<ArticleTag>();

    public GameArticleInfo() {

    }

    protected GameArticleInfo(Parcel in) {
        // The lists read from the parcel replace the initial empty lists and may be null.
        this.gameVideoInfoList = in.createTypedArrayList(GameVideoInfo.CREATOR);
        this.gameArticleList = in.createTypedArrayList(GameArticle.CREATOR);
    }

    public static final Creator<GameArticleInfo> CREATOR = new Creator<GameArticleInfo>() {
        @Override
        public GameArticleInfo createFromParcel(Parcel source) {
            return new GameArticleInfo(source);
        }

        @Override
        public GameArticleInfo[] newArray(int size) {
            return new GameArticleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.gameVideoInfoList);
        dest.writeTypedList(this.gameArticleList);
    }

    /**
     * Official items are parsed with argument 1 and media items with 2, and only the first
     * official item is kept. For example, three official and two media items give three entries,
     * official first.
     */
    public void setGameVideoInfoByJsonObject(JSONObject officialJsonObj, JSONObject mediaJsonObj) {

        if (officialJsonObj != null && officialJsonObj.optJSONObject("data") != null) {
            JSONArray jsonArray = officialJsonObj.optJSONObject("data").optJSONArray("list");
            List<GameVideoInfo> officialGameVideoInfoList = GameVideoInfo.parse(jsonArray, 1);
            if (officialGameVideoInfoList != null && officialGameVideoInfoList.size() > 0) {
                this.gameVideoInfoList.add(officialGameVideoInfoList.get(0));
            }
        }

        if (mediaJsonObj != null && mediaJsonObj.optJSONObject("data") != null) {
            JSONArray jsonArray = mediaJsonObj.optJSONObject("data").optJSONArray("list");
            List<GameVideoInfo> mediaGameVideoInfoList = GameVideoInfo.parse(jsonArray, 2);
            if (mediaGameVideoInfoList != null && mediaGameVideoInfoList.size() > 0) {
                this.gameVideoInfoList.addAll(mediaGameVideoInfoList);
            }
        }
    }

    public void setGameArticleListByJSONObject(JSONObject gameArticleJsonObject) {

        if (gameArticleJsonObject != null && gameArticleJsonObject.optJSONObject("data") != null) {
            JSONArray jsonArray = gameArticleJsonObject.optJSONObject("data").optJSONArray("list");
            ArrayList<GameArticle> gameArticleArrayList = GameArticle.parse(jsonArray);
            // GameArticle.parse returns null for a missing or empty array, or when nothing parses,
            // and then nothing is added.
            if (gameArticleArrayList != null) {
                this.gameArticleList.addAll(gameArticleArrayList);
            }
        }
    }

    public void setArticleTagListByJSONObject(JSONObject articleTagJsonObject) {
        if (articleTagJsonObject != null && articleTagJsonObject.optJSONObject("data") != null) {
            JSONArray jsonArray = articleTagJsonObject.optJSONObject("data").optJSONArray("list");
            ArrayList<ArticleTag> articleTagArrayList = ArticleTag.parse(jsonArray);
            if (articleTagArrayList != null) {
                this.articleTagList.addAll(articleTagArrayList);
            }
        }
    }

    public boolean isValidte() {
        // The null checks cover lists that the Parcel constructor may have set to null.
        int videoCount = this.gameVideoInfoList != null ? this.gameVideoInfoList.size() : 0;
        int articleCount = this.gameArticleList != null ? this.gameArticleList.size() : 0;
        int articleTagCount = this.articleTagList != null ? this.articleTagList.size() : 0;


        // One non-empty list is enough; for example, no videos, no articles and one tag gives
        // true.
        return videoCount > 0 || articleCount > 0 || articleTagCount > 0;
    }
}
