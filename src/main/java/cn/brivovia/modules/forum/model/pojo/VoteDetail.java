/*
 * Holds a poll's options and totals and moves them between JSON and Parcels. parse builds a
 * VoteDetail only from an object whose voteInfos array is non-empty, and delegates each entry to
 * VoteInfo.parse. toJSONObject writes the same keys back and encodes hasVote as 1 or 0.
 * writeToParcel and the Parcel constructor share one field order, and CREATOR hands reading to
 * VoteDetailCreator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteDetail implements Parcelable {

    public static final Creator<VoteDetail> CREATOR = new VoteDetailCreator();
    public int voteMulti;
    public ArrayList<VoteInfo> voteInfos;
    public boolean hasVote;
    public int voteUserNum;
    public int endTime;
    public int voteTotal;

    /**
     * endTime is in seconds. Widening to long before the multiply keeps large values from
     * overflowing int, so 90 gives 90000.
     */
    public long getEndTimeMillis() {
        return 1000L * (long) this.endTime;
    }

    public static VoteDetail parse(JSONObject object) {
        VoteDetail detail = null;
        // A null object, or one whose voteInfos array is missing or empty, yields null rather than
        // an empty detail.
        if (object != null) {
            JSONArray array = object.optJSONArray("voteInfos");
            if (array != null && array.length() != 0) {
                detail = new VoteDetail();
                detail.voteInfos = new ArrayList();

                for (int i = 0; i < array.length(); ++i) {
                    VoteInfo info = VoteInfo.parse(array.optJSONObject(i));
                    // Entries that are not JSON objects come back null from VoteInfo.parse and are
                    // skipped, so the list can be shorter than the array.
                    if (info != null) {
                        detail.voteInfos.add(info);
                    }
                }

                detail.voteMulti = object.optInt("voteMulti");
                // Only the integer 1 counts as having voted; 0, 2 or a missing key all give false.
                detail.hasVote = object.optInt("hasVote") == 1;
                detail.voteUserNum = object.optInt("voteUserNum");
                detail.endTime = object.optInt("endTime");
                detail.voteTotal = object.optInt("voteTotal");
            }
        }

        return detail;
    }

    public static JSONObject toJSONObject(VoteDetail detail) {
        if (detail == null) {
            return null;
        } else {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();

            try {
                int size = detail.voteInfos.size();

                for (int i = 0; i < size; ++i) {
                    JSONObject infoObject = VoteInfo.toJSONObject(detail.voteInfos.get(i));
                    if (infoObject != null) {
                        array.put(infoObject);
                    }
                }

                // The option array is put under the same voteInfos key that parse reads, so the
                // output can be fed back into parse.
                object.put("voteInfos", array);
                object.put("voteMulti", detail.voteMulti);
                object.put("hasVote", detail.hasVote ? 1 : 0);
                object.put("voteUserNum", detail.voteUserNum);
                object.put("endTime", detail.endTime);
                object.put("voteTotal", detail.voteTotal);
            } catch (JSONException e) {
            }

            return object;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VoteDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order: list, multi, voted byte, user count,
        // end time and total. Reordering one side breaks the other.
        dest.writeTypedList(this.voteInfos);
        dest.writeInt(this.voteMulti);
        dest.writeByte((byte) (this.hasVote ? 1 : 0));
        dest.writeInt(this.voteUserNum);
        dest.writeInt(this.endTime);
        dest.writeInt(this.voteTotal);
    }

    protected VoteDetail(Parcel in) {
        this.voteInfos = in.createTypedArrayList(VoteInfo.CREATOR);
        this.voteMulti = in.readInt();
        // A nonzero byte restores hasVote as true, mirroring the 1 or 0 written above.
        this.hasVote = in.readByte() != 0;
        this.voteUserNum = in.readInt();
        this.endTime = in.readInt();
        this.voteTotal = in.readInt();
    }

}
