/*
 * Robolectric tests that feed hand-written JSON replies through a minimal BaseOperation's
 * handleResponse and check how the client reacts: a logout that opens the login dialog, an upgrade
 * dialog, and a broadcast of task rewards. Failure replies go through reply(), which demands a
 * DataException carrying the same code, while the success reply is sent directly. setUp must
 * initialise AppEnvironment and EventCenter before any reply is handled.
 */
package cn.brivovia.library.network.net.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.TaskRewardInfo;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.modules.account.AccountHost;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.account.LoginDialog;
import cn.brivovia.stub.account.AccountServer;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Replies with a state code the client reacts to, read as every operation reads a reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseListenersTest {

    /**
     * Shared by all tests, which only call handleResponse on it, so execute() is never expected to
     * run.
     */
    private static final BaseOperation OPERATION = new BaseOperation() {
        @Override
        public Bundle execute(Context context, Request request) {
            throw new UnsupportedOperationException("only its reply is read here");
        }

        @Override
        protected Bundle parseResult(Result result) throws DataException {
            return parseDefaultResult(result);
        }
    };

    @Before
    public void setUp() {
        AppComponents.AppEnvironment.getInstance().init(RuntimeEnvironment.getApplication());
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Wraps code and data in a state/data envelope, for example code 5000030 gives
     * {"state":{"code":5000030,"msg":"refused"},"data":...}, and requires a DataException whose
     * errorCode equals code. fail() throws an AssertionError, which is an Error and not an
     * Exception, so it escapes both catch blocks; any other exception is rethrown as an
     * AssertionError that keeps its cause.
     */
    private static void reply(int code, String data) {
        try {
            OPERATION.handleResponse(new Request(0), "{\"state\":{\"code\":" + code + ",\"msg\":\"refused\"},\"data\":" + data + "}");
            fail("a failed state reaches the caller as an error");
        } catch (DataException e) {
            assertEquals(code, e.errorCode);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void expiredTokenLogsOutAndOpensTheLoginPage() throws Exception {
        // Started before the reply and stopped in finally, so it is released even when an
        // assertion fails.
        AccountServer server = AccountServer.start(0);
        AccountHost.setHost(server.host());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Seeds a logged-in ucid of 77, so the later check for 0 looks for a change rather
            // than an empty start.
            KVCacheManager.getInstance().put("ucid", "77", 3600, true);
            reply(5000029, "{\"message\":\"Please log in again\"}");
            // Polls for the LoginDialog fragment for at most 1000 rounds: each round runs
            // main-looper tasks due within the next 50 ms of looper time, then sleeps 10 ms of
            // real time so work on other threads can progress, which bounds the real wait at about
            // 10 s plus the idling.
            for (int i = 0; i < 1000 && activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getName()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
            assertEquals(0, AccountSession.getUcid());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getName()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void upgradeRequiredShowsTheUpgradeDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The message asserted below comes from the reply's data.message, not from the state msg.
        reply(5000030, "{\"bizType\":\"forum\",\"message\":\"This version is too old\"}");
        // Runs the tasks already posted to the main looper, so a dialog posted there is showing
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This version is too old", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_left).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void taskRewardsInAReplyAreAnnounced() throws Exception {
        final List<TaskRewardInfo> rewards = new ArrayList<>();
        // Registered before the reply so the notification is captured; the listener copies the
        // parcelable list out of the message bundle.
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_account_task_completed", new EventListener() {
            @Override
            public void onNotify(EventMessage message) {
                rewards.addAll(message.bundle.<TaskRewardInfo>getParcelableArrayList("task_reward_info_list"));
            }
        });
        // A success code, so handleResponse must not throw and is called directly rather than
        // through reply(); the taskRewards array in data is what should be announced, and idle()
        // runs any posted delivery before the assertions.
        OPERATION.handleResponse(new Request(0), "{\"state\":{\"code\":2000000,\"msg\":\"ok\"},"
                + "\"data\":{\"taskRewards\":[{\"taskName\":\"Daily check-in\",\"exp\":10,\"coin\":5}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rewards.size());
        assertEquals("Daily check-in", rewards.get(0).taskName);
        assertEquals(10, rewards.get(0).exp);
    }
}
