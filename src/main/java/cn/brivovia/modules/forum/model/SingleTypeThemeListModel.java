/*
 * Returns view type 1 for every row, ignoring the pinned-thread type 0 the base class gives to
 * items with displayOrder above 0.
 */
package cn.brivovia.modules.forum.model;

/**
 * 控制帖子列表内的帖子样式，此处所有帖子使用同一种样式
 */
public final class SingleTypeThemeListModel extends ThemeListModel {

    public SingleTypeThemeListModel(int pageNumber) {
        super(pageNumber);
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

}
