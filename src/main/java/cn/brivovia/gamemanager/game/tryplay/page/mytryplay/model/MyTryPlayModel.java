/*
 * Drives paged loading of a game list for a recycler view, fetched from the trial played-game API
 * path. The paging listener methods delegate to one lazily created MyTryPlayPager. Each call wraps
 * the caller's callback so the items pass through IndexedItem.ofList before delivery. The pager
 * builds each page request, TrialGameListLoader parses the reply, and hasMorePages reads the page
 * info the pager last holds. onPageResult must run before onPageLoaded, because only onPageResult
 * creates the pager.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.loader.TrialGameListLoader;
import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo.MyTryPlayGame;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.network.net.model.paging.PagingModel;
import cn.brivovia.library.network.net.model.paging.PageParams;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.adapter.recyclerview.paging.PagingListener;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

public final class MyTryPlayModel implements PagingListener {

    /**
     * Null until the first onPageResult call, then shared by every load and by hasMorePages.
     */
    private PagingModel pager;

    @Override
    public final void onPageResult(boolean refresh, PagingCallback callback) {
        // Created once and reused, so a refresh restarts the same pager from its first page.
        if (pager == null) {
            pager = new MyTryPlayPager();
        }
        pager.loadFirstPage(new WrappedListCallback(this, callback), true);
    }

    @Override
    public final void onPageLoaded(PagingCallback callback) {
        // Relies on onPageResult having created pager first.
        pager.loadNextPage(new WrappedRefreshCallback(this, callback));
    }

    @Override
    public final boolean hasMorePages() {
        // Example: before any load, or with no page info, the result is false; nextPage 3 gives
        // true and nextPage -1 gives false.
        boolean hasMorePages = false;
        if (pager != null) {
            if (pager.getPageResult() != null) {
                PageInfo info = pager.getPageResult().pageInfo;

                if (info != null && info.nextPage != -1) {
                    hasMorePages = true;
                }
            }
        }
        return hasMorePages;
    }

    /**
     * Builds the request for each page from the page number that PagingModel passes in.
     */
    public final class MyTryPlayPager extends PagingModel<MyTryPlayGame> {

        @Override
        protected final NetworkRequestTask createRequest(int mNextPage) {
            PageParams.Builder mRequestBuilder;
            mRequestBuilder = new PageParams.Builder().setResultClass(MyTryPlayGame.class).setRequestType(1).setApiPath("/api/user.trial.getPlayedGameList");
            PageParams.Page paging = new PageParams.Page();
            paging.page = mNextPage;
            // Example: mNextPage 2 asks for page 2 with ten items per page.
            paging.size = 10;

            // Each page is fetched fresh, never cached or retried, and is parsed by
            // TrialGameListLoader.
            return new TrialGameListLoader(mRequestBuilder.setPage(paging).setCacheable(false).setRetryable(false).setOptions(PageParams.options().create()).build());
        }
    }
}
