/*
 * Takes the ransom order count result and writes a positive total into the treasure fragment's
 * account redeem label; MyTreasureFragment.onResume creates it for each count request.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder.CountResponse;
import cn.brivovia.library.util.DataCallback;

final class CountCallback implements DataCallback {

    final MyTreasureFragment fragment;

    CountCallback(MyTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallback(Object data) {
        // The callback receives an untyped Object, so any other payload type or null is ignored.
        if (data != null && data instanceof CountResponse.ResponseData) {
            CountResponse.ResponseData result = (CountResponse.ResponseData) data;
            // A total of zero or less leaves the label's existing text as it was.
            if (result.total > 0) {
                fragment.accountRedeemText.setText(String.valueOf(result.total));
            }
        }
    }
}
