/*
 * Fetches recommended users and hobby tags in one combined request and turns the reply into a
 * Bundle. The constructor builds the combined request from a ucid, and configRequest turns off
 * both caches. parseResult hands the reply's JSON to HobbyRecommendInfo.parse and stores the
 * result under bundle_recommend_user_list, or throws WrappedException when the result check fails.
 */
package cn.brivovia.sns.user.hobby.model.a;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.CombineRequestTask;
import cn.brivovia.library.util.CombineRequestUtil;
import cn.brivovia.sns.user.hobby.model.pojo.HobbyRecommendInfo;

import org.json.JSONObject;

/**
 * 获取推荐（用户和兴趣标签）
 */
public class HobbyRecommendOperation extends CombineRequestTask {
    public HobbyRecommendOperation(String ucid) {
        super(CombineRequestUtil.createCombineRequest(ucid), 5);
    }

    /**
     * 关闭数据缓存和内存缓存
     *
     * @param request 接口请求类，可设置类名或方法等
     */
    @Override
    protected final void configRequest(Request request) {
        // The base configuration runs first, so the two cache switches below are the last values
        // set on the request.
        super.configRequest(request);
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
        // The reply data is cast to a JSONObject whose parts are keyed by CombineType ordinals, as
        // HobbyRecommendInfo.parse reads it.
        if (ngResult.checkResult()) {
            resultBundle.putParcelable("bundle_recommend_user_list", HobbyRecommendInfo.parse((JSONObject) ngResult.getData()));
        } else {
            // A failed check becomes a WrappedException carrying the state code, so no bundle is
            // returned.
            throw new WrappedException("GetHobbyRecommendInfoOperation get error:" + ngResult.getStateCode());
        }
        return resultBundle;
    }
}
