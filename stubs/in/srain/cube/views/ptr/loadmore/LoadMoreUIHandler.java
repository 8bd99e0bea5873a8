/* Stand-in for the cube-sdk load-more interfaces (not part of ultra-ptr), written from their callers. */
package in.srain.cube.views.ptr.loadmore;

/** Shows the load-more footer's states; the tree only hands it on. */
public interface LoadMoreUIHandler {
}
