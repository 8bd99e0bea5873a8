/*
 * Represents one poll option with its id, text, vote count and whether the current user picked it.
 * It converts to and from JSON under the keys optionid, option, voteNum and mine, and to and from
 * Parcels. The array form of parse always yields exactly four options, each built by the
 * single-object parse.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteInfo implements Parcelable {

    public static final Creator<VoteInfo> CREATOR = new VoteInfoCreator();
    public boolean isMine;
    public int optionId;
    public String option;
    public int voteNum;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor mirrors this order exactly, and isMine travels as one byte.
        dest.writeInt(this.optionId);
        dest.writeString(this.option);
        dest.writeInt(this.voteNum);
        dest.writeByte((byte) (this.isMine ? 1 : 0));
    }

    public VoteInfo() {
    }

    protected VoteInfo(Parcel in) {
        this.optionId = in.readInt();
        this.option = in.readString();
        this.voteNum = in.readInt();
        this.isMine = in.readByte() != 0;
    }

    public static VoteInfo parse(JSONObject object) {
        VoteInfo info = null;
        // Any non-null object gives a VoteInfo, even an empty one. Missing numbers become 0 and a
        // missing mine becomes false, which is how the padding entries are formed.
        if (object != null) {
            info = new VoteInfo();
            info.optionId = object.optInt("optionid");
            info.option = object.optString("option");
            info.voteNum = object.optInt("voteNum");
            // Only mine equal to 1 marks the option as the user's own, so 2 reads as false.
            info.isMine = object.optInt("mine") == 1;
        }

        return info;
    }

    public static JSONObject toJSONObject(VoteInfo info) {
        if (info == null) {
            return null;
        } else {
            JSONObject object = new JSONObject();

            try {
                // The keys match those read by parse, including the lowercase optionid, so a round
                // trip keeps every field.
                object.put("optionid", info.optionId);
                object.put("option", info.option);
                object.put("voteNum", info.voteNum);
                object.put("mine", info.isMine ? 1 : 0);
            } catch (JSONException e) {
            }

            return object;
        }
    }

    /**
     * Takes at most the first four array entries and skips non-objects, then pads with default
     * options up to four. Two objects in gives four options out, so the list always has four.
     */
    public static ArrayList<VoteInfo> parse(JSONArray array) {
        ArrayList<VoteInfo> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < 4; ++i) {
                // Indices past the array's end also return null from optJSONObject, so a
                // one-element array contributes a single option before padding.
                VoteInfo info = parse(array.optJSONObject(i));
                if (info != null) {
                    list.add(info);
                }
            }
        }

        // pads with empty options up to four
        for (int i = list.size(); i < 4; ++i) {
            list.add(parse(new JSONObject()));
        }

        return list;
    }

}
