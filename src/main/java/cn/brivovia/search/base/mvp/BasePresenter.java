/*
 * Holds an untyped view and model; subclasses fill the model in onCreate.
 */
package cn.brivovia.search.base.mvp;

import android.os.Bundle;

/**
 * Presenter of the search panels: onCreate makes the model, bindData joins the view to it.
 */
public class BasePresenter {
    public Object view;
    public Object model;

    public void onCreate(Bundle extras) {
    }

    public void bindData(Object view) {
        this.view = view;
    }

    public void onDetach() {
        // After onDetach the view is null until bindData is called again.
        view = null;
    }

    public Object getModel() {
        return model;
    }
}
