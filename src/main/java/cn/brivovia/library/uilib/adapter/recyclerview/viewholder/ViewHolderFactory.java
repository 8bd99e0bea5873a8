/*
 * Creates holders of one class by inflating one layout and calling the class's View constructor
 * through reflection, then hands the stored listener and lifecycle consumer to each new holder.
 * The viewType argument is ignored, so one factory serves one holder class, and ViewHolderRegistry
 * maps types to factories.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;

import java.lang.reflect.Constructor;

public final class ViewHolderFactory<LISTENER, LIFECYCLE extends DataConsumer> implements ViewHolderCreator {
    private int layoutResId;
    private LISTENER listener;
    private LIFECYCLE lifecycle;
    private Class<? extends BaseViewHolder> holderClass;

    public ViewHolderFactory(int layoutResId, Class<? extends BaseViewHolder> holderClass) {
        this(layoutResId, holderClass, null);
    }

    public ViewHolderFactory(int layoutResId, Class<? extends BaseViewHolder> holderClass, LISTENER listener) {
        this(layoutResId, holderClass, listener, null);
    }

    public ViewHolderFactory(int layoutResId, Class<? extends BaseViewHolder> holderClass, LISTENER listener, LIFECYCLE lifecycle) {
        this.layoutResId = layoutResId;
        this.holderClass = holderClass;
        this.listener = listener;
        this.lifecycle = lifecycle;
    }

    @Override
    final public BindableHolder createViewHolder(ViewGroup parent, int viewType) {
        return instantiate(parent);
    }

    /**
     * 通过反射 itemView 构造 ViewHolder
     */
    private BaseViewHolder instantiate(ViewGroup parent) {
        try {
            // getConstructor finds only a public constructor taking a View; without one, the
            // NoSuchMethodException is rethrown below as a RuntimeException.
            Constructor<? extends BaseViewHolder> constructor = holderClass.getConstructor(View.class);
            int id = layoutResId;
            // Inflating against parent with attachToRoot false gives the row layout params from
            // the RecyclerView without attaching it there.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
            BaseViewHolder holder = constructor.newInstance(itemView);
            // The listener becomes the tag passed to bindItemWithExtra, and the lifecycle consumer
            // receives every item bound in bindItem.
            holder.tag = listener;
            holder.listener = lifecycle;
            return holder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
