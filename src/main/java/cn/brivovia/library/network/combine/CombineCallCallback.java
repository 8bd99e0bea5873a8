/*
 * Records the outcome of one call in a combined request into maps and a pending set shared with
 * sibling callbacks. Each outcome removes its call from pendingKeys. The combined request is
 * marked finished by adding an element to the shared completion list, after which later outcomes
 * are ignored. The fields have no initializer, so they must all be set before the first callback
 * arrives.
 */
package cn.brivovia.library.network.combine;

import cn.brivovia.library.network.maso.concurrent.NGStateCallback;
import cn.brivovia.library.stat.log.StatLog;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Records one call's outcome under the call field, not the Call argument passed in.
 */
final class CombineCallCallback extends NGStateCallback {
    NGCall call;
    // a non-empty list signals that the combined request has finished
    List completion;
    Map errors;
    Map responses;
    HashSet pendingKeys;
    boolean allowPartial;

    @Override
    public final void onSuccess(Call call, NGResponse response) {
        StatLog.debug("CombineHelper success " + call);
        // Once completion is non-empty, later results are ignored, so a finished request never
        // changes.
        if (this.completion.isEmpty()) {
            // Removal uses the call field, so that field must equal the key held in pendingKeys
            // for this call.
            this.pendingKeys.remove(this.call);
            this.responses.put(this.call, response);
            // With three pending calls, the third success empties the set and finishes the
            // request.
            if (this.pendingKeys.isEmpty()) {
                this.completion.add(new Object());
            }
        }
    }

    @Override
    public final void onFailure(Call call, NGState state) {
        StatLog.debug("CombineHelper error " + call);
        if (this.completion.isEmpty()) {
            this.pendingKeys.remove(this.call);
            this.errors.put(this.call, state);
            // With allowPartial set, the first error finishes the request at once; otherwise it
            // waits for every pending key.
            if (this.pendingKeys.isEmpty() || this.allowPartial) {
                this.completion.add(new Object());
            }
        }
    }
}
