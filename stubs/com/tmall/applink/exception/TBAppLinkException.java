// Stand-in for the Tmall app-link SDK's exception (vendor code not available).
package com.tmall.applink.exception;

public class TBAppLinkException extends Exception {
    public final TBAppLinkExceptionCode code;

    public TBAppLinkException(TBAppLinkExceptionCode code) {
        super(code.name());
        this.code = code;
    }
}
