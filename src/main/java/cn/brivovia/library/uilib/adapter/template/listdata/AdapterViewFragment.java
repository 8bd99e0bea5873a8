/*
 * Builds a list screen from a layout and wraps the layout's optional pull frame in a
 * PtrTemplateController. It joins that controller with the load-more container and the
 * sub-fragment view into a ListDataViewImpl. The view's ListPresenter receives a model that the
 * subclass creates lazily through createModel. reload discards that model and hands a fresh one to
 * the same presenter.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.template.AdapterTemplate;
import cn.brivovia.library.uilib.adapter.template.subfragment.PtrTemplateController;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;

public abstract class AdapterViewFragment<Model extends AdapterTemplate> extends SubFragmentWrapper {

    public ListDataView<ListPresenter> listView;

    private Model model;

    @Override
    public void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setContentLayout(getLayoutId());

        PtrFrameLayout pullView = (PtrFrameLayout) findViewById(R.id.layout_frame_ptr);
        // Stays null when the layout has no pull frame; ListDataViewImpl then ignores refresh
        // calls and runs retry callbacks at once.
        PtrTemplateController wrapper = null;
        if (pullView != null) {
            wrapper = new PtrTemplateController(pullView);
        }
        LoadMoreContainer loadMoreView = (LoadMoreContainer) findViewById(R.id.layout_list_load_more);

        listView = new ListDataViewImpl(wrapper, loadMoreView, subFragmentView);

        listView.getPresenter().setModel(getModel());
    }

    public int getLayoutId() {
        return R.layout.template_ptr_data_list;
    }

    public abstract Model createModel();

    /**
     * Creates the model on first use, so the view, reload and subclasses all share one instance
     * until reload clears it.
     */
    public final Model getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    public final void reload() {
        // Clearing the field first forces getModel to call createModel again; the presenter and
        // its busy flags are kept as they are.
        model = null;
        listView.getPresenter().setModel(getModel());
    }
}
