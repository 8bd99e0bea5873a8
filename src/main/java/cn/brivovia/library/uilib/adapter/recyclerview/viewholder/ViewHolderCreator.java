/*
 * Creates a holder for the given parent and view type.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.viewholder;

import android.view.ViewGroup;

public interface ViewHolderCreator<VH extends BindableHolder> {

    VH createViewHolder(ViewGroup parent, int viewType);
}
