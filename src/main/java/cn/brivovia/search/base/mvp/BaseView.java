/*
 * Wraps a container view and binds its presenter during construction.
 */
package cn.brivovia.search.base.mvp;

import android.content.Context;
import android.view.View;

/**
 * A search panel over an inflated container view; initView (run by the constructor) binds the
 * presenter that the subclass made.
 */
public class BaseView<P extends BasePresenter> {
    public P presenter;
    private final View containerView;

    public BaseView(View containerView) {
        this.containerView = containerView;
        // initView runs inside this constructor, before a subclass's field initializers and
        // constructor body. A presenter assigned there is still null at this point, so binding
        // happens only if an initView override sets presenter before calling super.
        initView(containerView);
    }

    public void initView(View view) {
        if (presenter != null) {
            presenter.bindData(this);
        }
    }

    public P getPresenter() {
        return presenter;
    }

    public View getContainerView() {
        return containerView;
    }

    public View getView() {
        return containerView;
    }

    public Context getContext() {
        return containerView.getContext();
    }

    public View findViewById(int id) {
        return containerView.findViewById(id);
    }
}
