/*
 * Callback for an AdapterHelper whose onCallback has an empty body, so invoking it has no effect.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.library.uilib.adapter.helper.AdapterHelper;

final class UserCenterAdapterCallback implements AdapterHelper.Callback {
    final UserCenterFragment fragment;

    UserCenterAdapterCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallback() {
    }
}
