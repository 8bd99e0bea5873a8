/*
 * Adapts a CategoryInfo to OptionPicker.Option, showing the category's name as the title and its
 * mark as the subtitle.
 */
package cn.brivovia.modules.forum.model.pojo;

import cn.brivovia.gamemanager.home.category.model.CategoryInfo;
import cn.brivovia.modules.forum.view.widget.OptionPicker;

public final class CategoryItem extends OptionPicker.Option {

    public CategoryInfo categoryInfo;

    public CategoryItem(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    /**
     * Both getters read the stored info on every call, so categoryInfo must be non-null by then.
     */
    @Override
    public final String getTitle() {
        return this.categoryInfo.name;
    }

    @Override
    public final String getSubtitle() {
        return this.categoryInfo.mark;
    }

}
