/*
 * Requests a list of random users and returns them in a Bundle. configRequest sets the request
 * path and turns off data and memory caching, and execute sends the request through sendRequest.
 * parseResult converts a passing result's JSON into a RecommendUserInfo stored under
 * bundle_random_user_list, and a failing check throws WrappedException with the state code
 * instead.
 */
package cn.brivovia.sns.user.hobby.model.a;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.sns.user.hobby.model.pojo.RecommendUserInfo;

import org.json.JSONObject;

/**
 * 获取随机用户列表
 */
public class RandomUserOperation extends NetworkRequestTask {

    /**
     * 设置请求路径并关闭缓存
     *
     * @param request 接口请求类，可设置类名或方法等
     */
    @Override
    protected final void configRequest(Request request) {
        // Unlike HobbyRecommendOperation, this task sets its own path and does not call
        // super.configRequest first.
        request.setRequestPath("/api/profile.tag.randomUser");
        request.setDataCacheEnabled(false);
        request.setMemoryCacheEnabled(false);
    }

    /**
     * 解析返回的数据包装bundle（能够被上层正确接收到）
     *
     * @param ngResult 上次请求返回的数据
     * @return 通过ngResult来解析数据，同时并设置到bundle中上传
     */
    @Override
    protected final Bundle parseResult(Result ngResult) throws WrappedException {
        Bundle resultBundle = new Bundle();
        if (ngResult.checkResult()) {
            // parseData reads the list straight from the data object and returns null when that
            // object is null.
            resultBundle.putParcelable("bundle_random_user_list", RecommendUserInfo.parseData((JSONObject) ngResult.getData()));
        } else {
            throw new WrappedException("GetRandomUserInfoOperation get error:" + ngResult.getStateCode());
        }
        return resultBundle;
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        Bundle result;
        // Hands the whole exchange to sendRequest with fixed extra arguments and returns its
        // bundle unchanged.
        result = sendRequest(context, request, 5, null);
        return result;
    }
}
