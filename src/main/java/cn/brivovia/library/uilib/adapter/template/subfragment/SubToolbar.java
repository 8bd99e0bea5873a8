package cn.brivovia.library.uilib.adapter.template.subfragment;

import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;

/**
 * The toolbar of a template page (see {@link SubFragmentWrapper#hasToolbar()}): the app's
 * {@link SubToolBar} with the title, option button and listener the page gives it.
 */
public final class SubToolbar {
    public final SubToolBar toolBar;

    SubToolbar(SubToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void setTitle(CharSequence title) {
        toolBar.setTitle(title);
    }

    public void setOptionEnabled(boolean enabled) {
        toolBar.setOptionIconVisible(enabled);
        toolBar.setOptionTextVisible(enabled);
    }

    public void setListener(SubToolBar.SubToolBarListener listener) {
        toolBar.listener = listener;
    }

    public void showSearch(boolean show) {
        toolBar.setSearchVisible(show);
    }

    public void showDownload(boolean show) {
        toolBar.setDownloadVisible(show);
    }

    public void showMore(boolean show) {
        toolBar.setMoreVisible(show);
    }

    /** Shows the toolbar fully opaque, with its divider. */
    public void apply() {
        toolBar.showToolBar();
    }
}
