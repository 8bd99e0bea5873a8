// Stand-in for the MAGA SDK's HTTP call (vendor code not available): one exchange of a network Request.
package com.alibaba.mbg.maga.android.core.http;

import com.alibaba.mbg.maga.android.core.network.net.Request;
import com.alibaba.mbg.maga.android.core.network.net.Response;

import java.io.IOException;

public interface Call {
    Response execute() throws IOException;

    interface CallFactory {
        Call newCall(Request request);
    }
}
