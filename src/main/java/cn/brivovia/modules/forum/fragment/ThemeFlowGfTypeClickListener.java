/*
 * Click handler for a theme flow fragment's official type tab: it selects that tab, deselects the
 * type and featured views, and applies the Type stored in the tab's tag.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.modules.forum.model.pojo.Type;

final class ThemeFlowGfTypeClickListener implements View.OnClickListener {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowGfTypeClickListener(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.officialTypeView.setSelected(true);
        this.fragment.typeView.setSelected(false);
        this.fragment.featuredTypeView.setSelected(false);
        Type type = (Type) this.fragment.officialTypeView.getTag();
        // The tag is set only when a loaded type list contained type id 4, so a null tag changes
        // the selection without loading anything or tracking the click.
        if (type != null) {
            ThemeFlowBaseFragment.selectType(this.fragment, type);
            ThemeFlowBaseFragment.trackClick(this.fragment, "tzfl_gf");
        }
        // selectedTypeIndex is reset to -1 whether or not a type was found.
        this.fragment.selectedTypeIndex = -1;
    }
}
