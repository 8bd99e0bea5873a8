/*
 * Click listener that asks HobbyRecommendFragment to load its recommendations again; it keeps
 * nothing but the fragment.
 */
package cn.brivovia.sns.user.hobby.pages;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final HobbyRecommendFragment fragment;
    RefreshClickListener(HobbyRecommendFragment layout) {
        fragment = layout;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadRecommend();
    }
}
