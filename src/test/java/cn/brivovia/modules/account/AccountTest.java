/*
 * Tests AccountSession login, logout, a refused login, the captcha and the offline case against an
 * AccountServer started for each test. It also checks that a system account added through
 * AuthActivity gets automatic sync. setUp initialises the app environment and EventCenter, starts
 * the server and points AccountHost at its host. It also registers for status-change
 * notifications, whose account_status is kept in a field the tests compare with LOGINED and
 * UNLOGINED. Results arrive through the main looper and other threads, so await alternates looper
 * idling with real sleeps until a condition holds. Login pages are found as LoginDialog fragments
 * in the activity's support fragment manager.
 */
package cn.brivovia.modules.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.modules.account.authsync.AuthActivity;
import cn.brivovia.modules.account.authsync.AuthTokenCallback;
import cn.brivovia.stub.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new server for each test, stopped in tearDown.
     */
    private AccountServer server;
    /**
     * Last account_status seen in a notification; it stays null until one arrives.
     */
    private String status;

    @Before
    public void setUp() throws Exception {
        AppComponents.AppEnvironment.getInstance().init(RuntimeEnvironment.getApplication());
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        server = AccountServer.start(0);
        AccountHost.setHost(server.host());
        // The listener is registered in every setUp and writes to the field of the current test
        // instance.
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_account_status_change", new EventListener() {
            @Override
            public void onNotify(EventMessage message) {
                status = message.bundle.getString("account_status");
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Tries up to 1000 rounds, each advancing the main looper by 50 ms of virtual time and
     * sleeping 10 ms of real time, so up to about 10 seconds. A condition that never holds then
     * fails the final assertion with "timed out".
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    private DialogFragment loginDialog(FragmentActivity activity) {
        // Idling first lets the pending fragment transaction that adds the dialog run; before it,
        // findFragmentByTag can still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getName());
    }

    /** Asks for a login that nobody waits on and gives the login page it opens. */
    private DialogFragment openLoginPage() {
        // A fresh activity is set up before login is called, and loginDialog then looks for the
        // page in that activity's fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountSession.getInstance().login(new AccountSession.LoginCallback() {
            @Override
            public void onLoginSuccess(int c) {
            }

            @Override
            public void onLoginFailed() {
            }
        });
        return loginDialog(activity);
    }

    @Test
    public void loginThroughTheLoginPageThenLogout() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] code = {0};
        // The callback writes 1 or another success code, or -1 on failure, so any answer replaces
        // the 0 that await waits on.
        AccountSession.getInstance().checkLogin(new AccountSession.LoginCallback() {
            @Override
            public void onLoginSuccess(int c) {
                code[0] = c;
            }

            @Override
            public void onLoginFailed() {
                code[0] = -1;
            }
        });
        View page = loginDialog(activity).getView();
        assertEquals("Log in", ((TextView) page.findViewById(R.id.account_login_title)).getText().toString());
        ((EditText) page.findViewById(R.id.account_login_account)).setText("player1");
        ((EditText) page.findViewById(R.id.account_login_password)).setText("secret");
        page.findViewById(R.id.account_login_button).performClick();
        // Waits until either callback has replaced the initial 0.
        await(() -> code[0] != 0);

        // A successful login must give code 1, a logged-in session with a nonzero ucid and a
        // non-empty service ticket, and a LOGINED notification.
        assertEquals(1, code[0]);
        assertTrue(AccountSession.getInstance().isLogin());
        assertNotEquals(0, AccountSession.getUcid());
        assertFalse(AccountSession.getServiceTicket().isEmpty());
        assertEquals("LOGINED", status);

        final boolean[] out = {false};
        // Logout is requested over EventCenter with no bundle; the result bundle's "result" flag
        // must turn true before the session is checked.
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_logout", null, new IResultListener() {
            @Override
            public void onResult(Bundle bundle) {
                out[0] = bundle.getBoolean("result");
            }
        });
        await(() -> out[0]);
        assertFalse(AccountSession.getInstance().isLogin());
        assertEquals("UNLOGINED", status);
    }

    @Test
    public void refusedLoginKeepsThePageWithTheReason() throws Exception {
        DialogFragment dialog = openLoginPage();
        final View page = dialog.getView();
        ((EditText) page.findViewById(R.id.account_login_account)).setText("player1");
        page.findViewById(R.id.account_login_button).performClick();
        await(() -> ((TextView) page.findViewById(R.id.account_login_error)).length() > 0);
        assertFalse(AccountSession.getInstance().isLogin());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void captchaLoadsAndAWrongCodeIsRefused() throws Exception {
        final View page = openLoginPage().getView();
        // Clicking the captcha image requests a captcha; its picture arrives as the text view's
        // background while the text stays empty.
        page.findViewById(R.id.account_captcha_imageview).performClick();
        final TextView captcha = (TextView) page.findViewById(R.id.account_captcha_textview);
        await(() -> captcha.getBackground() != null);
        assertEquals("", captcha.getText().toString());

        ((EditText) page.findViewById(R.id.account_login_account)).setText("player1");
        ((EditText) page.findViewById(R.id.account_login_password)).setText("secret");
        ((EditText) page.findViewById(R.id.account_captcha_edittext)).setText("0000");
        // With a captcha code the test expects to be wrong, the login must be refused with an
        // error shown and no session.
        page.findViewById(R.id.account_login_button).performClick();
        await(() -> ((TextView) page.findViewById(R.id.account_login_error)).length() > 0);
        assertFalse(AccountSession.getInstance().isLogin());
    }

    @Test
    public void addedSystemAccountGetsSyncTurnedOn() throws Exception {
        // Setting up AuthActivity must leave an account of the app's auth type; the test takes the
        // first one.
        Robolectric.buildActivity(AuthActivity.class).setup();
        AccountManager manager = AccountManager.get(RuntimeEnvironment.getApplication());
        String type = RuntimeEnvironment.getApplication().getString(R.string.account_auth_type);
        Account account = manager.getAccountsByType(type)[0];
        String tokenType = RuntimeEnvironment.getApplication().getString(R.string.account_token_type);
        // After the token request and an idle main looper, automatic sync must be on for that
        // account and the provider authority.
        manager.getAuthToken(account, tokenType, null, false, new AuthTokenCallback(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(android.content.ContentResolver.getSyncAutomatically(account, "cn.brivovia.modules.account.authsync.provider"));
    }

    @Test
    public void loginWithoutASignInServerAnswersNoReply() throws Exception {
        // With the server stopped, the login request over EventCenter must answer result false
        // with code -5 and leave the session logged out.
        server.stop();
        Bundle bundle = new Bundle();
        bundle.putString("account", "player1");
        bundle.putString("password", "secret");
        final Bundle[] answer = {null};
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_account_request_ctrl_login", bundle, new IResultListener() {
            @Override
            public void onResult(Bundle result) {
                answer[0] = result;
            }
        });
        await(() -> answer[0] != null);
        assertFalse(answer[0].getBoolean("result"));
        assertEquals(-5, answer[0].getInt("code"));
        assertFalse(AccountSession.getInstance().isLogin());
    }
}
