/*
 * Represents an image part of an evaluation article, with its address, caption, size and
 * dimensions. It is built from a server article entry whose data field is a JSON string, from a
 * JSON object via parse, or from a Parcel through the creator. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEvaluationPicData extends GameEvaluationBaseData implements Parcelable {
    public static final Creator<GameEvaluationPicData> CREATOR = new GameEvaluationPicDataCreator();
    public int height;
    public int size;
    public String text;
    public String url;
    public int width;

    public GameEvaluationPicData(GetDetailResponse.ResponseDataArticleList responseDataArticleList) {
        this.type = responseDataArticleList.type;
        // If data is not valid JSON the exception is swallowed, so type is still set but url and
        // text stay null and the numbers stay 0.
        try {
            JSONObject jsonObject = new JSONObject(responseDataArticleList.data);
            this.url = jsonObject.optString("url");
            this.text = jsonObject.optString("text");
            // optInt gives 0 for a missing or non-numeric key, and optString gives an empty string
            // for a missing key.
            this.size = jsonObject.optInt("size");
            this.width = jsonObject.optInt("width");
            this.height = jsonObject.optInt("height");
        } catch (JSONException unused) {
        }
    }

    /**
     * Returns null for null input. The caption is first taken from the top-level descr. When a
     * nested data object exists, its descr replaces it, along with url, size and dimensions.
     * Example: {type:pic, descr:A, data:{url:u}} gives url u and an empty text.
     */
    public static GameEvaluationPicData parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            GameEvaluationPicData gameEvaluationPicData = new GameEvaluationPicData();
            gameEvaluationPicData.type = jsonObject.optString("type");
            gameEvaluationPicData.text = jsonObject.optString("descr");
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                gameEvaluationPicData.url = dataObject.optString("url");
                gameEvaluationPicData.text = dataObject.optString("descr");
                gameEvaluationPicData.size = dataObject.optInt("size");
                gameEvaluationPicData.width = dataObject.optInt("width");
                gameEvaluationPicData.height = dataObject.optInt("height");
            }
            return gameEvaluationPicData;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The base class writes type first, then the five fields follow in the order the Parcel
        // constructor reads them.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.url);
        parcel.writeString(this.text);
        parcel.writeInt(this.size);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public GameEvaluationPicData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, after the base has read type, so a change
     * to one side must be made on the other as well.
     */
    protected GameEvaluationPicData(Parcel parcel) {
        super(parcel);
        this.url = parcel.readString();
        this.text = parcel.readString();
        this.size = parcel.readInt();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
    }
}
