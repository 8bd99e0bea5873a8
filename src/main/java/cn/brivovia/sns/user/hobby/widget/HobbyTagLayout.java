/*
 * A line-wrapping row of tag views built from a list of UserHobbyTag. setTags inflates one view
 * per tag and stores the tag on it. A click flips that tag's isChecked, restyles the view through
 * TagStyleUtil and tells the OnTagClickListener. The layout keeps the passed list itself, so
 * clicks change the caller's tag objects.
 */
package cn.brivovia.sns.user.hobby.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.NGLineBreakLayout;
import cn.brivovia.library.util.TagStyleUtil;
import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;

import java.util.ArrayList;
import java.util.List;

public final class HobbyTagLayout extends NGLineBreakLayout implements View.OnClickListener {
	
    public OnTagClickListener listener;
    protected List<UserHobbyTag> tags = new ArrayList<UserHobbyTag>();
    private int itemLayoutRes = R.layout.homepage_tag_normal_item;
    protected boolean selectable = true;

    public HobbyTagLayout(Context context) {
        super(context);
    }

    public final void setTags(List<UserHobbyTag> list) {
        // A null list leaves the current views and tags untouched.
        if (list != null) {
            removeAllViews();
            if (tags != list) {
                tags.clear();
            }
            tags = list;
            
	        for (UserHobbyTag tag : list ) {
	            
	            View item = LayoutInflater.from(getContext()).inflate(itemLayoutRes, null);
	            if (item instanceof TextView) {
	            	// -1 is the style onClick also applies to an unchecked tag.
	            	TagStyleUtil.applyStyle(-1, (TextView)item, getContext());
	            	((TextView)item).setText(tag.tag);
	                ((TextView)item).setCompoundDrawables(null, null, null, null);
	            }
	            item.setSelected(tag.isChecked);
	            item.setClickable( ! tag.isChecked );
	            item.setTag(tag);
	            item.setOnClickListener(this);
	            addView(item);
	        }
        }
    }

	@Override
	public final void onClick(View view) {
        final UserHobbyTag tag = (UserHobbyTag)view.getTag();
        tag.isChecked = !tag.isChecked;
        // The item layout must inflate to a TextView for clicks to work.
        final TextView item = (TextView)view;
        // A checked tag takes its own type as the style, an unchecked one takes -1.
        TagStyleUtil.applyStyle(  tag.isChecked ? tag.type : -1, item, getContext());
	    if( listener != null ) {
	    	listener.onTagClick(tag);
	    }
	}    

    public interface OnTagClickListener {
    	
        void onTagClick(UserHobbyTag tag);
    }
}
