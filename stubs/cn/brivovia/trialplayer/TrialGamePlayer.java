// Stand-in for the trial game SDK (the cloud player that streams a game for a try-play), which is not
// in the tree: it plays nothing. It takes the trial account the server lent, reports "prepared" on the
// main thread, shows a plain black view in place of the stream and reports the exit when asked to stop.
package cn.brivovia.trialplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TrialGamePlayer {

    /** Hears the player's state. */
    public interface Listener {
        void onPrepared();

        void onExit(int code);
    }

    private final Context context;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public TrialGamePlayer(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Connects with the lent account (token and valid code): here it only checks they are given. */
    public void prepare(final String token, final String validCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty() || validCode == null || validCode.isEmpty()) {
                    listener.onExit(-2);
                } else {
                    running = true;
                    listener.onPrepared();
                }
            }
        });
    }

    /** The view the stream would draw in. */
    public View createView() {
        View view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    public void stop() {
        if (running) {
            running = false;
            listener.onExit(0);
        }
    }
}
