/*
 * Completion callback for a reserve status refresh. It ignores the result value and redraws every
 * item view of the owner from the panel captured when the refresh began.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelReserve;
import cn.brivovia.library.util.ResultCallback;

final class ReserveStatusCallback implements ResultCallback {
    final IndexNewGameReserveViewHolder owner;
    final PanelReserve reserve;

    ReserveStatusCallback(IndexNewGameReserveViewHolder owner, PanelReserve reserve) {
        this.owner = owner;
        this.reserve = reserve;
    }

    @Override
    public final void onResult(Object result) {
        if (owner.reserveItemViews != null && owner.reserveItemViews.size() > 0) {
            for(int i = 0; i < owner.reserveItemViews.size(); i++) {
                // Each view gets index i into the captured panel's game list.
                owner.reserveItemViews.get(i).setData(reserve, i);
            }
        }
    }
}
