/*
 * Opens three forum fragments by class name through startFragmentForResult, then drives each one
 * the way a user would. `open` registers a listener that stores the returned bundle in the shared
 * `result` field and builds the host activity from the recorded intent. `waitFor` polls a
 * condition while it advances the main looper, and the result tests destroy the host before they
 * read `result`.
 */
package cn.brivovia.modules.forum.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.modules.forum.helper.RecentForumVisits;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Collections;

/** The forum's game picker, boards tab and picture strip, opened by class name. */
@RunWith(RobolectricTestRunner.class)
public class ForumHostsTest {
    /**
     * Provides the stub API server that answers the game search and the board lookups.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Filled by the IResultListener given in open(), and read only after the host has been
     * destroyed.
     */
    private final Bundle[] result = new Bundle[1];

    /**
     * Returns the controller rather than the activity so that tests can destroy the host later.
     */
    private ActivityController<BrivoviaBizActivity> open(Class<?> page) {
        EventCenter.getInstance().getEnvironment().startFragmentForResult(page.getName(), new Bundle(), new IResultListener() {
            @Override
            public void onResult(Bundle bundle) {
                result[0] = bundle;
            }
        });
        return Robolectric.buildActivity(BrivoviaBizActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /**
     * Waits up to 200 rounds of 50 ms, and each round also advances the main looper clock by 100
     * ms, so work posted with a delay of up to that much gets run.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void typedWordListsGamesAndTheTappedOneIsTheResult() throws Exception {
        ActivityController<BrivoviaBizActivity> host = open(ForumSearchGameFragment.class);
        ForumSearchGameFragment page = (ForumSearchGameFragment) host.get().getCurrentFragment();
        ((EditText) page.findViewById(R.id.search_bar_input)).setText("star");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.lv_auto_complete_suggestions);
        // Two suggestions match "star".
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The RecyclerView has no children until it is measured and laid out, and without this
        // step getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        // The result is read only after the host is destroyed.
        host.destroy();

        assertEquals("Star Harbor", ((Game) result[0].getParcelable("result")).getGameName());
    }

    @Test
    public void boardsTabListsTheVisitedBoards() throws Exception {
        // Board ids are stored as strings in the visit history.
        RecentForumVisits.getInstance().visitedFids.add("12");
        GameHubForumTabFragment page = (GameHubForumTabFragment) open(GameHubForumTabFragment.class).get().getCurrentFragment();
        // Waits for the state view to leave LOADING, whatever state it ends up in, so the next
        // line can assert the state that was reached.
        waitFor(() -> page.stateView.getState() != NGStateView.ContentState.LOADING);

        assertEquals(NGStateView.ContentState.CONTENT, page.stateView.getState());
        assertEquals("Star Harbor news", page.adapter.items.get(0).name);
    }

    @Test
    public void galleryMenuOpensTheAlbumAndKeepsPickedPictures() throws Exception {
        // Mounted storage with 100000 free blocks, so the picker is not stopped by a storage
        // check.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ActivityController<BrivoviaBizActivity> host = open(GalleryMenuFragment.class);
        GalleryMenuFragment page = (GalleryMenuFragment) host.get().getCurrentFragment();
        // Opens a dialog of choices, and the second child of its first view group is tapped below.
        page.getView().findViewById(R.id.gallery_menu_add).performClick();
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The album is opened as a new host activity whose EXTRA_FRAGMENT names
        // LocalAlbumFragment.
        assertEquals(LocalAlbumFragment.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getStringExtra(Environment.EXTRA_FRAGMENT));

        // Stands in for the album's reply by passing one picture straight to the page.
        page.addPictures(Collections.singletonList(Uri.parse("file:///sdcard/a.jpg")));
        host.destroy();

        // One added picture leaves two children in the strip.
        assertEquals(2, page.strip.getChildCount());
        ArrayList<Uri> pictures = result[0].getParcelableArrayList("select_album_pictures");
        assertEquals(Uri.parse("file:///sdcard/a.jpg"), pictures.get(0));
    }
}
