/*
 * Represents a video part of an evaluation article, with the video address, caption, cover image
 * address and format. Instances come from a server article entry whose data is a JSON string, from
 * a JSON object via parse, or from a Parcel. The Parcel constructor reads imgUrl, url and text in
 * the same order writeToParcel writes them.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEvaluationVideoData extends GameEvaluationBaseData implements Parcelable {
    public static final Creator<GameEvaluationVideoData> CREATOR = new GameEvaluationVideoDataCreator();
    public String format;
    public String imgUrl;
    public String text;
    public String url;

    public GameEvaluationVideoData(GetDetailResponse.ResponseDataArticleList responseDataArticleList) {
        this.type = responseDataArticleList.type;
        // Invalid JSON is swallowed, so type is kept and the string fields stay null. Missing keys
        // instead give empty strings from optString.
        try {
            JSONObject jsonObject = new JSONObject(responseDataArticleList.data);
            this.url = jsonObject.optString("url");
            this.text = jsonObject.optString("text");
            this.imgUrl = jsonObject.optString("imgUrl");
            this.format = jsonObject.optString("format");
        } catch (JSONException unused) {
        }
    }

    /**
     * Returns null for null input. text starts as the top-level descr and is replaced by the
     * nested data object's descr when that object exists; format is not read here. Example:
     * {type:video, descr:A} with no data gives text A and a null url.
     */
    public static GameEvaluationVideoData parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            GameEvaluationVideoData gameEvaluationVideoData = new GameEvaluationVideoData();
            gameEvaluationVideoData.type = jsonObject.optString("type");
            gameEvaluationVideoData.text = jsonObject.optString("descr");
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                gameEvaluationVideoData.url = dataObject.optString("url");
                gameEvaluationVideoData.text = dataObject.optString("descr");
                gameEvaluationVideoData.imgUrl = dataObject.optString("imgUrl");
            }
            return gameEvaluationVideoData;
        }
        return null;
    }

    public GameEvaluationVideoData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes after the base type, in the order imgUrl, url, text, which the Parcel constructor
        // reads back.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.imgUrl);
        parcel.writeString(this.url);
        parcel.writeString(this.text);
    }

    protected GameEvaluationVideoData(Parcel parcel) {
        super(parcel);
        this.imgUrl = parcel.readString();
        this.url = parcel.readString();
        this.text = parcel.readString();
    }
}
