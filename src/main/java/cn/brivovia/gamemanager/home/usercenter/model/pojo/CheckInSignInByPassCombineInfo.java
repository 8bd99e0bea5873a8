/*
 * Reuses the parent's generic parse and parcel layout unchanged. Only the CombineType used to find
 * the check-in part and the class that is created differ, so parse returns this subtype with no
 * cast.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;

import cn.brivovia.library.util.combine.CombineType;

import org.json.JSONObject;

/**
 * The combined check-in answer whose check-in part is keyed by CombineType.CHECK_IN_SIGN_IN_BYPASS.
 */
public class CheckInSignInByPassCombineInfo extends CheckInCombineInfo {

    public CheckInSignInByPassCombineInfo() {
    }

    public static CheckInSignInByPassCombineInfo parse(JSONObject combined) {
        return parse(new CheckInSignInByPassCombineInfo(), combined, CombineType.CHECK_IN_SIGN_IN_BYPASS);
    }

    CheckInSignInByPassCombineInfo(Parcel in) {
        super(in);
    }

    public static final Creator<CheckInSignInByPassCombineInfo> CREATOR = new CheckInSignInByPassCombineInfoCreator();
}
