/*
 * Handles the reply to a tag save request from UserInfoEditTagFragment. Both callbacks dismiss the
 * wait dialog first. The reply then either hands the updated home page info back and closes the
 * page, or shows a toast for rejected tags, a busy server or a network error.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

import cn.brivovia.library.util.SizeFormatter;

final class TagSaveRequestListener implements RequestManager.ResultCallback {

    /**
     * 持有UserInfoEditTagFragment的引用，方便操作视图
     */
    final UserInfoEditTagFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment 需要传入持有者UserInfoEditTagFragment的引用实例
     */
    TagSaveRequestListener(UserInfoEditTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        SizeFormatter.dismissDialog(fragment.waitDialog);

        int resultCode = resultData.getInt("resultCode");
        // Any of three result codes counts as success. The fragment's homePageInfo is set as the
        // page result under user_homepage_info before the page finishes.
        if (resultCode == 2000000 || resultCode == 200 || resultCode == 2000001) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("user_homepage_info", fragment.homePageInfo);
            fragment.setResultBundle(bundle);
            fragment.finishFragment();
        } else if (resultCode == UserInfoEditTagFragment.requestCode) {
            // A result code equal to the fragment's requestCode value gets the
            // tag-verification-failed toast, and the page stays open for further editing.
            SizeFormatter.showToast(R.string.text_tag_verify_fail);
        } else {
            SizeFormatter.showToast(R.string.text_server_busy);
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorCode,
                                        int is, String errorMsg) {
        SizeFormatter.dismissDialog(fragment.waitDialog);
        SizeFormatter.showToast(R.string.text_network_error);
    }

}
