package cn.brivovia.library.network.net.model.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagingModelTest {

    public static final class GameRow implements Parcelable {
        public int gameId;
        public String gameName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gameId);
            dest.writeString(gameName);
        }
    }

    static final class GamePages extends PagingModel<GameRow> {
        @Override
        protected NetworkRequestTask createRequest(int page) {
            PageParams.Page paging = new PageParams.Page();
            paging.page = page;
            paging.size = 2;
            return new PageIndexTask(new PageParams.Builder().setResultClass(GameRow.class).setRequestType(1)
                    .setApiPath("/api/game.basic.data.listByGameIds").setPage(paging).setCacheable(false).build());
        }
    }

    static final class Collect implements PagingCallback {
        final List<GameRow> items = new ArrayList<>();
        int replies;

        @Override
        public void onSuccess(Object data, Object extra) {
            items.addAll((List<GameRow>) data);
            replies++;
        }

        @Override
        public void onFailure(int errorCode, String message) {
            replies++;
        }

        void await(int expected) throws InterruptedException {
            for (int i = 0; i < 200 && replies < expected; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        }
    }

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pagesUntilTheLastPage() throws Exception {
        GamePages pages = new GamePages();
        Collect collect = new Collect();
        pages.loadFirstPage(collect, true);
        collect.await(1);
        assertEquals(2, collect.items.size());
        assertFalse(PageInfo.isLastPage(pages.getPageResult().pageInfo));

        pages.loadNextPage(collect);
        collect.await(2);
        assertEquals(3, collect.items.size());
        assertEquals(101, collect.items.get(0).gameId);
        assertTrue(PageInfo.isLastPage(pages.getPageResult().pageInfo));
    }
}
