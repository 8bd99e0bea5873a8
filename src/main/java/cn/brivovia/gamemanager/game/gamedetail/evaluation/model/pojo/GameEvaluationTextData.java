/*
 * Represents a plain text part of an evaluation article. It is filled from a server article entry
 * whose data string is parsed as JSON for its text key, from a given string with type text, or
 * from a Parcel, where the text follows the type the base class writes.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEvaluationTextData extends GameEvaluationBaseData implements Parcelable {
    public static final Creator<GameEvaluationTextData> CREATOR = new GameEvaluationTextDataCreator();
    public String text;

    public GameEvaluationTextData(GetDetailResponse.ResponseDataArticleList responseDataArticleList) {
        this.type = responseDataArticleList.type;
        try {
            this.text = new JSONObject(responseDataArticleList.data).optString("text");
        } catch (JSONException unused) {
        }
    }

    public GameEvaluationTextData(String str) {
        // This literal equals TYPE_TEXT, so these parts match type checks made against that
        // constant.
        this.type = "text";
        this.text = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.text);
    }

    public GameEvaluationTextData() {
    }

    protected GameEvaluationTextData(Parcel parcel) {
        super(parcel);
        this.text = parcel.readString();
    }
}
