/*
 * Reads the combined reply for nickname and signature updates into a list of CombineRequestResult
 * stored under "result". Each update is looked up by the decimal string of its CombineType
 * ordinal. An entry is added whenever that key exists in the data. When the key's value is a JSON
 * object, the entry's code and message are read by wrapping that object in a Result. A null data
 * object throws WrappedException.
 */
package cn.brivovia.library.network.net.operation;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.WrappedException;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.widget.CombineRequestResult;
import cn.brivovia.library.util.combine.CombineType;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 修改用户名和修改一个人签名
 */
public final class CombineUpdateUserInfoOperation extends CombineOperation {

    @Override
    public final Bundle buildResult(Result result) throws WrappedException {

        Bundle bundle = new Bundle();

        // The cast assumes the data is a JSONObject; any other type throws ClassCastException
        // instead of the WrappedException below.
        JSONObject combineObject = (JSONObject) result.getData();

        if (combineObject == null) {
            throw new WrappedException("Check NickName And Sign Fail, combine data is null");
        }

        ArrayList<CombineRequestResult> requestResults = new ArrayList<>();
        // The list may end up empty, hold one entry or hold two, with the nickname entry always
        // before the signature entry.
        if (combineObject.has(String.valueOf(CombineType.UPDATE_USER_NAME.ordinal()))) {
            CombineRequestResult requestResult = new CombineRequestResult();
            requestResult.combineEnumOrdinal = String.valueOf(CombineType.UPDATE_USER_NAME.ordinal());
            JSONObject nickNameObject = combineObject.optJSONObject(requestResult.combineEnumOrdinal);

            // When the value is not an object, the entry is still added with requestResult left as
            // the constructor made it.
            if (nickNameObject != null) {
                Result checkResult = new Result(nickNameObject.toString());
                requestResult.requestResult.code = checkResult.getStateCode();
                requestResult.requestResult.msg = checkResult.getStateMsg();
            }

            requestResults.add(requestResult);
        }

        // Same steps as for the nickname, keyed by the UPDATE_SIGN ordinal.
        if (combineObject.has(String.valueOf(CombineType.UPDATE_SIGN.ordinal()))) {
            CombineRequestResult requestResult = new CombineRequestResult();
            requestResult.combineEnumOrdinal = String.valueOf(CombineType.UPDATE_SIGN.ordinal());
            JSONObject signObject = combineObject.optJSONObject(requestResult.combineEnumOrdinal);

            if (signObject != null) {
                Result checkResult = new Result(signObject.toString());
                requestResult.requestResult.code = checkResult.getStateCode();
                requestResult.requestResult.msg = checkResult.getStateMsg();
            }

            requestResults.add(requestResult);
        }

        bundle.putParcelableArrayList("result", requestResults);
        return bundle;
    }
}
