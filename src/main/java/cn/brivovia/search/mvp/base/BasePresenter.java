/*
 * Holds an untyped view and model; init does nothing here and is where subclasses create the
 * model.
 */
package cn.brivovia.search.mvp.base;

import android.os.Bundle;

/**
 * Presenter of a search view holder: init makes the model, attachView joins the view to it.
 */
public class BasePresenter {
    public Object view;
    public Object model;

    public void init(Bundle extras) {
    }

    public void attachView(Object view) {
        this.view = view;
    }

    public Object getModel() {
        return model;
    }
}
