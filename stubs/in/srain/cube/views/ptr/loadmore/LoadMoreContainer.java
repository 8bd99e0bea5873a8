/* Stand-in for the cube-sdk load-more interfaces (not part of ultra-ptr), written from their callers. */
package in.srain.cube.views.ptr.loadmore;

import android.view.View;

/** A list container with a load-more footer. */
public interface LoadMoreContainer {
    void setLoadMoreView(View view);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);

    void useDefaultFooter();
}
