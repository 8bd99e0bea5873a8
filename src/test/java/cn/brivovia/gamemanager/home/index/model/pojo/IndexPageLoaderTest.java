/*
 * Loads the first page of the home feed from the MagaServerRule's local server and checks how the
 * server's blocks turn into panel objects. The PagingCallback writes either the data or the
 * failure message into one AtomicReference, and the test reads the result through
 * MagaServerRule.await.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.RecommendGameData;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelRecommendGame;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import com.alibaba.mbg.maga.android.core.MagaServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class IndexPageLoaderTest {

    @Rule
    public final MagaServerRule maga = new MagaServerRule();

    @Before
    public void pointAppAtServer() {
        // Gives the event centre the application before the loader is built.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
    }

    @Test
    public void homeFeedFirstPageParsesTheServerBlocksIntoPanels() throws Exception {
        IndexPageLoader loader = new IndexPageLoader();
        final AtomicReference<Object> box = new AtomicReference<>();
        // Requests the feed with true as the first argument, the first-page call this test checks.
        loader.onPageResult(true, new PagingCallback() {
            @Override
            public void onSuccess(Object data, Object extra) {
                box.set(data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failure puts a String in the box, and the cast below then throws a
                // ClassCastException, so the failure still fails the test.
                box.set(message);
            }
        });
        List<AbsPanelData> panels = (List<AbsPanelData>) MagaServerRule.await(box);
        assertEquals(6, panels.size());
        assertTrue(panels.get(1) instanceof RecommendGameData);
        assertEquals("Hot games", panels.get(1).panelTitle);
        assertEquals(2, panels.get(1).getDownloadItemDataWrapperList().size());
        // Panel types pick the subclass: the third panel has type 6 and is read as a
        // PanelRecommendGame.
        assertEquals(6, panels.get(2).panelType);
        assertEquals("Stone Keep", ((PanelRecommendGame) panels.get(2)).gameList.get(0).getGameName());
        // The feed holds 9 blocks, 6 to a page.
        assertTrue(loader.hasMorePages());
    }
}
