// Stand-in for the MAGA SDK's call result (vendor code not available).
package com.alibaba.mbg.maga.android.core.retrofit;

public final class NGCallResult {
    /** The response mapped into the service method's return type. */
    public Object body;
    /** The NGResponse the page strategies read (the same object as body). */
    public Object response;
    /** true when body came from the cache instead of the network. */
    public boolean cached;

    public NGCallResult(Object body, boolean cached) {
        this.body = body;
        this.response = body;
        this.cached = cached;
    }
}
