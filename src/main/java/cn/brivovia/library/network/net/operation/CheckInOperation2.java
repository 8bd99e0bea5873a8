/*
 * Turns the combined user-center response into a Bundle holding parsed check-in info under
 * "checkin_info" and a ResultState under "result_state_info". The outer result must be non-null
 * and pass checkResult. Its data object must then hold an entry keyed by the CHECK_IN ordinal.
 * That entry's own state code and message replace the outer ones before CheckInCombineInfo is
 * parsed. Each failure becomes a WrappedException, which @SneakyThrows lets escape a signature
 * that declares none.
 */
package cn.brivovia.library.network.net.operation;

import android.os.Bundle;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.CheckInCombineInfo;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import com.alibaba.mbg.maga.android.core.network.net.model.ResultState;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.combine.CombineType;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到流程接口，批量接口
 */
public final class CheckInOperation2 extends UserCenterOperation {

    public static final int REQUEST_TYPE = 7100;

    @Override
    @SneakyThrows
    public final Bundle buildCheckInBundle(Result result) {
        Bundle bundle = new Bundle();
        // Filled first from the outer result, so it holds the outer code and message until the
        // check-in entry's own state overwrites them.
        ResultState checkinResultState = new ResultState();
        // A null result is rejected before any field is read, so the getters below never see null.
        if (result == null) {
            throw new WrappedException("CheckInOperation error, no result");
        }
        checkinResultState.code = result.getStateCode();
        checkinResultState.msg = result.getStateMsg();

        if (!result.checkResult()) {
            throw new WrappedException("CheckInOperation error, code : " + result.getStateCode() + ", msg : " + result.getStateMsg());
        }

        try {
            // 签到数据
            JSONObject dataObject = new JSONObject(result.getData().toString());
            // 签到信息节点
            JSONObject checkInObject = dataObject.optJSONObject(String.valueOf(CombineType.CHECK_IN.ordinal()));
            if (checkInObject != null) {
                // Re-wraps the entry as a Result only to read the sub-request's own state code and
                // message.
                Result checkResult = new Result(checkInObject.toString());
                checkinResultState.code = checkResult.getStateCode();
                checkinResultState.msg = checkResult.getStateMsg();

                // parse receives the whole data object, not just the check-in entry.
                CheckInCombineInfo checkInCombineInfo = CheckInCombineInfo.parse(dataObject);
                bundle.putParcelable("checkin_info", checkInCombineInfo);
            } else {
                // A response without the check-in entry fails even when the outer state passed.
                throw new WrappedException("CheckInOperation error, checkInObject is null");
            }

        } catch (JSONException e) {
            // JSON parse errors are logged, then rethrown wrapped with the parser's message.
            StatLog.error(e);
            throw new WrappedException("CheckInOperation error, JSONException：" + e.getMessage());
        }

        // Stored last, so on success it carries the check-in entry's code and message rather than
        // the outer ones.
        bundle.putParcelable("result_state_info", checkinResultState);
        return bundle;
    }
}
