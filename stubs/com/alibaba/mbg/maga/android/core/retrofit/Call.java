// Stand-in for the MAGA SDK's retrofit-style Call (vendor code not available): a call that runs once.
package com.alibaba.mbg.maga.android.core.retrofit;

import java.io.IOException;

public interface Call<T> {
    /** Runs the call on this thread and returns the result, or null when there is nothing to run. */
    NGCallResult execute() throws IOException;
}
