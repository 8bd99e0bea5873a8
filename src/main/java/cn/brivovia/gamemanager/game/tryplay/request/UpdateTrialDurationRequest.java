/*
 * Reports trial play progress to the trial.basic.updateTrialDuration path. Callers either use the
 * three-argument constructor or assign the public fields before execution. configRequest forces
 * the call and sets a fresh cache key each time. execute serializes the three fields into JSON for
 * sendRequest, and parseResult marks success in the returned Bundle.
 */
package cn.brivovia.gamemanager.game.tryplay.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新试玩时长.
 *
 */
public final class UpdateTrialDurationRequest extends NetworkRequestTask {

    public String trialTaskId;

    public int gameId;

    public int sdkType;

    /**
     * Leaves trialTaskId null and gameId and sdkType at 0 unless the public fields are assigned
     * before execute runs.
     */
    public UpdateTrialDurationRequest() {
    }

    public UpdateTrialDurationRequest(String trialTaskId, int gameId, int sdkType) {
        super();
        this.trialTaskId = trialTaskId;
        this.gameId = gameId;
        this.sdkType = sdkType;
    }

    @Override
    protected final Bundle parseResult(Result r) {
        Bundle ret = new Bundle();
        // On failure the Bundle is empty, so getBoolean("bool") reads the default false.
        if (r.checkResult()) {
            ret.putBoolean("bool", true);
        }
        return ret;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/trial.basic.updateTrialDuration");
        // The key set next is built from System.nanoTime(), so a reading of 987654321 gives
        // "t:987654321", and two calls share a key only if nanoTime returns the same value.
        request.setForceRequestEnabled(true);
        // 每次请求使用唯一的缓存键
        request.put("cache_key", "t:" + System.nanoTime());
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject params = new JSONObject();
        try {
            // A null trialTaskId removes the key from the body instead of sending a JSON null.
            params.put("trialTaskId", trialTaskId);
            // The ints are boxed and always written, so a default-constructed request sends gameId
            // 0 and sdkType 0.
            params.put("gameId", gameId);
            params.put("sdkType", sdkType);
        } catch (JSONException e) {
        }
        // Passes the JSON body to the inherited sendRequest with the literal arguments shown, and
        // returns its Bundle unchanged.
        return sendRequest(context, request, 1, 1, params, true, true);
    }
}
