/*
 * Supplies paged recommended-category data to a paging list. onPageResult creates the page source
 * on first use and loads the first page. onPageLoaded loads the next page through that same
 * source, so it needs onPageResult to have run first. hasMorePages asks the source's last page
 * result whether a next page exists.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import cn.brivovia.gamemanager.home.category.surface.model.pojo.RecommendCategoryItem;
import cn.brivovia.gamemanager.home.category.surface.model.request.NavigationDataRequest;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.network.net.model.paging.PagingModel;
import cn.brivovia.library.network.net.model.paging.PageRequestConfig;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.adapter.recyclerview.paging.PagingListener;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

/**
 * 推荐分类分页数据
 *
 */
public final class RecommendCategoryPager implements PagingListener {
    /**
     * Created lazily in onPageResult and null until then.
     */
    private PagingModel pager;

    @Override
    public void onPageResult(boolean isFirstPage, PagingCallback callback) {
        if (pager == null) {
            pager = new RecommendCategoryPageSource();
        }
        // Always loads the first page, whatever isFirstPage says, and wraps the caller's callback
        // so the raw items become IndexedItem entries.
        pager.loadFirstPage(new RecommendCategoryResultCallback(this, callback), true);
    }

    @Override
    public void onPageLoaded(PagingCallback callback) {
        // pager must already exist here, or this call throws.
        pager.loadNextPage(new RecommendCategoryErrorCallback(this, callback));
    }

    @Override
    public boolean hasMorePages() {
        // Returns false until a first page result with page info is available.
        return pager != null && pager.getPageResult() != null && PageInfo.hasNext(pager.getPageResult().pageInfo);
    }

    /**
     * Builds the network request for one page number of recommended categories.
     */
    public final class RecommendCategoryPageSource extends PagingModel<RecommendCategoryItem> {

        @Override
        protected NetworkRequestTask createRequest(int page) {
            // Each response element is parsed into RecommendCategoryItem and sent to this API
            // path.
            PageRequestConfig.Builder builder = new PageRequestConfig.Builder()
                    .setDataClass(RecommendCategoryItem.class)//指定业务bean
                    .setRequestType(1)//请求方式
                    .setPath("/api/game.category.getInfoV4");//API路径
            PageRequestConfig.PageParam pageParam = new PageRequestConfig.PageParam();//分页结构
            pageParam.page = page;
            // Ten categories per page.
            pageParam.size = 10;
            // Incremental loading, with cached data used when the request fails.
            PageRequestConfig.Builder pagedBuilder = builder.setPageParam(pageParam)
                    .setIncremental(true)
                    .setUseCacheOnError(true);
            PageRequestConfig.ParamsBuilder params = PageRequestConfig.paramsBuilder();//接口额外参数
            // Asks the server for up to six games inside each category.
            params.put("subGamePageSize", 6);
            PageRequestConfig request = pagedBuilder.setParams(params.build()).build();

            // NavigationDataRequest runs the configured page request.
            return new NavigationDataRequest(request);
        }
    }

}
