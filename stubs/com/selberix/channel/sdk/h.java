// Stand-in for the channel SDK's result object (com.selberix.channel.sdk.h, obfuscated in the
// vendor's jar; the SDK cannot be had). Members as the client calls them: a() message, c() the
// details (a check's signature info, or a failed write's cause; null when there are none),
// d() success (on signature info: v2-signed), e() the failure, g() v3-signed.
package com.selberix.channel.sdk;

public final class h {
    private final boolean ok;
    private final String message;
    private final Throwable error;
    private final boolean v3;
    private final h details;

    h(boolean ok, String message, Throwable error, boolean v3, h details) {
        this.ok = ok;
        this.message = message;
        this.error = error;
        this.v3 = v3;
        this.details = details;
    }

    public String a() {
        return message;
    }

    public h c() {
        return details;
    }

    public boolean d() {
        return ok;
    }

    public Throwable e() {
        return error;
    }

    public boolean g() {
        return v3;
    }
}
