/*
 * Reads the result of a combined upload-avatar request. buildCheckInBundle overrides the
 * UserCenterOperation hook and throws WrappedException, which @SneakyThrows allows, if the outer
 * result is missing or failed. It also throws if the sub-response keyed by the upload-avatar
 * ordinal is absent or the data is not valid JSON. Otherwise it stores the sub-response's code and
 * message under result_state_info.
 */
package cn.brivovia.library.network.net.operation;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.WrappedException;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import com.alibaba.mbg.maga.android.core.network.net.model.ResultState;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.combine.CombineType;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传头像拓展包
 *
 */
public final class UploadAvatarOperation extends UserCenterOperation {

    @Override
    @SneakyThrows
    public Bundle buildCheckInBundle(Result result) {
        Bundle bundle = new Bundle();
        ResultState resultState = new ResultState();
        if (result == null) {
            throw new WrappedException("UploadAvatarOperation error, no result");
        }
        // The outer state is set first and is replaced by the sub-response's state on the success
        // path.
        resultState.code = result.getStateCode();
        resultState.msg = result.getStateMsg();
        if (!result.checkResult()) {
            throw new WrappedException("UploadAvatarOperation error, code : "
                    + result.getStateCode() + ", msg : " + result.getStateMsg());
        }
        try {
            JSONObject resultObject = new JSONObject(result.getData().toString());
            JSONObject uploadAvatarObject = resultObject.optJSONObject(String.valueOf(CombineType.UPLOAD_AVATAR.ordinal()));
            if (uploadAvatarObject == null) {
                throw new WrappedException("UpdateUserNameOperation error, no msg");
            }
            Result innerResult = new Result(uploadAvatarObject.toString());
            // A failed sub-response does not throw, so callers must read the code from
            // result_state_info.
            resultState.code = innerResult.getStateCode();
            resultState.msg = innerResult.getStateMsg();
        } catch (JSONException e) {
            StatLog.debug(e);
            throw new WrappedException("UpdateUserNameOperation error, JSONException：" + e.getMessage());
        }
        bundle.putParcelable("result_state_info", resultState);
        return bundle;
    }
}
