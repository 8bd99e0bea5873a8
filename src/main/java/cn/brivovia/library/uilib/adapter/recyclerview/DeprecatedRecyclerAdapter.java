package cn.brivovia.library.uilib.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.brivovia.library.component.adapter.RecyclerListAdapter;
import cn.brivovia.library.component.adapter.core.DataAdapter;

/**
 * 基于 DataAdapter 的 RecyclerView.Adapter
 * !!弃用!!
 *
 */
@Deprecated
public final class DeprecatedRecyclerAdapter<M extends DataAdapter>
        extends RecyclerListAdapter {

    public DeprecatedRecyclerAdapter(Context context, DataAdapter baseAdapter) {
        super(context, baseAdapter);
    }

    /**
     * Left empty so the detach handling of RecyclerListAdapter does not run when the list drops this
     * adapter.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

}
