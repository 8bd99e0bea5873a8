/*
 * Models one game ad entry and moves it between three forms: JSON read by parse (one object) or
 * parseCombine (a response whose data holds an "adms" array), JSON written by toJSONObject, and
 * Parcels via writeToParcel and the parcel constructor that AdmCreator calls. The Parcel layout is
 * positional, so the parcel constructor must read fields in exactly the order writeToParcel writes
 * them, including the presence byte before the optional AbTestInfo. adpId travels only through
 * Parcels and direct assignment; parse never sets it, so a parsed Adm has adpId 0.
 */
package cn.brivovia.gamemanager.game.base.pojo.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adm implements Parcelable {
    /**
     * Android finds this field by name when unparcelling an Adm; AdmCreator calls the
     * package-private parcel constructor below.
     */
    public static final Parcelable.Creator<Adm> CREATOR = new AdmCreator();
    public int adpId;
    public String adWord;
    public int admId;
    public int admType;
    public int commentTotal;
    public String p1;
    public int gameId;
    public String gameName;
    public String imageUrl;
    public long modifyTime;
    public String url;
    public AbTestInfo abTestInfo;

    /**
     * An icon A/B test: when iconTestUrl is set, the game shows that icon and its ad stats carry
     * iconTestId.
     */
    public static class AbTestInfo {
        public String iconTestUrl;
        public String iconTestId;
    }

    public Adm() {
    }

    /**
     * Reads in writeToParcel's order; a nonzero presence byte means the two AbTestInfo strings
     * follow, otherwise abTestInfo stays null.
     */
    Adm(Parcel parcel) {
        this.adpId = parcel.readInt();
        this.imageUrl = parcel.readString();
        this.adWord = parcel.readString();
        this.gameId = parcel.readInt();
        this.admType = parcel.readInt();
        this.admId = parcel.readInt();
        this.gameName = parcel.readString();
        this.modifyTime = parcel.readLong();
        this.url = parcel.readString();
        this.p1 = parcel.readString();
        this.commentTotal = parcel.readInt();
        if (parcel.readByte() != 0) {
            this.abTestInfo = new AbTestInfo();
            this.abTestInfo.iconTestUrl = parcel.readString();
            this.abTestInfo.iconTestId = parcel.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null only for a null object; missing keys give "" for strings, 0 for modifyTime and
     * -1 for gameId, admType, admId and commentTotal. Example: {"imgUrl":"a.png"} yields imageUrl
     * "a.png", gameId -1 and admId -1.
     */
    public static Adm parse(JSONObject object) {
        if (object == null) {
            return null;
        } else {
            Adm adm = new Adm();
            adm.imageUrl = object.optString("imageUrl");
            // Older payloads carry the image under "imgUrl"
            if (TextUtils.isEmpty(adm.imageUrl)) {
                adm.imageUrl = object.optString("imgUrl");
            }

            adm.adWord = object.optString("adWord");
            adm.gameId = object.optInt("gameId", -1);
            adm.admType = object.optInt("admType", -1);
            adm.admId = object.optInt("admId", -1);
            adm.gameName = object.optString("gameName");
            adm.modifyTime = object.optLong("modifyTime");
            adm.url = object.optString("url");
            adm.p1 = object.optString("p1");
            adm.commentTotal = object.optInt("commentTotal", -1);
            // abTestInfo is created only when the key holds a JSON object, so a null abTestInfo
            // means the payload had none.
            JSONObject abTest = object.optJSONObject("abTestInfo");
            if (abTest != null) {
                adm.abTestInfo = new AbTestInfo();
                adm.abTestInfo.iconTestUrl = abTest.optString("iconTestUrl");
                adm.abTestInfo.iconTestId = abTest.optString("iconTestId");
            }
            return adm;
        }
    }

    /**
     * Never returns null: a null object, a failing checkResult(), a missing "adms" array or a
     * JSONException all yield an empty list. Elements that are not objects come back null from
     * optJSONObject, parse returns null for them and they are skipped, so the list can be shorter
     * than the array.
     */
    public static List<Adm> parseCombine(JSONObject object) {
        ArrayList<Adm> list = new ArrayList<>();
        if (object != null) {
            Result result = new Result(object.toString());
            if (result.checkResult()) {
                try {
                    // The data payload is re-parsed from its string form, so it must be JSON
                    // object text; otherwise the JSONException is logged before the loop runs and
                    // the empty list is returned.
                    JSONArray array = new JSONObject(result.getData().toString()).optJSONArray("adms");
                    if (array != null) {
                        for (int index = 0; index < array.length(); ++index) {
                            Adm adm = parse(array.optJSONObject(index));
                            if (adm != null) {
                                list.add(adm);
                            }
                        }
                    }
                } catch (JSONException e) {
                    StatLog.error(e);
                }
            }
        }

        return list;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.adpId);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.adWord);
        parcel.writeInt(this.gameId);
        parcel.writeInt(this.admType);
        parcel.writeInt(this.admId);
        parcel.writeString(this.gameName);
        parcel.writeLong(this.modifyTime);
        parcel.writeString(this.url);
        parcel.writeString(this.p1);
        parcel.writeInt(this.commentTotal);
        // Presence flag: 1 followed by two strings when abTestInfo is set, 0 and nothing more when
        // it is null.
        parcel.writeByte(this.abTestInfo != null ? (byte) 1 : (byte) 0);
        if (this.abTestInfo != null) {
            parcel.writeString(this.abTestInfo.iconTestUrl);
            parcel.writeString(this.abTestInfo.iconTestId);
        }
    }

    /**
     * Writes the keys parse reads, so parse(toJSONObject()) gives the same Adm except adpId.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null string field is absent from
        // the output and parse reads it back as "".
        object.put("imageUrl", this.imageUrl);
        object.put("adWord", this.adWord);
        object.put("gameId", this.gameId);
        object.put("admType", this.admType);
        object.put("admId", this.admId);
        object.put("gameName", this.gameName);
        object.put("modifyTime", this.modifyTime);
        object.put("url", this.url);
        object.put("p1", this.p1);
        object.put("commentTotal", this.commentTotal);
        if (this.abTestInfo != null) {
            JSONObject abTest = new JSONObject();
            abTest.put("iconTestUrl", this.abTestInfo.iconTestUrl);
            abTest.put("iconTestId", this.abTestInfo.iconTestId);
            object.put("abTestInfo", abTest);
        }
        return object;
    }
}
