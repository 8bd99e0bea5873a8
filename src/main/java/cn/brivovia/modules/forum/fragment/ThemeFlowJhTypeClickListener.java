/*
 * Click handler for a theme flow fragment's featured type tab: it marks that tab selected, clears
 * the other two type views, and applies the Type kept in its tag.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.modules.forum.model.pojo.Type;

final class ThemeFlowJhTypeClickListener implements View.OnClickListener {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowJhTypeClickListener(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.featuredTypeView.setSelected(true);
        this.fragment.officialTypeView.setSelected(false);
        this.fragment.typeView.setSelected(false);
        Type type = (Type) this.fragment.featuredTypeView.getTag();
        // The request callback puts the tag here only for type id 1, so before that a click
        // changes the selection highlight and nothing else.
        if (type != null) {
            ThemeFlowBaseFragment.selectType(this.fragment, type);
            ThemeFlowBaseFragment.trackClick(this.fragment, "tzfl_jh");
        }
        // The index is reset to -1 even when the tag was null.
        this.fragment.selectedTypeIndex = -1;
    }
}
