/*
 * A paged request that adds nothing of its own: the page config given to it passes unchanged to
 * PageIndexTask.
 */
package cn.brivovia.gamemanager.home.category.surface.model.request;

import cn.brivovia.library.network.net.model.paging.PageIndexTask;
import cn.brivovia.library.network.net.model.paging.PageRequestConfig;

/** One page of the category landing's recommended categories. */
public final class NavigationDataRequest extends PageIndexTask {
    public NavigationDataRequest(PageRequestConfig config) {
        super(config);
    }
}
