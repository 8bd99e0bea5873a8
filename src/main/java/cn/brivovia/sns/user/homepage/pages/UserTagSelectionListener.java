/*
 * Keeps the tag editing page in step with the tag layout on every add or remove. It stores the new
 * count and refreshes the count text. It enables the confirm button only while the tags differ
 * from the saved ones, and syncs the recommended tag grid.
 */
package cn.brivovia.sns.user.homepage.pages;

import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;
import cn.brivovia.sns.user.homepage.widget.EditTagLayout;

final class UserTagSelectionListener implements EditTagLayout.TagSelectionListener {

    /**
     * 持有UserInfoEditTagFragment的引用，方便操作视图
     */
    final UserInfoEditTagFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment 需要传入持有者UserInfoEditTagFragment的引用实例
     */
    UserTagSelectionListener(UserInfoEditTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagChanged(int tagCount, UserHobbyTag hobbyTag,
                           boolean isSelect) {
        // 增加或者减少的时候触发这个这个回调
        fragment.tagCount = tagCount;
        // 更新标签数量文字
        fragment.tagCountView.setText(fragment.getTagCountText());

        // 根据分类标签变化情况 判断标签是否有所变化 比较标签服务器数据和本地编辑数据
        if (fragment.hasUnsavedChanges()) {
            fragment.confirmAction.setOptionTextEnabled(true);
        } else {
            fragment.confirmAction.setOptionTextEnabled(false);
        }

        // 获取所有推荐标签
        if (fragment.recommendTagLayout.getTags().size() != 0) { // 只有推荐里面有数据才判断，否则没必要去遍历集合
            // 标签达到了上限时禁止继续选择推荐标签
            if (fragment.tagCount == EditTagLayout.MAX_TAG_COUNT) {
                // When the count equals MAX_TAG_COUNT all recommended tags are disabled. Any lower
                // count enables them again.
                fragment.recommendTagLayout.setTagsEnabled(false);
            } else {
                fragment.recommendTagLayout.setTagsEnabled(true);
            }

            int index = UserInfoEditTagFragment.findTagIndex(fragment, fragment.currentCategory, hobbyTag);
            if (index != -1) {
                // The tag's entry in the current category's recommended grid is set to the inverse
                // of isSelect. An index of -1 means the tag is not in that category, so nothing
                // changes.
                fragment.recommendTagLayout.updateTagState(hobbyTag, isSelect ? false : true, index);
            }
        }
    }

}
