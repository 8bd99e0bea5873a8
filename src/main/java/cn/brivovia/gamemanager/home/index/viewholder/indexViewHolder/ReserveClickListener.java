/*
 * Title click handler for the reservation panel. With a bound panel, it first reports a click at
 * slot 0 under the panel's stat tag, then opens panelUrl.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.view.View;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelReserve;
import cn.brivovia.hybird.link.util.UrlValidator;
import cn.brivovia.library.stat.StatReporter;

final class ReserveClickListener implements View.OnClickListener {
    final IndexNewGameReserveViewHolder owner;

    ReserveClickListener(IndexNewGameReserveViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PanelReserve panelData = (PanelReserve) owner.currentData;
        if (panelData != null) {
            StatReporter.report("index", panelData.getPanelStatA1(), "", "", "0");
            // PageRouter navigates only when UrlValidator.handle returns false for the url.
            if (!UrlValidator.handle(panelData.panelUrl, new String[0])) {
                cn.brivovia.framework.router.PageRouter.navigate(panelData.panelUrl);
            }
        }
    }
}
