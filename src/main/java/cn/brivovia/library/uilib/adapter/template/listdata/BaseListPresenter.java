/*
 * Holds the list view and the paging model that a presenter works on. The view is fixed at
 * construction, while setModel may replace the model later, as AdapterViewFragment.reload does.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import cn.brivovia.library.uilib.adapter.template.AdapterTemplate;

public abstract class BaseListPresenter<AdapterView extends ListDataView, Model extends AdapterTemplate> {

    protected AdapterView adapterView;

    protected Model model;

    public BaseListPresenter(AdapterView adapterView) {
        this.adapterView = adapterView;
    }

    public final void setModel(Model model) {
        this.model = model;
    }
}
