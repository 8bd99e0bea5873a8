// Stand-in for the MAGA SDK core (vendor code not available): holds the app context, the gateway
// base URL and the service that builds the NGRetrofit and makes its HTTP exchanges.
package com.alibaba.mbg.maga.android.core.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mbg.maga.android.core.adapter.NGRetrofit;
import com.alibaba.mbg.maga.android.core.base.service.IMagaService;
import com.alibaba.mbg.maga.android.core.http.Call;
import com.alibaba.mbg.maga.android.core.network.net.Request;
import com.alibaba.mbg.maga.android.core.network.net.Response;
import com.alibaba.mbg.maga.android.core.network.net.a.GzipCodec;
import com.alibaba.mbg.maga.android.core.network.net.c.PassThroughInterceptor;
import com.alibaba.mbg.maga.android.core.network.net.coder.Coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public enum MagaCore {
    INSTANCE;

    public Context context;
    public IMagaService magaService;
    /** Gateway base URL the API paths are appended to, e.g. http://localhost:8480. */
    public String host;

    /** Called once by the application before any service is created; a later call moves the gateway. */
    public void init(Context context, String host) {
        this.context = context;
        this.host = host;
        if (magaService == null) {
            magaService = new Service();
        }
    }

    static final class Service implements IMagaService {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final NGRetrofit retrofit = new NGRetrofit(createCallFactory(), new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
        private final Map<String, String> vids = new HashMap<>();

        @Override
        public Handler getServiceHandler() {
            return handler;
        }

        @Override
        public NGRetrofit getServiceRetrofit() {
            return retrofit;
        }

        @Override
        public Call.CallFactory createCallFactory() {
            return new Call.CallFactory() {
                @Override
                public Call newCall(final Request request) {
                    return new Call() {
                        @Override
                        public Response execute() throws IOException {
                            return exchange(request);
                        }
                    };
                }
            };
        }

        @Override
        public void onDmPramatersChanged(HashMap<String, String> sdParams) {
        }

        @Override
        public void onDnsQuery(List<String> domains) {
        }

        @Override
        public synchronized void refreshVid(String vid) {
            vids.put(hostName(), vid);
        }

        @Override
        public synchronized String getVid(String dmname) {
            return vids.get(dmname);
        }

        private static String hostName() {
            try {
                return new URL(INSTANCE.host).getHost();
            } catch (IOException e) {
                return INSTANCE.host;
            }
        }

        /** One HTTP exchange: gzips the body when asked and hands back the whole reply. */
        static Response exchange(Request request) throws IOException {
            HttpURLConnection connection = PassThroughInterceptor.applyInterceptor(
                    (HttpURLConnection) new URL(request.url()).openConnection());
            try {
                connection.setRequestMethod(request.method());
                connection.setConnectTimeout(request.connectTimeout());
                connection.setReadTimeout(request.readTimeout());
                if (request.headers() != null) {
                    for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
                        for (String value : header.getValue()) {
                            connection.addRequestProperty(header.getKey(), value);
                        }
                    }
                }
                byte[] body = request.body();
                if (body != null) {
                    if (request.compressType() == Coder.CompressionType.GZIP) {
                        body = new GzipCodec().compress(body);
                        connection.setRequestProperty("Content-Encoding", "gzip");
                    }
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = connection.getResponseCode();
                Response.Builder builder = new Response.Builder().code(code);
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) {
                        for (String value : header.getValue()) {
                            builder.addHeader(header.getKey(), value);
                        }
                    }
                }
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    builder.compressCoder(new GzipCodec());
                }
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) {
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                }
                return builder.inputStream(new ByteArrayInputStream(bytes.toByteArray())).build();
            } finally {
                connection.disconnect();
            }
        }
    }
}
