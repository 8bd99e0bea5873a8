/*
 * Groups the sub-requests of one merged request with the mode that says how they run, parallel by
 * default, and carries both across a Parcel. getCombineModeObject builds the small JSON object
 * that holds the mode under the key "combineMode".
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求合并的完整参数。
 */
public class CombineRequestInfo implements Parcelable {

    public ArrayList<CombineRequest> combineRequestInfos;

    public String combineMode = COMBINE_MODE_PARALLEL;

    /**
     * 并行执行合并请求。
     */
    public static final String COMBINE_MODE_PARALLEL = "parallel";

    /**
     * 串行执行合并请求。
     */
    public static final String COMBINE_MODE_SERIAL = "serial";

    /**
     * combineMode的key。
     */
    public static final String CONST_COMBINE_MODE = "combineMode";

    /**
     * 生成合并请求时，combineMode的对象。
     *
     * @param combineMode 请使用 COMBINE_MODE_PARALLEL 或 COMBINE_MODE_SERIAL。
     */
    public static JSONObject getCombineModeObject(final String combineMode) throws JSONException {
        // Example: "serial" yields {"combineMode":"serial"}; with org.json, putting a null value
        // stores no key, so the object stays empty.
        JSONObject object = new JSONObject();
        object.put(CONST_COMBINE_MODE, combineMode);
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written first and the mode second; the Parcel constructor reads them in this
        // same order.
        dest.writeTypedList(combineRequestInfos);
        dest.writeString(this.combineMode);
    }

    public CombineRequestInfo() {
    }

    public static final Parcelable.Creator<CombineRequestInfo> CREATOR = new CombineRequestInfoCreator();

    CombineRequestInfo(Parcel in) {
        // A deserialized instance always gets a fresh list, which readTypedList fills using
        // CombineRequest.CREATOR.
        combineRequestInfos = new ArrayList<CombineRequest>();
        in.readTypedList(combineRequestInfos, CombineRequest.CREATOR);

        this.combineMode = in.readString();
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0 whatever the mode. Otherwise the hash combines the mode and the
        // list, whose element hashes come from CombineRequest.hashCode.
        if (combineRequestInfos == null) {
            return 0;
        }
        List<Object> args = new ArrayList<Object>();
        args.add(combineMode);
        args.add(combineRequestInfos);
        return args.hashCode();
    }
}
