// Stand-in for the channel-config SDK's read result (vendor code not available): the values read,
// or why none were.
package com.selberix.config.core;

import java.util.Map;

public class ReadResult {
    public static final int OK = 0;
    public static final int FILE_NOT_FOUND = 1;
    public static final int SECURITY_ERROR = 2;
    public static final int ERROR = 3;
    public static final int NO_SIGNATURE_BLOCK = 4;
    public static final int NO_SIGNATURE_DATA = 5;

    public static final class Data {
        public Map<String, String> values;
    }

    public final Data data = new Data();
    public int code = OK;
    public String location;
    public Throwable error;

    private static ReadResult of(int code, String location, Throwable error) {
        ReadResult result = new ReadResult();
        result.code = code;
        result.location = location;
        result.error = error;
        return result;
    }

    public static ReadResult fileNotFound(String location, Throwable error) {
        return of(FILE_NOT_FOUND, location, error);
    }

    public static ReadResult securityError(String location, Throwable error) {
        return of(SECURITY_ERROR, location, error);
    }

    public static ReadResult error(String location, Throwable error) {
        return of(ERROR, location, error);
    }

    public static ReadResult noSignatureBlock(String location) {
        return of(NO_SIGNATURE_BLOCK, location, null);
    }

    public static ReadResult noSignatureData(String location) {
        return of(NO_SIGNATURE_DATA, location, null);
    }
}
