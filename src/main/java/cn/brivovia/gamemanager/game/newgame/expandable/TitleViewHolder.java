/*
 * Base for section header rows. It finds the title, more-link and header views in the layout and
 * puts the more icon drawable from SvgFactory to the right of the more text. Subclasses decide
 * whether the more link shows and what clicking it does. Both constructors run the same setup; the
 * second uses a caller-chosen layout that must contain the same view ids.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.elravo.svg.SvgFactory;

public abstract class TitleViewHolder<M> extends BaseViewHolder<M> {
    protected LinearLayout headerParent;
    protected TextView titleView;
    protected TextView moreView;
    protected LinearLayout headerLayout;

    public TitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_title_view);
        this.headerParent = (LinearLayout)findView(R.id.indexHeaderParent);
        this.titleView = (TextView)findView(R.id.titleTextView);
        this.moreView = (TextView)findView(R.id.titleMoreView);
        this.headerLayout = (LinearLayout)findView(R.id.headerLayout);
        
    	this.moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(R.raw.ng_list_title_more_icon_color), null);
    	this.moreView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // showMore and createMoreListener are called from the constructor, before any subclass
        // field initializers run, so overrides must not depend on subclass state.
        this.moreView.setVisibility(showMore() ? View.VISIBLE : View.GONE);
        View.OnClickListener listener = createMoreListener();
        // A null listener leaves the more view without a click handler, though it is still visible
        // if showMore is true.
        if (listener != null) {
        	this.moreView.setOnClickListener(listener);
        }
    }
    
    public TitleViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.headerParent = (LinearLayout)findView(R.id.indexHeaderParent);
        this.titleView = (TextView)findView(R.id.titleTextView);
        this.moreView = (TextView)findView(R.id.titleMoreView);
        this.headerLayout = (LinearLayout)findView(R.id.headerLayout);
        
    	this.moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(R.raw.ng_list_title_more_icon_color), null);
    	this.moreView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        this.moreView.setVisibility(showMore() ? View.VISIBLE : View.GONE);
        View.OnClickListener listener = createMoreListener();
        if (listener != null) {
        	this.moreView.setOnClickListener(listener);
        }
    }
    
    protected final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    /**
     * Subclasses return false to hide the more link entirely (GONE, so it takes no space).
     */
    protected boolean showMore() {
        return true;
    }

    protected final void setHeaderPadding(int left, int top, int right, int bottom) {
        this.headerLayout.setPadding(0, top, 0, 0);
    }
    
    protected View.OnClickListener createMoreListener() {
        return null;
    }
}
