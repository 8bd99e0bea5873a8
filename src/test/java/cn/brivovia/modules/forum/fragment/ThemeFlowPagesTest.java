package cn.brivovia.modules.forum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.modules.forum.helper.ForumFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The forum's theme flows: the all-boards feed (its route) and a board's home. */
@RunWith(RobolectricTestRunner.class)
public class ThemeFlowPagesTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private static ThemeFlowBaseFragment opened() throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        ThemeFlowBaseFragment page = (ThemeFlowBaseFragment) host.getCurrentFragment();
        for (int i = 0; i < 200 && page.model.pageInfo == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    @Test
    public void allBoardsFeedLoadsItsThreads() throws Exception {
        PageRouter.navigate("http://localhost/page?pageType=forum_index");
        ThemeFlowBaseFragment page = opened();
        assertEquals(3, page.model.getDataCount());
        assertEquals("Welcome", page.model.getItem(0).subject);
        assertFalse(page.hasMoreData());
    }

    @Test
    public void boardHomeShowsItsInfoAndThreads() throws Exception {
        ForumFormatter.openForum(11, 101, "zjllbk");
        ForumHomeFragment page = (ForumHomeFragment) opened();
        for (int i = 0; i < 100 && page.forumInfo == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Star Harbor board", page.nameView.getText().toString());
        assertEquals("Followers 1200", page.followCountView.getText().toString());
        assertEquals(3, page.model.getDataCount());
        assertEquals(11, page.model.forum.fid);
    }
}
