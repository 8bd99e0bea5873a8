/*
 * Wraps one API response as a JSON object and pulls out its id, state, data and page entries for
 * typed access. The string constructor parses server text, while the three-argument constructor
 * builds the same shape locally. Success is judged by the numeric state code against one fixed set
 * of accepted values, used by checkResult, checkResultWithoutData and ResultState.isSuccess.
 */
package com.alibaba.mbg.maga.android.core.network.net.model;

import android.util.Log;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api Client Result.
 */
@ModelRef
public final class Result {

    public static final String RESULT_PARAM_ID = "id";
    public static final String RESULT_PARAM_PAGE = "page";
    public static final String RESULT_PARAM_STATE = "state";
    public static final String RESULT_PARAM_STATE_CODE = "code";
    public static final String RESULT_PARAM_STATE_MSG = "msg";
    /**
     * Result data parameter.
     */
    public static final String RESULT_PARAM_DATA = "data";

    private JSONObject mResult;
    private JSONObject mPage;
    private JSONObject mState;
    private String mId;
    private Object mData;

    public Result(String resultStr) {
        try {
            // Fields are filled in order, so an exception leaves that field and all later ones
            // null; e.g. a non-object state also leaves mData and mPage null. getString turns a
            // numeric id such as 42 into "42".
            mResult = new JSONObject(resultStr);
            mId = mResult.has("id") ? mResult.getString("id") : null;
            mState = mResult.has(RESULT_PARAM_STATE) ? mResult.getJSONObject(RESULT_PARAM_STATE) : null;
            mData = mResult.has("data") ? mResult.get("data") : null;
            mPage = mResult.has("page") ? mResult.getJSONObject("page") : null;
        } catch (JSONException e) {
            Log.w("Error Response: %s, %s", resultStr, e);
        }
    }

    public Result(String id, Object data, JSONObject state) {
        try {
            mResult = new JSONObject();
            mId = id;
            mState = state;
            mData = data;
            // put with a null value removes the key, so a null id, data or state is absent from
            // getResult(). No page is built here, so getPage returns null.
            mResult.put("id", mId);
            mResult.put("data", mData);
            mResult.put("state", mState);
        } catch (JSONException e) {
            Log.w("Result", e);
        }
    }

    public final JSONObject getResult() {
        return mResult;
    }

    public final String getId() {
        return mId;
    }

    public final Object getData() {
        return mData;
    }

    public final int getStateCode() {
        // -1 covers a missing state, a missing code or a non-integer code, and it never passes
        // checkResultByCode.
        int code = -1;
        try {
            if (mState != null && mState.has(RESULT_PARAM_STATE_CODE)) {
                code = mState.getInt(RESULT_PARAM_STATE_CODE);
            }
        } catch (JSONException e) {
            Log.w("Result", e);
        }
        return code;
    }

    public final String getStateMsg() {
        String msg = "";
        try {
            if (mState != null) {
                msg = mState.has(RESULT_PARAM_STATE_MSG) ? mState.getString(RESULT_PARAM_STATE_MSG) : "";
            }
        } catch (Exception e) {
            Log.w("Result", e);
        }
        return msg;
    }

    public final JSONObject getPage() {
        return mPage;
    }

    public final boolean checkResult() {
        // Requires a data entry, so a response with a success code but no data fails here yet
        // passes checkResultWithoutData.
        if (mResult == null || mData == null) {
            return false;
        }
        return checkResultByCode(getStateCode());
    }

    /**
     * Accepts only 200, 2000000 and 2000001; for example 2000002 or -1 returns false.
     */
    public static boolean checkResultByCode(int code) {
        switch (code) {
            case 200:
            case 2000000:
            case 2000001:
                return true;
            default:
                return false;
        }
    }

    public final boolean checkResultWithoutData() {
        boolean result = false;
        if (mResult != null) {
            switch (getStateCode()) {
                case 200:
                case 2000000:
                case 2000001:
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }
}
