/*
 * Covers the forum's theme-flow pages, namely the all-boards feed, a board's home and a board's
 * info page, each reached by a route or a ForumFormatter call that records a started activity.
 * `opened` builds the host for the next recorded intent and waits until the model's pageInfo is
 * set, which marks the first reply. Several tests clear pageInfo again to wait for a later reply,
 * and tests that sign in restore ucid "0" in a finally block, because KVCacheManager outlives a
 * single test.
 */
package cn.brivovia.modules.forum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.forum.edit.fragment.ForumEditFragment;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarTest;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.view.RecentlyViewedForumView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The forum's theme flows: the all-boards feed (its route) and a board's home. */
@RunWith(RobolectricTestRunner.class)
public class ThemeFlowPagesTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Returns the page even if the wait times out, in which case the assertions that follow are
     * the ones that fail.
     */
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
        // The feed holds three threads, and hasMoreData() is false because they all came in one
        // page.
        assertEquals(3, page.model.getDataCount());
        assertEquals("Welcome", page.model.getItem(0).subject);
        assertFalse(page.hasMoreData());
    }

    @Test
    public void aVisitedBoardShowsInTheFeedsRecentStrip() throws Exception {
        // Opening board 12 is what records the visit, and opened() consumes that intent so the
        // next opened() call gets the feed.
        ForumFormatter.openForum(12, 101, "zjllbk");
        opened();
        PageRouter.navigate("http://localhost/page?pageType=forum_index");
        RecentlyViewedForumView strip = ((ThemeFlowAllForums) opened()).recentView;
        // The strip fills after the page's first reply, so it is given its own wait.
        for (int i = 0; i < 200 && strip.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals("Star Harbor news", strip.adapter.items.get(0).name);
    }

    @Test
    public void boardHomeShowsItsInfoAndThreads() throws Exception {
        ForumFormatter.openForum(11, 101, "zjllbk");
        ForumHomeFragment page = (ForumHomeFragment) opened();
        // The board info arrives separately from the thread list, so forumInfo needs a wait of its
        // own.
        for (int i = 0; i < 200 && page.forumInfo == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Star Harbor board", page.nameView.getText().toString());
        assertEquals("Followers 1200", page.followCountView.getText().toString());
        // no bgPic: the white name stands on the dark placeholder
        assertTrue(Color.luminance(((GradientDrawable) page.bgImage.getBackground()).getColor().getDefaultColor()) < 0.3f);
        assertEquals(3, page.model.getDataCount());
        // The model's forum is board 11, the id that was opened.
        assertEquals(11, page.model.forum.fid);
    }

    /** The bar starts clear with white content over a dark placeholder, the name from either reply. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boardBarReadsAtTheStartAndTurnsOpaqueWhenScrolled() throws Exception {
        // Native graphics mode lets colourUnderBar sample real pixels drawn under the bar.
        ForumFormatter.openForum(11, 101, "zjllbk");
        ForumHomeFragment page = (ForumHomeFragment) opened();
        for (int i = 0; i < 200 && page.forumInfo == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // as when the thread list answers after the board's info
        page.updateHeader();
        assertEquals("Star Harbor board", page.toolBar.titleView.getText().toString());
        // The pixel at (480, 400) under the bar is dark, which is why the title is shown in white.
        assertTrue(Color.luminance(SubToolBarTest.colourUnderBar(page.toolBar, 480, 400)) < 0.3f);
        assertEquals(Color.WHITE, page.toolBar.titleView.getCurrentTextColor());
        // Scrolling 200 px makes the bar opaque and turns the title dark grey.
        page.contentView.scrollBy(0, 200);
        assertEquals(0xFF333333, page.toolBar.titleView.getCurrentTextColor());
    }

    @Test
    public void boardInfoShowsTheBoardAndItsModerators() throws Exception {
        // Only the board id and the source tag carry values here.
        ForumFormatter.openForumInfo(11, "", "", "bksy");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        ForumInfoFragment page = (ForumInfoFragment) host.getCurrentFragment();
        for (int i = 0; i < 200 && page.forumInfo == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Star Harbor board", page.forumInfo.name);
        TextView moderators = (TextView) page.getView().findViewById(R.id.forum_info_moderators);
        // The moderators are shown as a single text line.
        assertEquals("harbour_master", moderators.getText().toString());
        assertEquals(NGStateView.ContentState.CONTENT, page.stateView.getState());
    }

    @Test
    public void followingABoardFromItsHome() throws Exception {
        // The finally block puts ucid back to "0" so that the signed-in state does not carry into
        // other tests.
        try {
            ForumFormatter.openForum(11, 101, "zjllbk");
            ForumHomeFragment page = (ForumHomeFragment) opened();
            // signed in once the page is open, so no follow-state reply for the page races the tap
            KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
            // The follow request completes asynchronously, so followed is polled.
            page.followButton.performClick();
            for (int i = 0; i < 200 && !page.followed; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(page.followed);
            // the board's follow state as the page reads it when opened again
            page.loadData();
            // Clearing the flag makes the wait below pass only on the reload's answer, not on the
            // value left from the tap.
            page.followed = false;
            for (int i = 0; i < 200 && !page.followed; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(page.followed);
        } finally {
            KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        }
    }

    @Test
    public void aSubForumWithoutThreadsKeepsTheListAndSaysSo() throws Exception {
        ForumFormatter.openForum(11, 101, "zjllbk");
        ThemeFlowBaseFragment page = opened();
        // Cleared so that the wait below detects the filtered reply.
        page.model.pageInfo = null;
        // Selects the "Guides" type with the value "5,0" for board 11, which has no threads of
        // that type.
        new ThemeFlowSubForumSelectListener(page).onOptionSelected(1, "Guides", "5,0");
        for (int i = 0; i < 200 && page.model.pageInfo == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("No threads of this type yet", ShadowToast.getTextOfLatestToast());
        // An empty filtered page leaves the three existing threads in place, yet the type label
        // still changes to "Guides".
        assertEquals(3, page.model.getDataCount());
        assertEquals("Guides", page.typeView.getText().toString());
    }

    @Test
    public void aThreadPostedFromTheBoardsPostButtonIsListed() throws Exception {
        // The user is signed in before the board opens, because the post button is used straight
        // away.
        KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
        try {
            ForumFormatter.openForum(11, 101, "zjllbk");
            ThemeFlowBaseFragment board = opened();
            board.postButton.performClick();
            // peek leaves the intent in place for the getNextStartedActivity call below.
            for (int i = 0; i < 200 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            View editor = ((ForumEditFragment) Robolectric.buildActivity(BrivoviaBizActivity.class, intent)
                    .setup().get().getCurrentFragment()).getView();
            ((TextView) editor.findViewById(R.id.forum_edit_subject)).setText("Docks at night");
            ((TextView) editor.findViewById(R.id.forum_edit_content)).setText("Lights on the pier");
            // The right-hand option button submits the thread, and a "Posted" toast marks success.
            editor.findViewById(R.id.btn_option_text_right).performClick();
            for (int i = 0; i < 200 && !"Posted".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // Cleared so that the refresh's reply can be detected.
            board.model.pageInfo = null;
            board.refresh();
            for (int i = 0; i < 200 && board.model.pageInfo == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(4, board.model.getDataCount());
            // The new thread is listed fourth, at index 3.
            assertEquals("Docks at night", board.model.getItem(3).subject);
        } finally {
            KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        }
    }

    @Test
    public void aFailedRefreshOfTheLastPageOffersNoMore() throws Exception {
        ForumFormatter.openForum(11, 101, "zjllbk");
        ThemeFlowBaseFragment page = opened();
        // With the server stopped, the refresh can only fail.
        api.server.stop();
        page.refresh();
        for (int i = 0; i < 200 && !"Could not refresh, try again later".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        TextView footer = (TextView) page.loadMoreContainer.itemView;
        // After a failed refresh of a board that has no further page, the footer reads "No more
        // threads" and is disabled.
        assertEquals("No more threads", footer.getText().toString());
        assertFalse(footer.isEnabled());
    }
}
