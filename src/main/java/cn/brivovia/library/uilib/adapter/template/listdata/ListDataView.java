/*
 * Combines the controller, state-view, presenter and load-more contracts into one view type. A
 * presenter can therefore drive refresh, load-more footers and empty or retry states through a
 * single object. The two setters swap the controller and the sub-fragment that calls are forwarded
 * to.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import cn.brivovia.library.uilib.adapter.template.TemplateController;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragment;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentView;
import cn.brivovia.sns.base.template.view.PresenterView;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;

public interface ListDataView<Presenter extends ListPresenter>
        extends TemplateController, SubFragmentView, PresenterView<Presenter>, LoadMoreContainer {

    void setTemplateCallback(TemplateController callback);

    void setSubFragment(SubFragment fragment);
}
