/*
 * Opens the comment list page for game 101 through PageRouter, against ApiServerRule's server,
 * with a ucid stored in KVCacheManager. It checks the rows the adapter builds and the actions on
 * them. open waits until the rank list is set and the adapter holds at least ten items, and logOut
 * resets the ucid to 0 after each test. item reads an entry's payload and row lays out the
 * RecyclerView to return the view for an index past the headers. holds scans the items for a
 * comment id.
 */
package cn.brivovia.modules.comment.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.modules.account.LoginDialog;
import cn.brivovia.modules.comment.list.adapter.CommentListAdapter;
import cn.brivovia.modules.comment.list.header.CommentNoticeViewHolder;
import cn.brivovia.modules.comment.pojo.CommentEntry;
import cn.brivovia.modules.comment.view.CommentPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A game's comment list, opened by its route as the player who wrote comments 9001 and 9002. */
@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    private CommentListFragment page;

    @Before
    public void open() throws Exception {
        KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
        PageRouter.navigate("http://localhost/page?pageType=comment_list&gameId=101");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The route only starts an activity. The test builds it from the captured intent and takes
        // its current fragment as the page.
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        page = (CommentListFragment) host.getCurrentFragment();
        // Loading is asynchronous, so this polls up to 200 times with 50 ms sleeps, idling the
        // main looper each round. If it runs out, the tests see fewer items and fail on their own
        // assertions.
        for (int i = 0; i < 200 && (page.rankList == null || page.adapter.items.size() < 10); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void logOut() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    private Object item(int index) {
        return page.adapter.items.get(index).item;
    }

    /** The row's view, laid out. */
    private View row(int index) {
        RecyclerView list = page.recyclerView;
        // A 1080 by 8000 layout binds holders for rows well down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Adapter positions count the header rows first, so the index is offset by getHeaderCount.
        return list.findViewHolderForAdapterPosition(page.adapter.getHeaderCount() + index).itemView;
    }

    @Test
    public void listShowsRankThenMyFoldedCommentsThenAll() throws Exception {
        assertEquals("Be kind: comments are checked by the game team.", page.noticeHolder.noticeView.getText().toString());
        // Worked layout: 0 is the rank and 1 the divider. 2 and 3 are the player's comments, with
        // 9002 folded. 4 is the expand row, 5 the title of all comments, and 9 holds comment 9004.
        assertEquals(CommentListAdapter.TYPE_RANK, ((IndexedItem) page.adapter.items.get(0)).position);
        assertEquals(CommentListAdapter.TYPE_DIVIDER, ((IndexedItem) page.adapter.items.get(1)).position);
        CommentEntry second = (CommentEntry) item(3);
        assertEquals(9002, second.commentId);
        assertFalse(second.isShow);
        assertEquals(CommentListAdapter.TYPE_TITLE, ((IndexedItem) page.adapter.items.get(5)).position);
        assertEquals(9004, ((CommentEntry) item(9)).commentId);

        row(4).performClick(); // the expand row
        // Idling lets the expand click's posted work run before isShow is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(second.isShow);
    }

    @Test
    public void theNewTabReloadsTheCommentsUnderTheRank() throws Exception {
        int rows = page.adapter.items.size();
        page.adapter.removeItemAt(rows - 1); // comes back only if the tab loads the comments again
        // The tab sets sortType to SORT_NEW at once, as the next line checks. The reload then
        // refills the list, and the test polls until the count is back to rows.
        page.noticeHolder.itemView.findViewById(R.id.tv_comment_tab_new).performClick();
        assertEquals(CommentNoticeViewHolder.SORT_NEW, ((CommentListAdapter) page.getDataAdapter()).sortType);
        for (int i = 0; i < 200 && page.adapter.items.size() < rows; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(rows, page.adapter.items.size());
        assertEquals(CommentListAdapter.TYPE_RANK, ((IndexedItem) page.adapter.items.get(0)).position);
        // After the reload the rank is still first, and the player's comment 9001 is again at
        // index 2.
        assertEquals(9001, ((CommentEntry) item(2)).commentId);
    }

    @Test
    public void likeCopyThenDeleteMyComment() throws Exception {
        // Item 2 is the player's own comment 9001. The like must set attitudeStatus to 1 and bring
        // supportCount to 4.
        CommentEntry mine = (CommentEntry) item(2);
        View comment = row(2);
        comment.findViewById(R.id.lav_comment_like).performClick();
        assertEquals(1, mine.attitudeStatus);
        assertEquals(4, mine.supportCount);

        comment.findViewById(R.id.tv_comment_content).performClick();
        // Clicking the content opens CommentPopupMenu, and its copy item must put the comment text
        // on the clipboard.
        CommentPopupMenu.getInstance().contentView.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("My first take: great raids.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        comment.findViewById(R.id.tv_comment_delete).performClick();
        // Delete asks for confirmation in a dialog. Confirming starts the removal, and the loop
        // polls until 9001 has left the items.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        for (int i = 0; i < 200 && holds(9001); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(holds(9001));
    }

    @Test
    public void likeAsksALoggedOutPlayerToLogIn() throws Exception {
        // With ucid 0 the player counts as logged out, so the like must add a LoginDialog fragment
        // instead of liking.
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        row(0).findViewById(R.id.lav_comment_like).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(page.getActivity().getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getName()));
    }

    @Test
    public void aNextPageThatFailsShowsOnlyTheRetryText() throws Exception {
        // With the server stopped, the next-page request fails and the footer must switch to the
        // retry text.
        api.server.stop();
        page.loadNextPage();
        ViewGroup footer = (ViewGroup) page.adapter.footers.get(0).itemView;
        String retry = page.getString(R.string.network_load_err_click) + "\n";
        String shown = "";
        // Each round joins the text of every visible footer child, each followed by a newline.
        // Equality with retry plus a newline therefore means the retry text is the only visible
        // child.
        for (int i = 0; i < 200 && !shown.contains(retry); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            StringBuilder texts = new StringBuilder();
            for (int c = 0; c < footer.getChildCount(); c++) {
                if (footer.getChildAt(c).getVisibility() == View.VISIBLE) {
                    texts.append(((TextView) footer.getChildAt(c)).getText()).append('\n');
                }
            }
            shown = texts.toString();
        }
        assertEquals(retry, shown);
    }

    private boolean holds(int commentId) {
        // Returns true on the first CommentEntry with the id; rows of other types are skipped.
        for (Object row : page.adapter.items) {
            Object entry = ((IndexedItem) row).item;
            if (entry instanceof CommentEntry && ((CommentEntry) entry).commentId == commentId) {
                return true;
            }
        }
        return false;
    }
}
