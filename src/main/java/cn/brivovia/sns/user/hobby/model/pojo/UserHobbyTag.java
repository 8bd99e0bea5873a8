/*
 * Models one hobby tag with its text, a type code and a checked flag. parse reads a wrapped
 * reply's selectedList array into tags through fastjson, and paresRecommend fills the text and
 * type from a single recommended-tag object. clone makes field copies. The PARAM_KEY fields name
 * the JSON keys these parsers read, and a tag is parcelled as text, then the checked byte, then
 * type.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户爱好Model
 */
public class UserHobbyTag implements Parcelable, Cloneable {
    public String tag;
    public boolean isChecked = false;
    public int type;

    public static ArrayList<UserHobbyTag> parse(JSONObject jsonObjects) {
        ArrayList<UserHobbyTag> userHobbyTags = new ArrayList<>();
        if (jsonObjects == null) {
            return userHobbyTags;
        }
        // Always returns a list: null input, a failed Result check, a missing selectedList or a
        // JSONException all give an empty one.
        Result result = new Result(jsonObjects.toString());
        if (result.checkResult()) {
            JSONArray dataList;
            List<UserHobbyTag> userHobbyTagList;
            try {
                JSONObject jsonData = new JSONObject(result.getData().toString());
                dataList = jsonData.optJSONArray(PARAM_KEY_ISSELECTED_LIST);
                if (dataList != null) {
                    // fastjson maps each array element onto this class's public fields by name, so
                    // {"tag":"a","type":1} gives tag a and type 1.
                    userHobbyTagList = JSON.parseArray(dataList.toString(), UserHobbyTag.class);
                    boolean hasContent = userHobbyTagList != null && userHobbyTagList.size() > 0;
                    if (hasContent) {
                        userHobbyTags.addAll(userHobbyTagList);
                    }
                }
            } catch (JSONException e1) {
            }
        }
        return userHobbyTags;
    }

    public static UserHobbyTag paresRecommend(JSONObject data) {
        UserHobbyTag userHobbyTag = new UserHobbyTag();
        if (data == null) {
            return userHobbyTag;
        }
        // isChecked stays false here, and missing keys give an empty tag and a type of 0.
        userHobbyTag.tag = data.optString(PARAM_KEY_CONTENT);
        userHobbyTag.type = data.optInt(PARAM_KEY_TYPE);
        return userHobbyTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    public UserHobbyTag() {
    }

    @Override
    public Object clone() {
        UserHobbyTag userHobbyTag = null;
        try {
            // Because the class implements Cloneable, Object.clone makes a shallow field copy; the
            // catch leaves null only if cloning is refused.
            userHobbyTag = (UserHobbyTag) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return userHobbyTag;
    }

    public static final Parcelable.Creator<UserHobbyTag> CREATOR = new UserHobbyTagCreator();
    public static String PARAM_KEY_CONTENT = "tag";
    public static String PARAM_KEY_TYPE = "type";
    public static String PARAM_KEY_ISSELECTED = "selected";
    public static String PARAM_KEY_ISSELECTED_LIST = "selectedList";

    UserHobbyTag(Parcel in) {
        this.tag = in.readString();
        this.isChecked = in.readByte() != 0;
        this.type = in.readInt();
    }
}
