/*
 * Base holder for one list item of model type M. Each holder owns its own StatInfo, can inflate
 * its row from a layout resource, and leaves the bind, reset and attach hooks empty for subclasses
 * to fill.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.stat.StatInfo;

/**
 * 列表项 Holder，继承自 RecyclerView.ViewHolder
 *
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public StatInfo statInfo = new StatInfo();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        // Inflates with attachToRoot false so that RecyclerView adds the row itself; the parent
        // only supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void bindData(M data) {
    }

    public void bindDataAt(M data, int position) {
        bindData(data);
    }

    public void reset() {

    }

    public void onAttached() {

    }

    final public<T extends View> T findView(int resId) {
        return (T) itemView.findViewById(resId);
    }

}
