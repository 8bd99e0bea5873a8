/*
 * Holds an HTTP response's status code, headers and body stream, plus the compression coder and
 * crypt types that bytes() applies. bytes() drains the stream once, runs the crypt-type pass,
 * decompresses through the coder if one is set and caches the result; string() builds on that
 * cache. Responses are assembled through the nested Builder, and newBuilder() starts one from an
 * existing response.
 */
package com.alibaba.mbg.maga.android.core.network.net;

import com.alibaba.mbg.maga.android.core.network.net.coder.Coder;
import com.alibaba.mbg.maga.android.core.network.net.coder.Coder.CryptType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Response {
    private final int code;
    private final Map<String, List<String>> headers;
    private final InputStream inputStream;
    private final Coder compressCoder;
    private final CryptType[] cryptTypes;

    /**
     * Lazily filled by bytes() and string(); once non-null they are returned without touching the
     * stream again.
     */
    private byte[] bytes;
    private String string;

    private Response(Builder builder) {
        this.code = builder.code;
        this.headers = builder.headers;
        this.inputStream = builder.inputStream;
        this.compressCoder = builder.compressCoder;
        this.cryptTypes = builder.cryptTypes;
    }

    public final int code() {
        return code;
    }

    public final Map<String, List<String>> headers() {
        return headers;
    }

    public final List<String> getHeader(String key) {
        return headers == null ? null : headers.get(key);
    }

    public final InputStream inputStream() {
        return inputStream;
    }

    public final byte[] bytes() throws IOException {
        if (bytes != null) {
            return bytes;
        }

        InputStream is = inputStream();
        // Without a stream the result is null and nothing is cached, so each later call checks the
        // stream again.
        if (is == null) {
            return null;
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads in 8192-byte chunks until read() returns -1; the stream is not closed here.
        for (int len; (len = is.read(buffer, 0, buffer.length)) != -1; ) {
            bytes.write(buffer, 0, len);
        }

        bytes.flush();
        this.bytes = bytes.toByteArray();

        CryptType[] cryptTypes = cryptTypes();
        if (cryptTypes != null) {
            // no crypt type changes the body
            for (CryptType type : cryptTypes) {
                switch (type) {
                    case NONE:
                    default:
                        break;
                }
            }
        }

        // Decompression runs on the whole raw body after the crypt pass, and the decompressed
        // bytes replace the cached raw ones.
        if (compressCoder() != null) {
            this.bytes = compressCoder().decompress(this.bytes);
        }

        return this.bytes;
    }

    public final String string() throws IOException {
        if (string != null) {
            return string;
        }

        byte[] bytes = bytes();
        if (bytes == null) {
            return null;
        }

        // Decodes with the platform default charset; a null body yields null and leaves string
        // uncached.
        this.string = new String(bytes);
        return this.string;
    }

    public final Coder compressCoder() {
        return compressCoder;
    }

    public final CryptType[] cryptTypes() {
        return cryptTypes;
    }

    public final Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        /**
         * -1 stands for a code that was never set.
         */
        private int code = -1;

        private Map<String, List<String>> headers;

        private InputStream inputStream;

        private Coder compressCoder;

        private CryptType[] cryptTypes;

        public Builder() {}

        /**
         * Carries over the same stream reference but not the cached bytes or string, so the new
         * Response reads the shared stream from wherever an earlier read left it.
         */
        public Builder(Response response) {
            this.code = response.code;
            this.headers = response.headers;
            this.inputStream = response.inputStream;
            this.compressCoder = response.compressCoder;
            this.cryptTypes = response.cryptTypes;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder addHeader(String name, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }

            // Works the same way as Request.Builder.addHeader: repeated names append to one list.
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);

            headers.put(name, values);
            return this;
        }

        public Builder inputStream(InputStream inputStream) {
            this.inputStream = inputStream;
            return this;
        }

        public Builder compressCoder(Coder compressCoder) {
            this.compressCoder = compressCoder;
            return this;
        }

        public Builder cryptTypes(CryptType[] cryptTypes) {
            this.cryptTypes = cryptTypes;
            return this;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
