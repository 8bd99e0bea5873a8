/*
 * Passes a message-box click from the simple main toolbar straight to the message center, handing
 * the click's bundle on as it came.
 */
package cn.brivovia.library.uilib.adapter.toolbar;

import android.os.Bundle;

import cn.brivovia.modules.message.MessageNavigator;

final class MainSimpleToolBarListener implements MainSimpleToolBar.Listener {
    final MainSimpleToolBar toolBar;

    MainSimpleToolBarListener(MainSimpleToolBar mainSimpleToolBar) {
        this.toolBar = mainSimpleToolBar;
    }

    @Override // cn.brivovia.library.uilib.adapter.toolbar.MainSimpleToolBar.Listener
    public final void onMessageBoxClick(Bundle bundle) {
        MessageNavigator.openMessageCenter(bundle);
    }
}
