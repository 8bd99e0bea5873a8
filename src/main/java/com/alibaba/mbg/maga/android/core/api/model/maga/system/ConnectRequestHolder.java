package com.alibaba.mbg.maga.android.core.api.model.maga.system;

/**
 * Connect Request And Client Tag
 *
 */
public final class ConnectRequestHolder {

    /**
     * The request is created eagerly; clientTag stays null until set.
     */
    public ConnectRequest connectRequest = new ConnectRequest();
    public String clientTag;
}
