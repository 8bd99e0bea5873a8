// Stand-in for the Tmall app-link SDK's error codes (vendor code not available).
package com.tmall.applink.exception;

public enum TBAppLinkExceptionCode {
    NULL_POINT
}
