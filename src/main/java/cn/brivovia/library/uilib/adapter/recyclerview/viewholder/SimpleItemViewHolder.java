/*
 * Holder that binds no content itself and, when its tag is a View.OnClickListener, installs it as
 * the click handler for the whole row; the hook is final, so subclasses cannot change this.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.viewholder;

import android.view.View;

public class SimpleItemViewHolder<D> extends BaseViewHolder<D> {
    @Override
    final public void bindItemWithExtra(D data, Object extraData) {
        super.bindItemWithExtra(data, extraData);

        if (extraData != null && extraData instanceof View.OnClickListener) {
            itemView.setOnClickListener((View.OnClickListener) extraData);
        }
    }

    public SimpleItemViewHolder(View itemView) {
        super(itemView);
    }
}
