/*
 * Opens FavForumFragment with a favourites panel of two boards and checks the whole lifecycle of
 * its list. Each navigation records a started activity intent, and `openedHost` builds the
 * BrivoviaBizActivity for it, so the host is rebuilt once per opened page. The test then taps a
 * row to open ForumHomeFragment and sends a subscribe-state notification that removes a board.
 */
package cn.brivovia.modules.forum.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.modules.forum.model.pojo.ForumChildFavForumPanel;
import cn.brivovia.modules.forum.model.pojo.ForumItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The favourite boards page lists the boards it is handed; a tap opens a board's home; an unfollowed board leaves. */
@RunWith(RobolectricTestRunner.class)
public class FavForumFragmentTest {
    /**
     * Supplies the stub API server for the fragment's requests during the test.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * getNextStartedActivity consumes the recorded intent, so each call returns the host for the
     * most recent navigation that has not yet been read.
     */
    private static BrivoviaBizActivity openedHost() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs the activity through create, start and resume, so its fragment has a view
        // when this returns.
        return Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
    }

    /**
     * Only the id and name are set, because those are all that the list and the tap read here.
     */
    private static ForumItem board(int id, String name) {
        ForumItem item = new ForumItem();
        item.setId(id);
        item.setName(name);
        return item;
    }

    @Test
    public void listsTheGivenBoardsOpensOneAndDropsAnUnfollowedOne() {
        ForumChildFavForumPanel fav = new ForumChildFavForumPanel();
        fav.getForumItemList().add(board(11, "Star Harbor board"));
        fav.getForumItemList().add(board(12, "Star Harbor news"));
        Bundle bundle = new Bundle();
        // The fragment reads its boards from the "bundle_data" key.
        bundle.putParcelable("bundle_data", fav);
        EventCenter.getInstance().getEnvironment().startFragment(FavForumFragment.class.getName(), bundle);
        FavForumFragment page = (FavForumFragment) openedHost().getCurrentFragment();
        // Runs the posted work that fills the RecyclerView.
        ShadowLooper.idleMainLooper();

        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second board, id 12.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // Each row's item view is the TextView itself.
        assertEquals("Star Harbor news", ((TextView) row.itemView).getText().toString());
        row.itemView.performClick();
        // The click started a new activity, so a second openedHost() call picks up the board home.
        ForumHomeFragment home = (ForumHomeFragment) openedHost().getCurrentFragment();
        assertEquals(12, home.forumId);
        // The home page is told it was opened from the favourites list through this source tag.
        assertEquals("wgzdbk", home.sourcePage);

        // unfollowing a board elsewhere takes it off the list
        EventMessage unfollowed = EventMessage.create("forum_forum_subscribe_state_change");
        // The fragment reacts to the fid and state keys, and fid 11 with state true takes the
        // count from 2 to 1.
        unfollowed.bundle = new Bundle();
        unfollowed.bundle.putInt("fid", 11);
        unfollowed.bundle.putBoolean("state", true);
        EventCenter.getInstance().getEnvironment().sendNotification(unfollowed);
        // Delivers the notification to the fragment's listener so the list updates before the
        // count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
