/*
 * Runs forum requests and helpers against a local ApiServer and checks what they hand back or
 * store. Before each test the stub is started and its URL is written into the "BrivoViaClient"
 * preferences under the API host key, so requests built afterwards go to it; after each test it is
 * stopped. load sends a request through RequestManager and waits for its callback, and the paging
 * test feeds the resulting Bundles into ThemeListModel. The other tests check an upvote kept
 * locally, the unfollow of a game when its forum is unsubscribed, and the padding of vote options.
 */
package cn.brivovia.modules.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.mygame.InterestedGameDao;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.forum.helper.LocalUpvoteCache;
import cn.brivovia.modules.forum.model.ThemeListModel;
import cn.brivovia.modules.forum.model.pojo.Forum;
import cn.brivovia.modules.forum.model.pojo.Theme;
import cn.brivovia.modules.forum.model.pojo.UrlList;
import cn.brivovia.modules.forum.model.pojo.VoteInfo;
import cn.brivovia.modules.forum.request.FeedsRequest;
import cn.brivovia.stub.server.ApiServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {
    private ApiServer server;
    /**
     * Stays null until the upvote notification arrives, which is what the wait loop in that test
     * polls for.
     */
    private Boolean upvoted;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port.
        server = ApiServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Bundle load(NetworkRequestTask request) throws InterruptedException {
        // A one-element array lets the anonymous callback hand the Bundle back to this method.
        final Bundle[] result = new Bundle[1];
        RequestManager.getInstance().sendRequest(request, new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request r, Bundle resultData) {
                result[0] = resultData;
            }

            @Override
            public void onRequestError(Request r, Bundle resultData, int errorCode, int errorType, String message) {
                // An error still yields a Bundle, so the wait below ends; the reads that follow
                // then find nothing in it.
                result[0] = new Bundle();
            }
        });
        // Up to 200 rounds of 50 ms, about 10 s; idling the main looper lets the callback posted
        // there run.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The parcelables inside are rebuilt with this class loader, so Theme, PageInfo and the
        // other model types can be read back.
        result[0].setClassLoader(Theme.class.getClassLoader());
        return result[0];
    }

    @Test
    public void feedsPageIntoTheThemeList() throws Exception {
        Bundle first = load(new FeedsRequest(1, 2));
        ArrayList<Theme> themes = first.getParcelableArrayList("threadList");
        // Page 1 points on to page 2.
        assertEquals(2, ((PageInfo) first.getParcelable("page")).nextPage);
        ThemeListModel model = new ThemeListModel(1);
        model.updateData(themes, (UrlList) first.getParcelable("urlList"), (Forum) first.getParcelable("forum"), 1);
        assertEquals(2, model.data.size());
        // The second theme's first last-post entry carries pid 21.
        assertEquals(21, model.data.get(1).lastPostList.get(0).pid);

        Bundle second = load(new FeedsRequest(2, 2));
        // -1 marks the second page as the last one.
        assertEquals(-1, ((PageInfo) second.getParcelable("page")).nextPage);
        model.appendThemes(second.<Theme>getParcelableArrayList("threadList"));
        // The second page adds one theme to the two already held.
        assertEquals(3, model.data.size());
        // the topped thread of page 2 takes the topped row type
        assertEquals(0, model.getItemViewType(2));
        assertEquals(1, model.getItemViewType(0));
    }

    @Test
    public void loggedOutUpvoteIsKeptLocallyAndAnnounced() throws Exception {
        EventCenter.getInstance().getEnvironment().registerNotification("forum_post_upvote",
                msg -> upvoted = msg.bundle.getInt("tid") == 7301 && msg.bundle.getBoolean("state"));
        final boolean[] done = new boolean[1];
        ForumVoteHelper.vote(1, 0, 7301, 0, new ForumVoteHelper.VoteCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
        // The same 10 s poll, ending once the notification has arrived.
        for (int i = 0; i < 200 && upvoted == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done[0]);
        assertTrue(upvoted);
        assertTrue(LocalUpvoteCache.getInstance().upvotedThreadIds.contains(7301));
    }

    @Test
    public void unsubscribingAGamesForumUnfollowsTheGameLocally() throws Exception {
        // The cached "ucid" matches the game's ucId, so the unfollow removes this row; the finally
        // block sets it back to "0" for later tests.
        KVCacheManager.getInstance().put("ucid", "4243", 3600, true);
        try {
            InterestedGame game = new InterestedGame();
            game.ucId = 4243;
            game.gameId = 101;
            InterestedGameDao dao = InstanceCache.getOrCreate(InterestedGameDao.class);
            dao.insert(game);
            ForumSubscribeHelper.unsubscribe(101, 1, null);
            // Polls, for up to about 10 s, until no row for user 4243 and game 101 is left.
            for (int i = 0; i < 200 && dao.count("4243", "101") > 0; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(0, dao.count("4243", "101"));
        } finally {
            KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        }
    }

    @Test
    public void twoVoteOptionsArePaddedUpToFourSlots() throws Exception {
        ArrayList<VoteInfo> options = VoteInfo.parse(new JSONArray("[{\"optionid\":1,\"option\":\"Yes\"},{\"optionid\":2,\"option\":\"No\"}]"));
        // Two parsed options become four entries, and the first two keep their parsed order, so
        // index 1 is "No".
        assertEquals(4, options.size());
        assertEquals("No", options.get(1).option);
    }
}
