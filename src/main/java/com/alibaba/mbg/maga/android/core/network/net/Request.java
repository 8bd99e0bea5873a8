/*
 * Describes an HTTP request that is assembled through the nested Builder and then handed to the
 * private constructor in build(). The constructor fills in an unset port from the scheme and
 * copies every other field as is, so lists, maps and arrays stay shared with the builder.
 * newBuilder() starts a Builder from an existing request so a caller can derive a changed copy.
 */
package com.alibaba.mbg.maga.android.core.network.net;

import com.alibaba.mbg.maga.android.core.network.net.coder.Coder.CompressionType;
import com.alibaba.mbg.maga.android.core.network.net.coder.Coder.CryptType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request implements Comparable<Object> {
    private final String method;
    private final String scheme;
    private final String host;
    private final int port;
    private final List<String> pathSegments;
    private final Map<String, List<String>> headers;
    private final Map<String, String> queryNamesAndValues;
    private final byte[] body;
    private final ICallback callback;
    private final CompressionType compressType;
    private final CryptType[] cryptTypes;
    private final String url;

    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;

    private Request(Builder builder) {
        this.method = builder.method;
        this.scheme = builder.scheme;
        this.host = builder.host;
        // A port of -1 means none was set, so the scheme decides: scheme "https" with no port
        // gives 443, while a null or unrecognised scheme leaves -1.
        this.port = builder.port != -1 ? builder.port : defaultPort(builder.scheme);
        // Collections are taken by reference, so adding a header or path segment to this builder,
        // or to one from newBuilder(), after build() also changes what this Request returns.
        this.pathSegments = builder.pathSegments;
        this.headers = builder.headers;
        this.queryNamesAndValues = builder.queryNamesAndValues;
        this.body = builder.body;
        this.callback = builder.callback;
        this.compressType = builder.compressType;
        this.cryptTypes = builder.cryptTypes;
        this.url = builder.url;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
    }

    public final String method() {
        return method;
    }

    public final String scheme() {
        return scheme;
    }

    public final String host() {
        return host;
    }

    public final int port() {
        return port;
    }

    /**
     * Matches only the exact lowercase strings "http" and "https"; "HTTPS", other schemes and null
     * all return -1.
     */
    public static int defaultPort(String scheme) {
        if (scheme != null) {
            if (scheme.equals("http")) {
                return 80;
            }

            if (scheme.equals("https")) {
                return 443;
            }
        }

        return -1;
    }

    public final Map<String, List<String>> headers() {
        return headers;
    }

    /**
     * Returns null both when no header was ever added and when the name has no entry; names are
     * matched case-sensitively as HashMap keys.
     */
    public final List<String> getHeader(String key) {
        return headers == null ? null : headers.get(key);
    }

    public final List<String> pathSegments() {
        return pathSegments;
    }

    public final Map<String, String> queryNamesAndValues() {
        return queryNamesAndValues;
    }

    public final byte[] body() {
        return body;
    }

    public final ICallback callback() {
        return callback;
    }

    public final CompressionType compressType() {
        return compressType;
    }

    public final CryptType[] cryptTypes() {
        return cryptTypes;
    }

    public final String url() {
        return url;
    }

    public final int connectTimeout() {
        return connectTimeout;
    }

    public final int readTimeout() {
        return readTimeout;
    }

    public final int writeTimeout() {
        return writeTimeout;
    }

    @Override
    public final int compareTo(Object another) {
        return 0;
    }

    public final Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        private String method;
        private String scheme;
        private String host;
        /**
         * -1 marks the port as unset so the Request constructor falls back to defaultPort(scheme).
         */
        private int port = -1;
        private List<String> pathSegments;
        private Map<String, List<String>> headers;
        private Map<String, String> queryNamesAndValues;
        private byte[] body;
        private ICallback callback;
        /**
         * Unless overridden, no compression and a single NONE crypt type are applied.
         */
        private CompressionType compressType = CompressionType.NONE;
        private CryptType[] cryptTypes = new CryptType[]{CryptType.NONE};
        private String url;

        /**
         * Timeouts stay 0 unless a setter is called; build() does not check them.
         */
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;

        public Builder() {
        }

        /**
         * Copies the already-resolved port, so a request built with http and no port keeps 80 even
         * if the scheme is later changed to https.
         */
        private Builder(Request request) {
            this.method = request.method;
            this.scheme = request.scheme;
            this.host = request.host;
            this.port = request.port;
            this.pathSegments = request.pathSegments;
            this.headers = request.headers;
            this.queryNamesAndValues = request.queryNamesAndValues;
            this.body = request.body;
            this.callback = request.callback;
            this.compressType = request.compressType;
            this.cryptTypes = request.cryptTypes;
            this.url = request.url;

            this.connectTimeout = request.connectTimeout;
            this.readTimeout = request.readTimeout;
            this.writeTimeout = request.writeTimeout;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder addPathSegments(String pathSegment) {
            // The list is created lazily, so pathSegments() returns null for a request with no
            // segments added.
            if (this.pathSegments == null) {
                this.pathSegments = new ArrayList<>();
            }

            this.pathSegments.add(pathSegment);
            return this;
        }

        public Builder addHeader(String name, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }

            // Values accumulate per name: addHeader("A","1") then addHeader("A","2") leaves A
            // mapped to ["1","2"]; the put stores a newly created list and changes nothing for an
            // existing one.
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);

            headers.put(name, values);
            return this;
        }

        public Builder addQueryNamesAndValues(String name, String value) {
            if (this.queryNamesAndValues == null) {
                this.queryNamesAndValues = new HashMap<>();
            }

            // Unlike headers, a repeated name replaces its earlier value, so only the last value
            // per name is kept.
            this.queryNamesAndValues.put(name, value);
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder body(String body) {
            // A null string leaves any earlier body untouched; getBytes() encodes with the
            // platform default charset.
            return body != null ? body(body.getBytes()) : this;
        }

        public Builder callback(ICallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder compressType(CompressionType compressType) {
            this.compressType = compressType;
            return this;
        }

        public Builder cryptTypes(CryptType... modes) {
            // A null array throws NullPointerException here, and an empty call keeps the previous
            // crypt types, such as the default {NONE}. A non-empty array is copied, so later edits
            // to the caller's array do not reach the builder.
            int len = modes.length;

            if (len > 0) {
                this.cryptTypes = new CryptType[len];
                for (int i = 0; i < len; i++) {
                    this.cryptTypes[i] = modes[i];
                }
            }

            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;

            return this;
        }

        public Builder readTimeout(int timeout) {
            this.readTimeout = timeout;

            return this;
        }

        public Builder writeTimeout(int timeout) {
            this.writeTimeout = timeout;

            return this;
        }

        public Request build() {
            // No field is validated; a missing method, host or url simply stays null in the
            // Request.
            return new Request(this);
        }
    }
}
