/*
 * Receives the recommended-tag request for UserInfoEditTagFragment. On success it shows the
 * recommendation container and unparcels UserRecommendTagInfo from bundle_data. When that info
 * holds categories, it stores them on the fragment and draws them through showRecommendTags. On
 * error it hides the container. Both callbacks act only while the fragment is added or still has
 * an activity.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.sns.user.info.model.pojo.UserRecommendTagInfo;

final class UserTagInfoRequestListener implements RequestManager.ResultCallback {

    /**
     * 持有UserInfoEditTagFragment的引用，方便操作视图
     */
    final UserInfoEditTagFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment 需要传入持有者UserInfoEditTagFragment的引用实例
     */
    UserTagInfoRequestListener(UserInfoEditTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // TODO 需要确认fragment状态
        if (fragment.isAdded() || fragment.getActivity() != null) {
            // 显示容器
            fragment.recommendContainer.setVisibility(View.VISIBLE);
            // 设置类加载器
            resultData.setClassLoader(UserRecommendTagInfo.class.getClassLoader());
            // 获取实例
            UserRecommendTagInfo recommendInfo = resultData.getParcelable("bundle_data");
            // Categories are replaced and showRecommendTags runs only when the parcel holds a non-null
            // category list. Otherwise categories keep their previous value.
            if (recommendInfo != null && recommendInfo.interestCategories != null) {
                // categories is assigned before showRecommendTags is called, so the fragment
                // already holds the new list when drawing starts.
                fragment.categories = recommendInfo.interestCategories;
                UserInfoEditTagFragment.showRecommendTags(fragment);
            }
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorCode,
                                        int i1, String errorMsg) {
        // TODO 需要确认fragment状态
        if (fragment.isAdded() || fragment.getActivity() != null) {
            // On error the container is hidden, whatever recommendations it showed before.
            fragment.recommendContainer.setVisibility(View.GONE);
        }
    }

}
