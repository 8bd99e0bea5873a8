/*
 * Receives the recycle list result and toggles the fragment's recycle section. Anything other than
 * a ListResponse.ResponseData, or one with a null or empty list, hides the section; otherwise the
 * section is shown, only the first list entry is displayed together with the response URL, and the
 * recycled list is passed on separately.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListResponse;
import cn.brivovia.library.util.ResultCallback;

final class RecycleListCallback implements ResultCallback {
    final UserCenterFragment fragment;

    RecycleListCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        if (obj == null || !(obj instanceof ListResponse.ResponseData)) {
            this.fragment.recycleLayout.setVisibility(View.GONE);
            return;
        }
        ListResponse.ResponseData responseData = (ListResponse.ResponseData) obj;
        if (responseData == null || responseData.list == null || responseData.list.isEmpty()) {
            this.fragment.recycleLayout.setVisibility(View.GONE);
            return;
        }
        this.fragment.recycleLayout.setVisibility(View.VISIBLE);
        UserCenterFragment.showRecycleItem(this.fragment, responseData.url, responseData.list.get(0));
        UserCenterFragment.showRecycledList(this.fragment, responseData.recycledList);
    }
}
