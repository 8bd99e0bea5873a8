/*
 * Callback for asynchronous NGCall requests: a typed body on success, or an NGState on failure.
 */
package com.alibaba.mbg.maga.android.core.adapter;

import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

public interface NGCallback<T> {
    void onResponse(Call<T> call, T response);

    void onFailure(Call<T> call, NGState state);
}
