// Stand-in for the AFU SDK's preload service (vendor code not available). It fetches the page it
// is asked to preload and fans the page start, progress, finish or error out to every bound client
// through the tree's Broadcast*Task classes.
package com.norrirel.afu.core.preload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class AfuPreloadService extends Service {
    private final PreloadServiceHost host = new PreloadServiceHost(this);

    public static boolean bind(Context context, ServiceConnection connection) {
        return context.bindService(new Intent(context, AfuPreloadService.class), connection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return host;
    }

    public static class PreloadServiceHost extends PreloadService.PreloadServiceStub {
        final Map<IBinder, PreloadMessageListener> clients = new HashMap<IBinder, PreloadMessageListener>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Context context;
        private volatile boolean running;
        private volatile boolean completed;
        private volatile int progress;

        PreloadServiceHost(Context context) {
            this.context = context;
        }

        @Override
        public void startPreload(final String url) {
            if (running) {
                return;
            }
            running = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetch(url);
                }
            }, "afu-preload").start();
        }

        private void fetch(String url) {
            handler.post(new BroadcastPageStartTask(this, url));
            try {
                URLConnection connection = new URL(url).openConnection();
                int total = connection.getContentLength();
                InputStream in = connection.getInputStream();
                try {
                    byte[] buffer = new byte[8192];
                    int read = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        read += n;
                        progress = read;
                        handler.post(new BroadcastProgressTask(this, url, read, total));
                    }
                } finally {
                    in.close();
                }
                completed = true;
                handler.post(new BroadcastPageFinishTask(this, url));
                context.sendBroadcast(new Intent(AfuPreloadCompleteReceiver.ACTION)
                        .setClass(context, AfuPreloadCompleteReceiver.class));
            } catch (IOException e) {
                handler.post(new BroadcastErrorTask(this, url, -1, String.valueOf(e.getMessage())));
            } finally {
                running = false;
            }
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        @Override
        public int getProgress() {
            return progress;
        }

        @Override
        public void registerListener(PreloadMessageListener listener) {
            handler.post(new AddClientTask(this, listener));
        }

        @Override
        public void unregisterListener(PreloadMessageListener listener) {
            handler.post(new RemoveClientTask(this, listener));
        }
    }
}
