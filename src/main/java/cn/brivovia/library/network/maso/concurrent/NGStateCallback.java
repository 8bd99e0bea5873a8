/*
 * Adapts the generic callback to typed replies: onResponse is final and casts every response to
 * NGResponse before calling onSuccess. A response of any other type therefore throws
 * ClassCastException.
 */
package cn.brivovia.library.network.maso.concurrent;

import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

/**
 * A MAGA call callback that hears a reply as onSuccess and a failed state as onFailure.
 */
public abstract class NGStateCallback implements NGCallback {

    public abstract void onSuccess(Call call, NGResponse response);

    @Override
    public final void onResponse(Call call, Object response) {
        onSuccess(call, (NGResponse) response);
    }
}
