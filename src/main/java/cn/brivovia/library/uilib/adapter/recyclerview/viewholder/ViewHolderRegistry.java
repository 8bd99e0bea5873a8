/*
 * Holds the table from int view type to holder factory, plus a PositionResolver that takes the
 * items and a position and returns an int. The default resolver returns 0 for every position.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.viewholder;

import android.util.SparseArray;

import java.util.List;

final public class ViewHolderRegistry<D> {

    public SparseArray<ViewHolderCreator<? extends BaseViewHolder>> factories;
    public PositionResolver<D> positionResolver;

    public ViewHolderRegistry() {
        this(null);
    }

    public ViewHolderRegistry(PositionResolver<D> resolver) {
        this.positionResolver = resolver;
        // A null resolver is replaced by the default one, so positionResolver is never null after
        // construction.
        if (this.positionResolver == null) {
            this.positionResolver = new DefaultPositionResolver<>();
        }
        factories = new SparseArray<>();
    }

    final public ViewHolderRegistry register(int type, int layoutId, Class<? extends BaseViewHolder> holderClass) {
        ViewHolderFactory<?, ?> factory = new ViewHolderFactory(layoutId, holderClass);
        return register(type, factory);
    }

    final public <L> ViewHolderRegistry register(int type, int layoutId, Class<? extends BaseViewHolder> holderClass, L onClick) {
        ViewHolderFactory<L, ?> factory = new ViewHolderFactory(layoutId, holderClass, onClick);
        return register(type, factory);
    }

    final public ViewHolderRegistry register(int type, ViewHolderCreator<? extends BaseViewHolder> factory) {
        // SparseArray.put replaces any factory already registered for the same type; returning
        // this allows chained register calls.
        factories.put(type, factory);
        return this;
    }

    public interface PositionResolver<D> {
        int resolvePosition(List<D> items, int position);
    }

    final public static class DefaultPositionResolver<D> implements PositionResolver<D> {
        @Override
        final public int resolvePosition(List<D> items, int position) {
            return 0;
        }
    }
}
