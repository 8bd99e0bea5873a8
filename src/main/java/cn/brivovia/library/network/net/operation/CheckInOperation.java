/*
 * Turns the response of a combined user-center request into a check-in bundle. buildCheckInBundle
 * overrides the UserCenterOperation hook and takes the already parsed Result. It checks the outer
 * envelope, picks the sub-response keyed by the check-in combine type's ordinal, and stores the
 * parsed check-in info together with a state object. Every failure is raised as WrappedException,
 * which @SneakyThrows lets escape without a throws clause.
 */
package cn.brivovia.library.network.net.operation;

import android.os.Bundle;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.CheckInSignInByPassCombineInfo;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import com.alibaba.mbg.maga.android.core.network.net.model.ResultState;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.combine.CombineType;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 *
 */
public final class CheckInOperation extends UserCenterOperation {

    public static final int REQUEST_TYPE = 7101;

    @Override
    @SneakyThrows
    public Bundle buildCheckInBundle(Result result) {

        Bundle bundle = new Bundle();
        ResultState resultState = new ResultState();
        if (result == null) {
            throw new WrappedException("CheckInOperation error, no result");
        }
        // The outer state is recorded first, and on the success path it is replaced by the
        // sub-response's own state below.
        resultState.code = result.getStateCode();
        resultState.msg = result.getStateMsg();
        if (!result.checkResult()) {
            throw new WrappedException("CheckInOperation error, code : "
                    + result.getStateCode() + ", msg : " + result.getStateMsg());
        }
        try {
            JSONObject resultObject = new JSONObject(result.getData().toString());
            // Sub-responses are keyed by enum ordinal as a string; for example, an ordinal of 2 is
            // looked up under key "2".
            JSONObject checkInSignInObject = resultObject.optJSONObject(String.valueOf(CombineType.CHECK_IN_SIGN_IN_BYPASS.ordinal()));
            if (checkInSignInObject == null) {
                throw new WrappedException("CheckInOperation error, checkInObject is null");
            }
            Result checkInResult = new Result(checkInSignInObject.toString());
            // A failing sub-state does not throw here; it is only reported through
            // result_state_info.
            resultState.code = checkInResult.getStateCode();
            resultState.msg = checkInResult.getStateMsg();
            // Parsed from the whole combined object, not just the check-in sub-object.
            CheckInSignInByPassCombineInfo checkInInfo = CheckInSignInByPassCombineInfo.parse(resultObject);
            bundle.putParcelable("checkin_info", checkInInfo);
        } catch (JSONException e) {
            StatLog.debug(e);
            throw new WrappedException("CheckInOperation error, JSONException：" + e.getMessage());
        }
        bundle.putParcelable("result_state_info", resultState);
        return bundle;
    }
}
