/*
 * Toolbar callbacks for a theme flow fragment. Only back and download act: back finishes the
 * fragment, and download routes to the download_upgrade page with a JSON parameter that selects
 * tab index 1. Every other override, including close, title, search, share, more, both option
 * clicks and message box, has an empty body, so those clicks do nothing and never reach the base
 * adapter.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.util.SizeFormatter;

import org.json.JSONObject;

final class ThemeFlowToolbarCallback extends SubToolBarAdapter {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowToolbarCallback(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onBackClick() {
        this.fragment.finishFragment();
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onCloseClick() {
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onTitleClick() {
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onSearchClick() {
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onShareClick() {
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onDownloadClick() {
        JSONObject jSONObject = new JSONObject();
        // The cast boxes 1 as an Object, which picks the putJson overload that takes an Object
        // value.
        SizeFormatter.putJson(jSONObject, "tabIndex", (Object) 1);
        PageRouter.navigate("download_upgrade", jSONObject, (String) null);
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onMoreClick() {
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onOptionIconClick() {
    }

    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onOptionTextClick() {
    }

    /**
     * The bundle is ignored and the base handler is never called.
     */
    @Override
    // cn.brivovia.library.uilib.adapter.toolbar.SubToolBarAdapter
    public final void onMessageBoxClick(Bundle bundle) {
    }
}
