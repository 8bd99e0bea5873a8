/*
 * Opens MyTreasureFragment signed in as 4243 and then checks the counts it shows, the prize row's
 * navigation and a signed-out tap. Before the page is built, the API host points at the
 * MagaServerRule server, a dynamic_config switch is set and a UserCenterInfo is preloaded into
 * AccountSession. The page comes from the intent that startFragment records in @Before. signOut
 * clears both the ucid and the session info afterwards.
 */
package cn.brivovia.gamemanager.game.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.account.LoginDialog;
import com.alibaba.mbg.maga.android.core.MagaServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The treasure box of the signed-in account 4243, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyTreasureFragmentTest {

    @Rule
    public final MagaServerRule maga = new MagaServerRule();

    private MyTreasureFragment page;

    @Before
    public void openSignedIn() {
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
        // Set before startFragment so the flag is already in place when the page is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("dynamic_config", 0).edit()
                .putString("account_value_switch", "1").commit();
        KVCacheManager.getInstance().put("ucid", "4243", 3600, true);
        UserCenterInfo info = new UserCenterInfo();
        // The points are seeded here, and the first test reads them back unchanged as 120.
        info.userUPointInfo.uPoint = "120";
        info.userCouponInfo.count = 0;
        AccountSession.getInstance().setUserCenterInfo(info);

        EventCenter.getInstance().getEnvironment().startFragment(MyTreasureFragment.class.getName(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Kept in a field so every test acts on the page built here.
        page = (MyTreasureFragment) Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getCurrentFragment();
    }

    @After
    public void signOut() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        // The session info is cleared as well, so the preloaded counts do not reach other tests.
        AccountSession.getInstance().setUserCenterInfo(null);
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void showsTheCountsOfTheAccount() throws Exception {
        // The redeem count fills in only after the server replies, so a non-empty text is taken as
        // the sign that the page has loaded.
        idleUntil(() -> page.accountRedeemText.getText().length() > 0);
        assertEquals("120", ((TextView) page.findViewById(R.id.user_u_point)).getText().toString());
        // no coupons shows blank; the two open ransom orders of the stand-in are counted
        assertEquals("", ((TextView) page.findViewById(R.id.user_coupon)).getText().toString());
        assertEquals("2", page.accountRedeemText.getText().toString());
    }

    @Test
    public void prizeRowOpensThePrizePage() throws Exception {
        page.findViewById(R.id.user_info_collect).performClick();
        // A one-slot array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so it is kept as soon as one
        // appears.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SingleWebPageFragment.class.getName(), next[0].getStringExtra(Environment.EXTRA_FRAGMENT));
        // The prize page's address is passed as the url argument of a SingleWebPageFragment.
        assertEquals("http://localhost/award/index.html", next[0].getBundleExtra(Environment.EXTRA_ARGS).getString("url"));
    }

    @Test
    public void signedOutTapAsksForSignInBeforeTheAction() {
        // Signing out after the page is built shows that the tap itself checks the sign-in state.
        signOut();
        page.findViewById(R.id.user_u_point_container).performClick();
        ShadowLooper.idleMainLooper();
        // No activity may start; instead a LoginDialog fragment must be added, found by its
        // class-name tag.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(page.getFragmentManager().findFragmentByTag(LoginDialog.class.getName()));
    }
}
