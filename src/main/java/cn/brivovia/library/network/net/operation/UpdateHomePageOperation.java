/*
 * Unpacks a combined home-page update response into one bundle. buildResult overrides the
 * CombineOperation hook and checks the outer Result. It then walks every CombineType in
 * declaration order, looks up the sub-response keyed by the type's ordinal as a string, and
 * records each sub-response's code and message in a CombineRequestResult list stored under result.
 * Successful sub-responses for the photo, user name and sign updates are also parsed into photos,
 * user_name and user_sign.
 */
package cn.brivovia.library.network.net.operation;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.WrappedException;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.widget.CombineRequestResult;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.combine.CombineType;
import cn.brivovia.sns.user.info.model.pojo.NickNameResult;
import cn.brivovia.sns.user.info.model.pojo.UserPhotoInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新我的首页,请求合并接口
 */
public final class UpdateHomePageOperation extends CombineOperation {

    @Override
    public Bundle buildResult(Result result) throws WrappedException {
        Bundle bundle = new Bundle();
        // Rejects a null result, or a failed one whose data is absent or not a JSONObject. A
        // failed result that still carries a JSONObject goes on to be parsed.
        if (result == null || (!result.checkResult()
                && (result.getData() == null || !(result.getData() instanceof JSONObject)))) {
            throw new WrappedException("UpdateHomePageOperation# parseRequestResult error.");
        }
        final JSONObject jsonObject = (JSONObject) result.getData();
        // Catches a successful result that has no data at all.
        if (jsonObject == null) {
            throw new WrappedException("UpdateHomePageOperation# parseRequestResult error, combine data is null.");
        }
        ArrayList<CombineRequestResult> combines = new ArrayList<CombineRequestResult>();
        for (int i = 0; i < CombineType.values().length; i++) {
            // For example, a type with ordinal 4 is looked up under key "4".
            String combineType = String.valueOf(CombineType.values()[i].ordinal());
            if (jsonObject.has(combineType)) {
                CombineRequestResult combineRequestResult = new CombineRequestResult();
                combineRequestResult.combineEnumOrdinal = combineType;
                JSONObject info = jsonObject.optJSONObject(combineType);
                // A key that is present with a non-object value is skipped entirely and is not
                // added to the list.
                if (info != null) {
                    Result combineResult = new Result(info.toString());
                    combineRequestResult.requestResult.code = combineResult.getStateCode();
                    combineRequestResult.requestResult.msg = combineResult.getStateMsg();
                    combines.add(combineRequestResult);
                    // The three checks below are independent. Each compares against a different
                    // type's key, so at most one matches a given key.
                    if (combineResult.checkResult() && String.valueOf(CombineType.UPDATE_PHOTO.ordinal()).equals(combineType)) {
                        UserPhotoInfo userPhotoInfo = UserPhotoInfo.parseUserPhotoInfo(info);
                        if (userPhotoInfo != null) {
                            bundle.putParcelable("photos", userPhotoInfo);
                        }
                    }
                    if (combineResult.checkResult() && String.valueOf(CombineType.UPDATE_USER_NAME.ordinal()).equals(combineType)) {
                        NickNameResult nickNameResult = NickNameResult.parse(info);
                        if (nickNameResult != null) {
                            bundle.putParcelable("user_name", nickNameResult);
                        }
                    }
                    if (combineResult.checkResult() && String.valueOf(CombineType.UPDATE_SIGN.ordinal()).equals(combineType)) {
                        // Repeats combineResult's parse of the same text before reading the data.
                        Result r = new Result(info.toString());
                        if (r.checkResult()) {
                            try {
                                // The data is re-read through toString. A non-object value lands
                                // in the catch, and user_sign is left unset.
                                JSONObject object = new JSONObject(r.getData().toString());
                                if (object.has("sign")) {
                                    bundle.putString("user_sign", object.optString("sign"));
                                }
                            } catch (JSONException e) {
                                StatLog.debug(e);
                            }
                        }
                    }
                }
            }
        }
        // Holds only the types present in the response, in enum order, and is empty if none
        // matched.
        bundle.putParcelableArrayList("result", combines);
        return bundle;
    }

}
