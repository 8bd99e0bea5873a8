/*
 * Exercises index paging on NGCall through a service interface declared here and created from
 * NGService's retrofit. GamePageRequest starts at page 1 with a page size of 2, and GamePage maps
 * the result's data.list. The test expects a first page of two items and a second page that is the
 * last one. After that, hasNext must be false and synNextPage must return null.
 */
package com.alibaba.mbg.maga.android.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mbg.maga.android.core.MagaServerRule;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.page.index.IndexPageRequest;
import com.alibaba.mbg.maga.android.core.base.model.page.index.IndexPageResponse;
import com.alibaba.mbg.maga.android.core.base.service.NGService;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.Body;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NGCallPagingTest {
    @Rule
    public MagaServerRule gateway = new MagaServerRule();

    /** An index-paged list service, as a MAGA service interface declares one. */
    public interface GameListService {
        @POST("/api/client_server_biz.game.reserve.listV2?ver=1.0.0")
        Call<GamePage> list(@Body GamePageRequest request);
    }

    public static class GamePageRequest extends NGRequest<IndexPageRequest> {
        public GamePageRequest() {
            data = new IndexPageRequest();
            data.page.page = 1;
            data.page.size = 2;
        }

        @Override
        public String toString() {
            // Joins the API path with the page and size numbers and no separator. For the first
            // request this is the path followed by "12", so each page gives a different string.
            return "/api/client_server_biz.game.reserve.listV2?ver=1.0.0" + data.page.page + data.page.size;
        }
    }

    public static class GamePage extends NGResponse<GamePage.Result> {
        public static class Result extends IndexPageResponse {
            public Games data;
        }

        public static class Games {
            public List<JSONObject> list;
        }
    }

    @Test
    public void indexPagingWalksToTheLastPage() {
        // The interface is turned into a working service by retrofit.create, and the result is
        // cast to NGCall to reach the paging methods.
        NGCall<GamePage> call = (NGCall<GamePage>) NGService.INSTANCE.retrofit.create(GameListService.class).list(new GamePageRequest());

        assertEquals(2, call.synExec().result.data.list.size());
        assertTrue(call.hasNext());
        // synNextPage is called on the same call object that ran the first page, so it carries the
        // paging position forward. The test expects gameId 103 first on this page.
        List<JSONObject> last = call.synNextPage().result.data.list;
        assertEquals(103, last.get(0).getIntValue("gameId"));
        assertFalse(call.hasNext());
        // Once hasNext is false, asking for another page yields null.
        assertNull(call.synNextPage());
    }
}
