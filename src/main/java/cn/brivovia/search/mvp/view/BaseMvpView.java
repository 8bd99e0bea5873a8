/*
 * Wraps a view and binds a base.mvp presenter through bindData during construction.
 */
package cn.brivovia.search.mvp.view;

import android.content.Context;
import android.view.View;

import cn.brivovia.search.base.mvp.BasePresenter;

/**
 * A search panel over its view; onViewCreated (run by the constructor) binds the presenter that
 * the subclass made.
 */
public class BaseMvpView<T extends BasePresenter> {
    public T presenter;
    private final View view;

    public BaseMvpView(View view) {
        this.view = view;
        // onViewCreated runs from this constructor, before subclass initializers, so presenter is
        // non-null there only if an override sets it before calling super.
        onViewCreated(view);
    }

    public void onViewCreated(View contentView) {
        if (presenter != null) {
            presenter.bindData(this);
        }
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return view.getContext();
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }
}
