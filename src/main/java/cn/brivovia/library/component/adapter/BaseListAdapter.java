/*
 * Bridges a DataAdapter to a ListView: counts and items come from the data adapter, and getView
 * reuses or creates an ItemViewHolder through RecyclerListAdapter.createHolder. It registers
 * itself as an observer in the constructor, so any change the data adapter announces calls
 * notifyDataSetChanged.
 */
package cn.brivovia.library.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;

import java.util.Observable;
import java.util.Observer;

/**
 * ListView-style adapter over a {@link DataAdapter}: each row is the layout bound by a new holder
 * of the given class. It notifies its observers whenever the data adapter changes.
 */
public class BaseListAdapter<D> extends BaseAdapter implements Observer {

    public final Context context;
    public final DataAdapter<D> dataAdapter;
    private final int layoutId;
    private final Class<? extends ItemViewHolder> holderClass;
    /**
     * Untyped copy of the constructor's listener, handed to each new holder as its tag.
     */
    private final Object listener;

    public <L> BaseListAdapter(Context context, DataAdapter<D> dataAdapter, int layoutId, Class<? extends ItemViewHolder> holderClass, L listener) {
        this.context = context;
        this.dataAdapter = dataAdapter;
        this.layoutId = layoutId;
        this.holderClass = holderClass;
        this.listener = listener;
        // Registered at construction and never removed in this class, so the data adapter keeps a
        // reference to this adapter as long as it lives.
        dataAdapter.addObserver(this);
    }

    @Override
    public int getCount() {
        return dataAdapter.getDataCount();
    }

    @Override
    public D getItem(int position) {
        return dataAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from a static DataAdapter method given only the position, so they follow
        // position, not item identity.
        return DataAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled row is reused only if its tag holds a holder; a new holder stores itself in
        // its view's tag so the next call can find it.
        if (convertView != null && convertView.getTag() instanceof ItemViewHolder) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            holder = RecyclerListAdapter.createHolder(context, parent, layoutId, holderClass, listener);
            holder.itemView.setTag(holder);
        }
        holder.bind(dataAdapter, position);
        // bind and then onPartialBind run on every call, whether the holder is new or reused.
        holder.onPartialBind(dataAdapter, position);
        return holder.itemView;
    }

    @Override
    public void update(Observable observable, Object data) {
        notifyDataSetChanged();
    }
}
