/*
 * Wraps an item view and attaches its presenter during construction.
 */
package cn.brivovia.search.mvp.base;

import android.view.View;

/**
 * A search section over its item view; init (run by the constructor) attaches the presenter that
 * the subclass made.
 */
public class BaseViewHolder<P extends BasePresenter> {
    public P presenter;
    private final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
        // init runs inside this constructor, before subclass fields are set, so the presenter is
        // attached only if an init override assigns it first.
        init(itemView);
    }

    public void init(View itemView) {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public View getView() {
        return itemView;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }
}
