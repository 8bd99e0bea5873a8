/*
 * Tests ThemeListFragment on board 12, which starts empty, and fills it by sending
 * PublishThreadRequests to the stub server before the page opens. `post` sends the threads and
 * waits for their success callbacks, `open` starts the page by class name and builds its host, and
 * `waitForThreads` polls the page's data count. Each test then checks paging, type filtering or
 * the post button against that seeded data.
 */
package cn.brivovia.modules.forum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.modules.forum.request.PublishThreadRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older thread list of a board, opened by class name through the event centre. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** Posts threads to board 12 (which has none), the first typed ones with type 5. */
    private static void post(int count, int typed) throws InterruptedException {
        // Counts only successful publishes, so a failed one keeps the wait going until it times
        // out after about 10 s.
        final int[] done = new int[1];
        RequestManager.ResultCallback callback = new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle bundle) {
                done[0]++;
            }

            @Override
            public void onRequestError(Request request, Bundle bundle, int code, int subCode, String message) {
            }
        };
        for (int i = 0; i < count; i++) {
            // For example, post(3, 2) sends threads with types 5, 5 and 0.
            RequestManager.getInstance().sendRequest(new PublishThreadRequest(12, 101, i < typed ? 5 : 0, 7, "Thread " + i, "text"), callback);
        }
        waitFor(done, count);
    }

    private static void waitFor(int[] counter, int value) throws InterruptedException {
        for (int i = 0; i < 200 && counter[0] < value; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Returns the count actually reached so that a timeout shows up as a mismatch in assertEquals.
     */
    private static int waitForThreads(ThemeListFragment page, int count) throws InterruptedException {
        for (int i = 0; i < 200 && page.themeData.getDataCount() != count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return page.themeData.getDataCount();
    }

    private static ThemeListFragment open() {
        Bundle args = new Bundle();
        // The page reads the board id from "fid".
        args.putInt("fid", 12);
        EventCenter.getInstance().getEnvironment().startFragment(ThemeListFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (ThemeListFragment) Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getCurrentFragment();
    }

    @Test
    public void listsABoardsThreadsAndLoadsTheNextPageAtTheEnd() throws Exception {
        // 21 threads give a full first page of 20 and one thread on page 2.
        post(21, 0);
        ThemeListFragment page = open();
        assertEquals(20, waitForThreads(page, 20));
        assertTrue(page.hasMoreData());

        // scrolled to the end, the footer asks for page 2
        page.listView.scrollToPosition(page.listAdapter.getItemCount() - 1);
        // Reaching the footer loads the last thread and ends paging.
        assertEquals(21, waitForThreads(page, 21));
        assertFalse(page.hasMoreData());
    }

    @Test
    public void aPickedTypeListsItsThreadsAndTheDefaultTagListsAllAgain() throws Exception {
        post(3, 2);
        ThemeListFragment page = open();
        assertEquals(3, waitForThreads(page, 3));

        // Type "5,0" matches the two threads posted with type 5.
        page.onCategorySelected("Guides", "5,0");
        assertEquals(2, waitForThreads(page, 2));

        // the type dropdown: its first tag is the default one, listing every type
        page.typeFilterView.performClick();
        // Tapping the type label shows the category popup.
        assertTrue(page.categoryPopup.isShowing());
        // The tag row is the first child of the category scroll view.
        ViewGroup tags = (ViewGroup) ((ViewGroup) page.categoryPopup.getContentView()
                .findViewById(R.id.category_rank_linear_scroll_category)).getChildAt(0);
        ((ViewGroup) tags.getChildAt(0)).getChildAt(0).performClick();
        // The default tag lists all three threads again, sets the label to "Default" and closes
        // the popup.
        assertEquals(3, waitForThreads(page, 3));
        assertEquals("Default", page.typeFilterView.getText().toString());
        assertFalse(page.categoryPopup.isShowing());
    }

    @Test
    public void theFloatingPostButtonSaysWhenTheBoardRefusesPosts() throws Exception {
        // Signed in, so the tap reaches the board's posting check rather than a sign-in step.
        KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
        try {
            post(1, 0);
            ThemeListFragment page = open();
            waitForThreads(page, 1);
            // The post action is the second child of the floating button group.
            page.floatActionButton.getChildAt(1).performClick();
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // Board 12 refuses posts, and the page reports that with a toast.
            assertEquals("You may not post in this board", ShadowToast.getTextOfLatestToast());
        } finally {
            KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        }
    }
}
