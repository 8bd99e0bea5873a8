/*
 * Handles a click on a hobby tag. It makes the tag the fragment's selectedTag, reloads
 * recommendations and logs a stat. The stat label depends on sourceType and on whether the current
 * recommendation data holds cards, and the stat carries the tag text, or an empty string when no
 * tag is selected.
 */
package cn.brivovia.sns.user.hobby.pages;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;

final class TagSelectListener implements View.OnClickListener {

    final UserHobbyTag tag;
    final HobbyRecommendFragment fragment;

    TagSelectListener(HobbyRecommendFragment fragment, UserHobbyTag userHobbyTag) {
        this.fragment = fragment;
        this.tag = userHobbyTag;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectedTag = tag;
        fragment.loadRecommend();
        String stat = fragment.sourceType == 24 ? "wdzy_wdxq" : "grzy_tdxq";
        StatTracker.getInstance().addStat("btn_interest", stat + "-" + (fragment.recommendData.recommendUserInfo != null && fragment.recommendData.recommendUserInfo.cardModelList.size() > 0 ? "gtxqfw" : "gtxqmy"), fragment.selectedTag == null ? "" : fragment.selectedTag.tag, "");
    }
}
