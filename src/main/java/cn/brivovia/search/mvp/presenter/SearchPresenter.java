/*
 * Generic presenter holding a host page and a model; destroy drops the host, so getHost returns
 * null afterwards.
 */
package cn.brivovia.search.mvp.presenter;

import android.os.Bundle;

/**
 * Presenter of a search result page: onCreate makes the model, attach joins the host page.
 */
public class SearchPresenter<H, M> {
    public H host;
    public M model;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void attach(H host) {
        this.host = host;
    }

    public void destroy() {
        host = null;
    }

    public H getHost() {
        return host;
    }
}
