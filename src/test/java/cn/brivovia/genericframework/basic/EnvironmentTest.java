/*
 * Covers the three routes through the EventCenter environment. Messages are answered by the
 * controller that registered for them. Named notifications reach their listeners until those
 * listeners unregister. Fragments opened by class name land in a host activity and report a result
 * bundle back to their opener. setUp initialises EventCenter with the application before each test
 * and keeps its Environment, which every call goes through. A page name that the build cannot
 * resolve must start nothing.
 */
package cn.brivovia.genericframework.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.activity.HomeActivity;
import cn.brivovia.genericframework.ui.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

    private Environment environment;

    @Before
    public void setUp() {
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        environment = EventCenter.getInstance().getEnvironment();
    }

    @Test
    public void messageReachesTheControllerThatRegistersIt() {
        // A one-element array, so the anonymous listener can write the reply back where the test
        // can read it.
        final Bundle[] result = new Bundle[1];
        environment.sendMessageForResult("msg_account_is_current_pull_login", null, new IResultListener() {
            @Override
            public void onResult(Bundle bundle) {
                result[0] = bundle;
            }
        });
        // Read straight after the call with no looper idling, so the reply must already have
        // arrived; if no reply had come, result[0] would be null and this line would throw.
        assertTrue(result[0].containsKey("is_current_pull_login"));
    }

    @Test
    public void notificationReachesItsListenersUntilTheyUnregister() {
        final EventMessage[] heard = new EventMessage[1];
        EventListener listener = new EventListener() {
            @Override
            public void onNotify(EventMessage message) {
                heard[0] = message;
            }
        };
        // Listeners are keyed by notification name, and only those registered under the sent name
        // are called.
        environment.registerNotification("base_biz_follow_state_change", listener);
        Bundle bundle = new Bundle();
        bundle.putString("follow_game_array", "[5]");
        // Sending is likewise synchronous here, because heard is read right after the send.
        environment.sendNotification(EventMessage.create("base_biz_follow_state_change", bundle));
        assertEquals("base_biz_follow_state_change", heard[0].name);
        assertEquals("[5]", heard[0].bundle.getString("follow_game_array"));

        // Cleared so the next check shows that the send after unregistering delivered nothing,
        // rather than finding the earlier message.
        heard[0] = null;
        environment.unregisterNotification("base_biz_follow_state_change", listener);
        // The name-only overload sends no bundle; if it reached the removed listener, heard would
        // be set again.
        environment.sendNotification("base_biz_follow_state_change");
        assertNull(heard[0]);
    }

    @Test
    public void fragmentOpenedByNameLandsInItsHostAndAnswersItsOpener() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        final Bundle[] result = new Bundle[1];
        Bundle args = new Bundle();
        args.putInt("gameId", 7);
        environment.startFragmentForResult(BrivoviaBizFragment.class.getName(), args, new IResultListener() {
            @Override
            public void onResult(Bundle bundle) {
                result[0] = bundle;
            }
        });

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A fragment opened by name is hosted in BrivoviaBizActivity, which is launched through an
        // ordinary activity intent.
        assertEquals(BrivoviaBizActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BrivoviaBizActivity> host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup();
        BaseFragment page = (BaseFragment) host.get().getCurrentFragment();
        assertTrue(page instanceof BrivoviaBizFragment);
        // The args bundle given to startFragmentForResult arrives as the fragment's arguments,
        // with gameId 7.
        assertEquals(7, page.getBundleArguments().getInt("gameId"));
        // Setting up the host makes it the environment's current activity.
        assertSame(host.get(), environment.getCurrentActivity());

        Bundle answer = new Bundle();
        answer.putBoolean("result", true);
        // The result is set before the fragment finishes. After the host is destroyed, the
        // opener's listener holds this same instance, not a copy.
        page.setResultBundle(answer);
        page.finishFragment();
        host.destroy();
        assertSame(answer, result[0]);
    }

    @Test
    public void pageNotInTheBuildOpensNothing() {
        // the comment list's commenter name opens the personal home page, which the tree does not hold
        environment.startFragment("cn.brivovia.person.fragment.PersonalHomePage", new Bundle());
        // Nothing is queued to start, so a class name that cannot be resolved is dropped without
        // throwing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
