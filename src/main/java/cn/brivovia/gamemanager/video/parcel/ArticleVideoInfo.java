/*
 * Builds a video article record from a JSON string and carries it between Android components as a
 * Parcelable. The JSON constructor fills the scalar strings first, then the resolution, language,
 * poster and video arrays, and each video in turn gets its fragments and headers. The getters
 * return the stored fields and arrays themselves. writeToParcel and the Parcel constructor must
 * handle fields in the same order, and the nested arrays depend on each element type's CREATOR for
 * the round trip.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleVideoInfo implements Parcelable {

    /**
     * Parcel readers look up this field; it hands off to ArticleVideoInfoCreator, which calls the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<ArticleVideoInfo> CREATOR = new ArticleVideoInfoCreator();

    private String mSource;
    private String mPageUrl;
    private String mTitle;
    /**
     * This and the three arrays below stay null when the JSON key is missing, is not an array, or
     * holds an empty array, so callers must check for null rather than test length.
     */
    private String[] mResolutionList;
    private VideoInfo[] mVideoList;
    private LangInfo[] mLangList;
    private PosterInfo[] mPosterList;
    private String mApolloUA;
    private String mApolloSetting;

    /**
     * Throws JSONException when the text is not a JSON object; missing string keys become empty
     * strings through optString, and missing numbers become 0 through optInt and optLong.
     */
    public ArticleVideoInfo(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        mSource = jsonObject.optString("source");
        mPageUrl = jsonObject.optString("pageUrl");
        mTitle = jsonObject.optString("title");
        mApolloUA = jsonObject.optString("apolloUA");
        mApolloSetting = jsonObject.optString("apolloSetting");

        JSONArray jsonArray = jsonObject.optJSONArray("resolutionList");
        if (jsonArray != null) {
            int lLength = jsonArray.length();
            // An empty array is skipped, so the field keeps null instead of a zero-length array.
            if (lLength > 0) {
                mResolutionList = new String[lLength];
                for (int i = 0; i < lLength; i++) {
                    mResolutionList[i] = jsonArray.optString(i);
                }
            }
        }


        jsonArray = jsonObject.optJSONArray("langList");
        if (jsonArray != null) {
            int lLength = jsonArray.length();
            if (lLength > 0) {
                mLangList = new LangInfo[lLength];
                for (int i = 0; i < lLength; i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    LangInfo li = new LangInfo();
                    li.name = jo.optString("name");
                    li.code = jo.optString("code");

                    mLangList[i] = li;
                }
            }
        }

        jsonArray = jsonObject.optJSONArray("posterList");
        if (jsonArray != null) {
            int lLength = jsonArray.length();
            if (lLength > 0) {
                mPosterList = new PosterInfo[lLength];
                for (int i = 0; i < lLength; i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    PosterInfo pi = new PosterInfo();
                    // Width and height are read with optInt and widened into the long fields of
                    // PosterInfo.
                    pi.width = jo.optInt("width");
                    pi.height = jo.optInt("height");
                    pi.url = jo.optString("url");

                    mPosterList[i] = pi;
                }
            }
        }

        jsonArray = jsonObject.optJSONArray("videoList");
        if (jsonArray != null) {
            int lLength = jsonArray.length();
            if (lLength > 0) {
                mVideoList = new VideoInfo[lLength];

                for (int i = 0; i < lLength; i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.format = jo.optString("format");
                    videoInfo.resolution = jo.optString("resolution");
                    videoInfo.duration = jo.optLong("duration");

                    // Fragments come from the key "fragment" (singular); with no such array, or an
                    // empty one, fragments stays null.
                    JSONArray fragArray = jo.optJSONArray("fragment");
                    if (fragArray != null && fragArray.length() > 0) {
                        int length = fragArray.length();
                        videoInfo.fragments = new Fragment[length];
                        for (int j = 0; j < length; j++) {
                            Fragment fr = new Fragment();
                            fr.duration = fragArray.optJSONObject(j).optLong("duration");
                            fr.url = fragArray.optJSONObject(j).optString("url");
                            videoInfo.fragments[j] = fr;
                        }
                    }

                    JSONArray headerArray = jo.optJSONArray("headers");
                    if (headerArray != null && headerArray.length() > 0) {
                        int length = headerArray.length();
                        videoInfo.headers = new Header[length];
                        for (int k = 0; k < length; k++) {
                            Header header = new Header();
                            header.key = headerArray.optJSONObject(k).optString("key");
                            header.value = headerArray.optJSONObject(k).optString("value");
                            videoInfo.headers[k] = header;
                        }
                    }

                    mVideoList[i] = videoInfo;
                }
            }
        }
    }

    public String getSource() {
        return mSource;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public String[] getResolutionList() {
        return mResolutionList;
    }

    public VideoInfo[] getVideoList() {
        return mVideoList;
    }

    public LangInfo[] getLangList() {
        return mLangList;
    }

    public PosterInfo[] getPosterList() {
        return mPosterList;
    }

    public String getApolloUA() {
        return mApolloUA;
    }

    public String getApolloSetting() {
        return mApolloSetting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: it must match the Parcel constructor read for read,
        // or later fields are read from the wrong positions.
        dest.writeString(this.mSource);
        dest.writeString(this.mPageUrl);
        dest.writeString(this.mTitle);
        dest.writeStringArray(this.mResolutionList);
        // A null array is written as length -1, so createTypedArray gives null back on the other
        // side; the flags argument is not passed down to the elements.
        dest.writeTypedArray(mVideoList, 0);
        dest.writeTypedArray(mLangList, 0);
        dest.writeTypedArray(mPosterList, 0);
        dest.writeString(this.mApolloUA);
        dest.writeString(this.mApolloSetting);
    }

    /**
     * Protected so that recreation goes through CREATOR; reads fields in exactly the order
     * writeToParcel writes them.
     */
    protected ArticleVideoInfo(Parcel in) {
        this.mSource = in.readString();
        this.mPageUrl = in.readString();
        this.mTitle = in.readString();
        this.mResolutionList = in.createStringArray();
        this.mVideoList = in.createTypedArray(VideoInfo.CREATOR);
        this.mLangList = in.createTypedArray(LangInfo.CREATOR);
        this.mPosterList = in.createTypedArray(PosterInfo.CREATOR);
        this.mApolloUA = in.readString();
        this.mApolloSetting = in.readString();
    }
}
