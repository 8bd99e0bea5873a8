package cn.brivovia.library.network.net.model.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.stub.server.ApiServer;

import com.norrirel.cs.spi.dto.game.SimpleGameInfo;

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
public class CursorDataLoaderTest {
    private ApiServer server;
    private final List<List<SimpleGameInfo>> pages = new ArrayList<>();

    private final ResultCallback<List<SimpleGameInfo>, Bundle> collect = new ResultCallback<List<SimpleGameInfo>, Bundle>() {
        @Override
        public void onResult(List<SimpleGameInfo> data, Bundle extra) {
            pages.add(data);
        }

        @Override
        public void onError(int code, String message) {
            pages.add(null);
        }
    };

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

    private List<SimpleGameInfo> awaitPage(int count) throws InterruptedException {
        for (int i = 0; i < 200 && pages.size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return pages.get(count - 1);
    }

    @Test
    public void refreshThenNextPagesUntilAnEmptyPage() throws Exception {
        PageParams.Page page = new PageParams.Page();
        page.size = 2;
        CursorDataLoader<List<SimpleGameInfo>> loader = new CursorDataLoader<>(new PageParams.Builder()
                .setApiPath("/api/game.basic.data.listByGameIds").setResultClass(SimpleGameInfo.class)
                .setPage(page).setCacheable(false).build());

        loader.refresh(collect, true);
        List<SimpleGameInfo> first = awaitPage(1);
        assertEquals(2, first.size());
        assertEquals("2", loader.getCursorCache().getCursor());

        loader.loadNextPage(collect);
        List<SimpleGameInfo> second = awaitPage(2);
        assertTrue(second.size() > 0);
        assertNotEquals(first.get(0).gameId, second.get(0).gameId);

        // past the last page an empty page comes back and the cursor stays where it was
        int n = 2;
        while (!awaitPage(n).isEmpty()) {
            loader.loadNextPage(collect);
            n++;
        }
        String cursor = loader.getCursorCache().getCursor();
        loader.loadNextPage(collect);
        assertTrue(awaitPage(n + 1).isEmpty());
        assertEquals(cursor, loader.getCursorCache().getCursor());
    }
}
