/*
 * Logs in as ucid 4242 before each test and out after it, and exercises PostCommentFragment in two
 * ways. In the first, the page is reached from the comment list's write button: sending closes the
 * page, and the list reloads and shows the new comment as the player's own. In the second, the
 * page is opened by its own route to check that input past the length limit is dropped. Each route
 * or click only queues an intent, so it must be followed by one openNext, in the same order.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.uilib.adapter.recyclerview.HeaderFooterAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.modules.comment.list.fragment.CommentListFragment;
import cn.brivovia.modules.comment.pojo.CommentEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Writing a comment on game 101 as player 4242 (kite). */
@RunWith(RobolectricTestRunner.class)
public class PostCommentFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void logIn() {
        // The value stays in the KV cache, so logOut writes "0" back after each test to keep the
        // login from reaching other tests.
        KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
    }

    @After
    public void logOut() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    /** The page the router or a page just asked for, in its host activity. */
    private static ActivityController<BrivoviaBizActivity> openNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup();
    }

    @Test
    public void writeFromTheCommentListPostsAndTheListShowsItAsMine() throws Exception {
        PageRouter.navigate("http://localhost/page?pageType=comment_list&gameId=101");
        CommentListFragment list = (CommentListFragment) openNext().get().getCurrentFragment();
        // The adapter the list shows now is kept, so a reload can later be detected by identity.
        Object shownAdapter = list.getDataAdapter();
        list.rootView.findViewById(R.id.btn_option_text_right).performClick();
        ActivityController<BrivoviaBizActivity> host = openNext();
        PostCommentFragment page = (PostCommentFragment) host.get().getCurrentFragment();

        // The spaces around the text are trimmed before posting; the row search below looks for
        // the trimmed content.
        page.commentEdit.setText("  Fair price, no ads. ");
        page.rootView.findViewById(R.id.btn_send_comment).performClick();
        // The page finishes its activity only after the post succeeds, so the loop waits for
        // isFinishing.
        for (int i = 0; i < 200 && !host.get().isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(host.get().isFinishing());
        // The finished host is taken through pause, stop and destroy. The list's reload is checked
        // only after that.
        host.pause().stop().destroy();
        assertNotSame(shownAdapter, list.getDataAdapter()); // the list reloaded

        // the list shows the new comment (last, under all comments) with its writer's name and Delete
        RecyclerView rows = (RecyclerView) list.rootView.findViewById(R.id.recycler_view);
        HeaderFooterAdapter<IndexedItem> adapter = (HeaderFooterAdapter<IndexedItem>) rows.getAdapter();
        // mine stays -1 until a row holds the posted content. Every round rescans all items and
        // keeps the last matching row.
        int mine = -1;
        for (int i = 0; i < 200 && mine < 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (int row = 0; row < adapter.items.size(); row++) {
                Object item = adapter.items.get(row).item;
                mine = item instanceof CommentEntry && "Fair price, no ads.".equals(((CommentEntry) item).content) ? row : mine;
            }
        }
        // The list is measured 8000 pixels tall so that the new comment's row, near the end, is
        // bound to a view holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        // items does not include header rows, but adapter positions do, so the header count is
        // added to the item index.
        View comment = rows.findViewHolderForAdapterPosition(adapter.getHeaderCount() + mine).itemView;
        assertEquals("kite", ((TextView) comment.findViewById(R.id.tv_comment_user_name)).getText().toString());
        // The Delete action shows only on comments the logged-in player wrote.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.tv_comment_delete).getVisibility());
    }

    @Test
    public void inputPastTheLimitIsDropped() {
        PageRouter.navigate("http://localhost/page?pageType=post_comment&gameId=101");
        PostCommentFragment page = (PostCommentFragment) openNext().get().getCurrentFragment();
        StringBuilder text = new StringBuilder();
        // Builds 239 characters. Inserting three more at index 100 would give 242.
        for (int i = 0; i < 239; i++) {
            text.append('a');
        }
        page.commentEdit.setText(text);
        page.commentEdit.getText().insert(100, "xyz");
        // The text is still exactly the 239 characters, so none of the three inserted characters
        // was kept.
        assertEquals(text.toString(), page.commentEdit.getText().toString());
        // The cursor stays at index 100, where the insert was tried.
        assertEquals(100, page.commentEdit.getSelectionStart());
    }
}
