/*
 * Base for reply listeners: shouldHandle decides whether a Result concerns a listener, and
 * handleError reacts to it with the originating Request.
 */
package cn.brivovia.library.network.net.request.listener;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

public abstract class ResultListener {
    public final String bizType = "bizType";

    public abstract void handleError(Result result, Request request);

    public abstract boolean shouldHandle(Result result);
}
