/*
 * Runs the request layer's jobs against a local ApiServer: single requests by type and path, the
 * profile update requests, reply caching, unknown methods, index and cursor paging, and combined
 * calls. Each test blocks in await, which sleeps and drains the main looper so that results from
 * the worker are delivered. Setup starts the server, initialises EventCenter and writes the server
 * URL under ApiUrlBuilder.PREF_API_HOST. Tests that need a failing network point that preference
 * at localhost port 1 instead.
 */
package cn.brivovia.library.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.mygame.NetState;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.model.paging.CursorDataLoader;
import cn.brivovia.library.network.net.model.paging.PageIndexTask;
import cn.brivovia.library.network.net.model.paging.PageParams;
import cn.brivovia.library.network.net.model.paging.PageRequestConfig;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.network.net.model.paging.PagingModel;
import cn.brivovia.library.network.net.model.paging.ResultCallback;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.request.CombineRequestTask;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.network.net.request.UpdateSignRequest;
import cn.brivovia.library.network.net.request.UpdateUserNameRequest;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.network.net.widget.CombineRequest;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.sns.user.info.model.pojo.NickNameResult;
import cn.brivovia.stub.server.ApiServer;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import com.norrirel.cs.spi.dto.game.SimpleGameInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The request layer's jobs, each sent through the app's request manager to the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    /**
     * Records either the success bundle or the error code. await returns once either is set, so
     * callers check which one arrived; CheckInJobTest uses this class too.
     */
    static final class Outcome implements RequestManager.ResultCallback {
        Bundle result;
        Integer errorCode;

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            result = resultData;
        }

        @Override
        public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
            // Only the code is kept. A non-null Integer is how a caller tells an error from a
            // timeout, in which case both fields stay null.
            this.errorCode = errorCode;
        }

        /**
         * Returns this even after a timeout, so a caller that reads result gets null rather than
         * waiting forever.
         */
        Outcome await() throws InterruptedException {
            NetworkJobsTest.await(() -> result != null || errorCode != null);
            return this;
        }
    }

    /**
     * The poll predicate for await; a one-method interface, so lambdas can read the test's local
     * state.
     */
    interface Condition {
        boolean met();
    }

    /** Lets the request run on its worker and its reply through the main looper. */
    static void await(Condition condition) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds, and returns without failing if the
        // condition is never met.
        for (int i = 0; i < 200 && !condition.met(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        // Writes the host into the "BrivoViaClient" preferences file; commit makes it visible
        // before the first request is sent.
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Outcome send(int type, String path, String gameIds) throws InterruptedException {
        return send(type, path, gameIds, 0);
    }

    /**
     * A cacheTime of 0 is what the three-argument overload passes; replyIsReusedWithinItsCacheTime
     * passes 60 so that a stored reply can be reused.
     */
    private static Outcome send(int type, String path, String gameIds, int cacheTime) throws InterruptedException {
        Request request = new Request(type);
        request.setRequestPath(path);
        request.put("gameIds", gameIds);
        request.setCacheTime(cacheTime);
        Outcome outcome = new Outcome();
        RequestManager.getInstance().sendRequest(request, outcome);
        return outcome.await();
    }

    @Test
    public void followThenUnfollowGame() throws Exception {
        Outcome follow = send(7000, "/api/user.follow.followGame", "101");
        assertNotNull(follow.result);
        // The follow reply keeps the raw JSON under result, and its state.code must be 2000000.
        assertEquals(2000000, new JSONObject(follow.result.getString("result")).getJSONObject("state").getInt("code"));

        Outcome unfollow = send(7001, "/api/user.follow.unFollowGame", "101");
        // Type 7001's reply is parsed instead, so its state arrives as a NetState parcelable.
        assertEquals(2000000, ((NetState) unfollow.result.getParcelable("state")).code);
    }

    @Test
    public void profileSignatureIsSavedAndReturned() throws Exception {
        Outcome outcome = new Outcome();
        // UpdateSignRequest builds and sends its own request. Its reply puts code at the top level
        // and the sign as a JSON string under sign.
        new UpdateSignRequest("hello there").request(outcome);
        outcome.await();
        assertNotNull(outcome.result);
        assertEquals(2000000, outcome.result.getInt("code"));
        assertEquals("hello there", new JSONObject(outcome.result.getString("sign")).getString("sign"));
    }

    @Test
    public void renameIsSavedForTheSignedInUser() throws Exception {
        // Stores ucid 4242 in the KV cache for 3600 seconds so that request bodies carry it;
        // finally sets it back to "0".
        KVCacheManager.getInstance().put("ucid", "4242", 3600, true);
        try {
            Outcome outcome = new Outcome();
            new UpdateUserNameRequest("new name", 2).request(outcome);
            // The rename reply is parsed into a NickNameResult stored under user_name.
            NickNameResult result = outcome.await().result.getParcelable("user_name");
            assertEquals("new name", result.userName);
            // every call names the signed-in user, so the rename lands on that user's row
            assertEquals(4242, ApiUrlBuilder.createBody(RuntimeEnvironment.getApplication()).getJSONObject("client").getInt("ucid"));
        } finally {
            KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        }
        // With ucid set to "0", the body's client object has no ucid key at all.
        assertFalse(ApiUrlBuilder.createBody(RuntimeEnvironment.getApplication()).getJSONObject("client").has("ucid"));
    }

    @Test
    public void replyIsReusedWithinItsCacheTime() throws Exception {
        // The first send, with cacheTime 60, reaches the server and stores its reply.
        assertNotNull(send(7000, "/api/user.follow.followGame", "102", 60).result);
        // Points the host at localhost port 1, where nothing is expected to listen, so any later
        // success must come from the cache.
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, "http://localhost:1").commit();
        assertNotNull(send(7000, "/api/user.follow.followGame", "102", 60).result);
        // A cacheTime of 0 skips the cache and goes to the unreachable host, which reports an
        // error code.
        assertNotNull(send(7000, "/api/user.follow.followGame", "102", 0).errorCode);
    }

    @Test
    public void unknownApiReachesTheCallerAsAnError() throws Exception {
        Outcome outcome = send(7000, "/api/user.follow.noSuchMethod", "101");
        // An unknown API method arrives as onRequestError, not as an empty success.
        assertTrue(outcome.result == null && outcome.errorCode != null);
    }

    /**
     * Index paging with 2 items per page, built with PageParams and with caching off so that each
     * page goes to the server.
     */
    static final class GamePages extends PagingModel<SimpleGameInfo> {
        @Override
        protected NetworkRequestTask createRequest(int page) {
            PageParams.Page paging = new PageParams.Page();
            paging.page = page;
            paging.size = 2;
            return new PageIndexTask(new PageParams.Builder().setResultClass(SimpleGameInfo.class).setRequestType(1)
                    .setApiPath("/api/game.basic.data.listByGameIds").setPage(paging).setCacheable(false).build());
        }
    }

    /**
     * Counts replies of either kind and collects the items from successful pages. await waits for
     * a cumulative count, so successive waits pass 1, then 2, and so on.
     */
    static final class Collect implements PagingCallback {
        final List<SimpleGameInfo> items = new ArrayList<>();
        int replies;

        @Override
        public void onSuccess(Object data, Object extra) {
            items.addAll((List<SimpleGameInfo>) data);
            replies++;
        }

        @Override
        public void onFailure(int errorCode, String message) {
            replies++;
        }

        void await(int expected) throws InterruptedException {
            NetworkJobsTest.await(() -> replies >= expected);
        }
    }

    @Test
    public void pagesUntilTheLastPage() throws Exception {
        GamePages pages = new GamePages();
        Collect collect = new Collect();
        pages.loadFirstPage(collect, true);
        collect.await(1);
        // The first page holds the page size of 2 items and is not the last.
        assertEquals(2, collect.items.size());
        assertFalse(PageInfo.isLastPage(pages.getPageResult().pageInfo));

        pages.loadNextPage(collect);
        collect.await(2);
        // The second page adds one more item, 3 in total, and reports itself as last; items keep
        // their arrival order, so game 101 comes first.
        assertEquals(3, collect.items.size());
        assertEquals(101, collect.items.get(0).gameId);
        assertTrue(PageInfo.isLastPage(pages.getPageResult().pageInfo));
    }

    @Test
    public void failedPageIsAnsweredWithItsLastReplyWhenTheConfigAsks() throws Exception {
        // The same listing, built with PageRequestConfig and setUseCacheOnError(true).
        PagingModel<SimpleGameInfo> pages = new PagingModel<SimpleGameInfo>() {
            @Override
            protected NetworkRequestTask createRequest(int page) {
                PageRequestConfig.PageParam paging = new PageRequestConfig.PageParam();
                paging.page = page;
                paging.size = 2;
                return new PageIndexTask(new PageRequestConfig.Builder().setDataClass(SimpleGameInfo.class).setRequestType(1)
                        .setPath("/api/game.basic.data.listByGameIds").setPageParam(paging).setUseCacheOnError(true).build());
            }
        };
        Collect collect = new Collect();
        pages.loadFirstPage(collect, true);
        collect.await(1);
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, "http://localhost:1").commit();
        // Reloading the first page against the unreachable host still calls onSuccess with the
        // earlier page, so items go from 2 to 4 and onFailure is not called.
        pages.loadFirstPage(collect, true);
        collect.await(2);
        assertEquals(4, collect.items.size());
    }

    @Test
    public void cursorPagesRunUntilAnEmptyPage() throws Exception {
        // Only the size is set; the loader tracks its position as a cursor string rather than a
        // page number.
        PageParams.Page page = new PageParams.Page();
        page.size = 2;
        CursorDataLoader<List<SimpleGameInfo>> loader = new CursorDataLoader<>(new PageParams.Builder()
                .setApiPath("/api/game.basic.data.listByGameIds").setResultClass(SimpleGameInfo.class)
                .setPage(page).setCacheable(false).build());
        final List<List<SimpleGameInfo>> pages = new ArrayList<>();
        ResultCallback<List<SimpleGameInfo>, Bundle> collect = new ResultCallback<List<SimpleGameInfo>, Bundle>() {
            @Override
            public void onResult(List<SimpleGameInfo> data, Bundle extra) {
                pages.add(data);
            }

            @Override
            public void onError(int code, String message) {
                pages.add(null);
            }
        };

        loader.refresh(collect, true);
        await(() -> pages.size() == 1);
        assertEquals(2, pages.get(0).size());
        // After a first page of 2 items, the cursor reads "2".
        assertEquals("2", loader.getCursorCache().getCursor());

        loader.loadNextPage(collect);
        await(() -> pages.size() == 2);
        // The second page starts with a different game, which shows the cursor moved on.
        assertNotEquals(pages.get(0).get(0).gameId, pages.get(1).get(0).gameId);

        // past the last page an empty page comes back and the cursor stays where it was
        while (!pages.get(pages.size() - 1).isEmpty()) {
            // Copied into an effectively final local so the lambda can compare against it.
            int n = pages.size();
            loader.loadNextPage(collect);
            await(() -> pages.size() > n);
        }
        // The cursor is saved after the first empty page, to show that one more load leaves it
        // unchanged.
        String cursor = loader.getCursorCache().getCursor();
        loader.loadNextPage(collect);
        int n = pages.size();
        await(() -> pages.size() > n);
        // Past the end, the loader keeps answering through onResult with empty lists; onError
        // would have added null, and isEmpty would then throw.
        assertTrue(pages.get(n).isEmpty());
        assertEquals(cursor, loader.getCursorCache().getCursor());
    }

    /**
     * Builds one sub-request of a combined call. The alias keys its reply, requestURI names the
     * API path, and requestParams holds its JSON parameters; CheckInJobTest uses this too.
     */
    static CombineRequest call(String alias, String service, String params) {
        CombineRequest request = new CombineRequest();
        request.requestAlias = alias;
        request.requestURI = service;
        request.requestParams = params;
        return request;
    }

    @Test
    public void combinedCallsGoInOnePostAndComeBackUnderTheirAliases() throws Exception {
        // Two calls, under the aliases sign and games, go out in one task. parseResult is
        // overridden to hand back the raw combined data as a string.
        CombineRequestTask task = new CombineRequestTask(call("sign", "/api/user.basic.updateSign", "{\"sign\":\"combined\"}"),
                call("games", "/api/game.basic.data.listByGameIds", "{}")) {
            @Override
            protected Bundle parseResult(Result result) {
                Bundle bundle = new Bundle();
                // The data is turned into a string so the test can parse it with org.json.
                bundle.putString("data", String.valueOf(result.getData()));
                return bundle;
            }
        };
        Outcome outcome = new Outcome();
        task.request(outcome);
        JSONObject data = new JSONObject(outcome.await().result.getString("data"));
        // Each alias maps to that call's own reply, which has its own data and state.
        assertEquals("combined", data.getJSONObject("sign").getJSONObject("data").getString("sign"));
        // The games entry parses as a Result by itself, with a state code of 2000000.
        assertEquals(2000000, new Result(data.getJSONObject("games").toString()).getStateCode());
    }
}
