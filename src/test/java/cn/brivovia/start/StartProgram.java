/*
 * Boots the app under Robolectric with native graphics. Local API and account servers listen on
 * the ports taken from the app's host strings. It then launches the manifest's launcher activity
 * and follows at most one activity that it starts. It pumps the main looper while creating and
 * starting every requested service, and finally renders the window at 480 by 800. Servers and
 * created services are torn down in finally, even when a step throws.
 */
package cn.brivovia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.stub.account.AccountServer;
import cn.brivovia.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The start command (README): starts the program under Robolectric as Android would (the manifest's
 * Application, then its launcher activity, and the services it starts) with the API server stand-in
 * on the host setting's port, optionally opens a screen (-Dscreen= a fragment class name or a router
 * URL), then saves a screenshot (-Dshot=, default target/screen.png) and prints the text on screen.
 * Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only the port of the configured API host URL is used; the server listens locally on it.
        ApiServer server = ApiServer.start(Uri.parse(app.getString(R.string.api_host)).getPort());
        AccountServer accounts = AccountServer.start(Uri.parse("http://" + app.getString(R.string.account_host)).getPort());
        // Controllers are keyed by service class name, so each service is created once and every
        // later start reuses the same controller.
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class comes from the package manager's launch intent, so the manifest
            // decides which activity starts first.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            String screen = System.getProperty("screen", "");
            // A value containing :// is treated as a router URL and any other non-empty value as a
            // fragment class name; the empty default opens nothing extra.
            if (screen.contains("://")) {
                PageRouter.navigate(screen);
            } else if (!screen.isEmpty()) {
                EventCenter.getInstance().getEnvironment().startFragment(screen, null);
            }
            // Only the first activity the launcher starts is followed, so a launcher that forwards
            // to another screen ends on that screen; any later hop is not followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Fifty rounds of idling plus a 20 ms sleep give background work about one second to
            // post back to the main thread and to request services.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // as Android would, run the services the program starts (a running one gets the start again)
                for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                    String name = start.getComponent().getClassName();
                    // create runs only on a service's first start; startCommand then runs for
                    // every start, with flags 0 and start id 1 each time.
                    if (!services.containsKey(name)) {
                        services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create());
                    }
                    services.get(name).withIntent(start).startCommand(0, 1);
                }
                Thread.sleep(20);
            }
            // The decor view is measured and laid out explicitly at 480 by 800, so the screenshot
            // always has that fixed size.
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // A relative path resolves against the working directory; the absolute path is printed
            // so the file can be found.
            File file = new File(System.getProperty("shot", "target/screen.png")).getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + activity.getClass().getName() + " (screenshot " + file + ")");
            printTexts(root, "  ");
        } finally {
            // Services are destroyed before the servers stop, so they can still reach the servers
            // while they shut down.
            for (ServiceController<? extends Service> service : services.values()) {
                service.destroy();
            }
            accounts.stop();
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first and prints each visible TextView that has text, in child
     * order. An invisible or gone view ends the walk for its whole subtree. The indent is passed
     * down unchanged, so every line shares it.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
