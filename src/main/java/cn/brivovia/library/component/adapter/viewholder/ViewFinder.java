package cn.brivovia.library.component.adapter.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Find children views from parent view
 */
public final class ViewFinder {

    private final Context context;

    /**
     * Cache of the found children views, keyed by view id
     * 
     * @see {@link #findCachedView(int)}
     */
    private final SparseArray<View> views;

    /**
     * root is public. Replacing it leaves views found under the old root in the cache.
     */
    public View root;

    /**
     * Create a ViewFinder to finds children views from {@code root}
     * 
     * @param root the root of children
     */
    protected ViewFinder(Context context, View root) {
        this.context = context;
        views = new SparseArray<View>();
        this.root = root;
    }

    /**
     * Finds and casts children views that are specified by {@code viewId}. If your found view is not the type {@link T}, may occur
     * crash.
     * 
     * @param <T> The type of target view
     * @param viewId The ID of the views to get
     * @return The view if any, or else null
     * 
     * @see {@link View#findViewById(int)}
     */
    public final <T extends View> T findView(int viewId) {
        return findCachedView(viewId);
    }

    /**
     * Look for a child view with the given id. If this view has the given id,
     * return this view. Once it be found, save the view.
     * 
     * @return view has the given id, or null if this view has no children with
     *         the given id. it may be a view has not been created
     * @see android.view.View#findViewById(int)
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findCachedView(int viewId) {
        // A null stored for a missing id reads back as null. Ids that are not found are therefore
        // searched again on every call rather than remembered as absent.
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked. A wrong T fails with ClassCastException where the caller assigns
        // the result, not here.
        return (T) view;
    }

    /**
     * Sets a {@code text} value to TextView object's text attribute and gets the object.
     * 
     * @return this finder
     * 
     * @see {@link #findCachedView(int)}
     */
    public final ViewFinder setText2(int viewId, String text) {
        ((TextView) findCachedView(viewId)).setText(text);
        // Returning this lets several calls be chained on one finder.
        return this;
    }

    /**
     * Register a callback to be invoked when view is clicked
     * 
     * @return this finder
     * 
     * @see {@link #findCachedView(int)}
     */
    public final ViewFinder setOnClickListener2(int viewId, View.OnClickListener listener) {
        // An id not present under root makes this throw NullPointerException.
        findCachedView(viewId).setOnClickListener(listener);
        return this;
    }
}
