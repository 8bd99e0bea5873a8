/* Stand-in for the cube-sdk load-more interfaces (not part of ultra-ptr), written from their callers. */
package in.srain.cube.views.ptr.loadmore;

/** Asked for the next page when the list reaches its end. */
public interface LoadMoreHandler {
    void onLoadMore();
}
