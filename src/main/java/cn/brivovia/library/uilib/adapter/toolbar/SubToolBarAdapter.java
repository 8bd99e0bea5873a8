/*
 * Default SubToolBarListener in which most callbacks do nothing, so subclasses override only what
 * they need; the download click opens a download page and the message-box click opens the message
 * center with the given bundle.
 */
package cn.brivovia.library.uilib.adapter.toolbar;

import android.os.Bundle;

import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.modules.message.MessageNavigator;

import org.json.JSONObject;

public abstract class SubToolBarAdapter implements SubToolBar.SubToolBarListener {

    @Override
    public void onBackClick() {
    }

    @Override
    public void onCloseClick() {
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onSearchClick() {
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onDownloadClick() {
        // Passes tabIndex 1 in the JSON parameters to the download_upgrade route, with null as the
        // third argument.
        JSONObject jsonObject = new JSONObject();
        SizeFormatter.put(jsonObject, "tabIndex", 1);
        PageRouter.navigate("download_upgrade", jsonObject, (String) null);
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onOptionTextClick() {
    }

    @Override
    public void onOptionIconClick() {
    }

    @Override
    public void onMessageBoxClick(Bundle bundle) {
        MessageNavigator.openMessageCenter(bundle);
    }
}
