/*
 * Gives code that holds only the view a way to reach its presenter.
 */
package cn.brivovia.sns.base.template.view;

/**
 * A view that owns its presenter.
 */
public interface PresenterView<Presenter> {
    Presenter getPresenter();
}
