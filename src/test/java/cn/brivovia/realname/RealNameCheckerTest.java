/*
 * Runs RealNameChecker.checkRealName against a stub ApiServer for a logged-in user and checks both
 * outcomes. For business type 1 a verification dialog opens and the listener is not called. For
 * type 2 the listener is called and a tip appears whose button opens the same dialog. setUp points
 * the API host at the stub, turns on real_name_mobile_main_switch, caches user id 88 and then
 * builds the host activity. tearDown clears the user id and stops the server.
 */
package cn.brivovia.realname;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.realname.component.model.RealNameCheckListener;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** After login the server says whether the user must verify: a forced dialog or a passing tip. */
@RunWith(RobolectricTestRunner.class)
public class RealNameCheckerTest {
    private ApiServer server;
    private FragmentActivity activity;
    private boolean passed;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppComponents.AppEnvironment.getInstance().init(app);
        EventCenter.getInstance().init(app);
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
        app.getSharedPreferences("dynamic_config", 0).edit().putString("real_name_mobile_main_switch", "true").commit();
        KVCacheManager.getInstance().put("ucid", "88", 3600, true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        server.stop();
    }

    /**
     * Only onCheckSuccess is overridden. It sets passed, which the tests read to see whether the
     * caller was let through.
     */
    private void check(int bizType) {
        RealNameChecker.checkRealName(bizType, null, new RealNameCheckListener() {
            @Override
            public void onCheckSuccess() {
                passed = true;
            }
        }, null);
    }

    /**
     * Unlike the polls in the other tests, each round also moves the main looper clock by 50 ms,
     * so posts delayed by up to that much run too. The wait gives up after 200 rounds.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void forcedCheckOpensTheVerifyDialogAndHoldsTheCaller() throws Exception {
        check(1);
        String tag = RealNameDialogFragment.class.getName();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        // passed stays false because the forced path holds the caller while the dialog is open.
        assertFalse(passed);
    }

    @Test
    public void nonForcedCheckLetsTheCallerOnAndShowsTheTip() throws Exception {
        check(2);
        await(() -> activity.getWindow().getDecorView().findViewById(R.id.btn_tip_action) != null);
        // By the time the tip is shown the listener has already run, so the caller goes on without
        // the dialog.
        assertTrue(passed);
        View action = activity.getWindow().getDecorView().findViewById(R.id.btn_tip_action);
        assertNotNull(action);
        // The tip's action opens the same RealNameDialogFragment, which is found by its class-name
        // tag.
        action.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RealNameDialogFragment.class.getName()));
    }
}
