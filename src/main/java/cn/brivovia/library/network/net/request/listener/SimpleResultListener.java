/*
 * Listener that opts out of the error path: shouldHandle always returns false and handleError is
 * empty. Subclasses implement checkRequest and onSuccess instead.
 */
package cn.brivovia.library.network.net.request.listener;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

public abstract class SimpleResultListener extends ResultListener {
    /**
     * Decides from both the result and its request whether onSuccess applies.
     */
    public abstract boolean checkRequest(Result result, Request request);

    public abstract void onSuccess(Result result);

    @Override
    public final void handleError(Result result, Request request) {
    }

    @Override
    public final boolean shouldHandle(Result result) {
        return false;
    }
}
