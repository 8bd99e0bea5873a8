/*
 * Lets callers reach a result page's presenter, which is typed raw.
 */
package cn.brivovia.search.mvp.presenter;

/**
 * A page that shows search results through its presenter.
 */
public interface SearchResultHost {
    SearchPresenter getPresenter();
}
