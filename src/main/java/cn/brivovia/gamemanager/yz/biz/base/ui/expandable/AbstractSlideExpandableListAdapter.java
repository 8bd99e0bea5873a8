package cn.brivovia.gamemanager.yz.biz.base.ui.expandable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.BitSet;

/**
 * Adapter wrapper that adds slide open capabilities to the ListView items.
 * <p/>
 * In order to work correctly the implementation of the slide adapter must provide a pair of views
 * - one that will be the content of the item and another that is the slide view.
 * <p/>
 * The slide view will be toggled between visibility GONE and VISIBLE when necessary
 */
public abstract class AbstractSlideExpandableListAdapter extends WrapperListAdapter {

    /**
     * The currently expanded slide view
     */
    View expandedView = null;
    /**
     * The item position that is currently expanded
     */
    int expandedPosition = -1;
    /**
     * Last parent passed to getView; it is overwritten on every call.
     */
    ViewGroup parent;

    /**
     * Listener that informs clients about expand/collapse events.
     */
    private ExpandCollapseListener listener;

    /**
     * Determines the duration on the expand/collapse animation.
     */
    private int animationDuration = 100;

    /**
     * One bit per list position; a set bit makes applyVisibility show that item's slide view when
     * the row is bound.
     */
    BitSet expandedPositions = new BitSet();
    /**
     * Cached heights of the slider views
     */
    private final SparseIntArray measuredHeights = new SparseIntArray(10);

    private boolean expandEnabled = true;

    public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
        super(wrapped);
    }

    /**
     * eventType 0 means expand, 1 means collapse
     */
    private void notifyListener(int eventType, View sliderView, int pos) {

        if (null != listener) {
            if (eventType == 0) {
                listener.onItemExpanded(sliderView, pos);
            } else if (eventType == 1) {
                listener.onItemCollapsed(sliderView, pos);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        // A recycled convertView may still show another position's expand state, so toggleItem
        // resets it for this position before the row is returned.
        View view = wrappedAdapter.getView(position, convertView, parent);
        toggleItem(view, position);
        return view;
    }

    /**
     * Gets the animation duration for the expand/collapse animation
     */
    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Returns whether this list view has expanded item or not.
     */
    public boolean hasExpandedItem() {
        // Uses the same value as the initial -1, so a fresh adapter reports no expanded item.
        return expandedPosition != AdapterView.INVALID_POSITION;
    }

    /**
     * Called from getView(...) so that the view can recycle the items properly
     *
     * @param view     - the main view of the item
     * @param position - the position in the listview
     */
    public void toggleItem(View view, int position) {
        final View contentView = getContentView(view);
        final View sliderView = getSlideView(view);
        // Measure first so updateExpandState has a height to cache for this position.
        sliderView.measure(view.getWidth(), view.getHeight());

        updateExpandState(contentView, sliderView, position);
        // Applies the layout params that applyVisibility changed in place.
        sliderView.requestLayout();
    }

    /**
     * Override this method to get your main view.
     */
    public abstract View getContentView(View view);

    /**
     * Override this method to get the slide view.
     */
    public abstract View getSlideView(View view);

    private void updateExpandState(View contentView, View sliderView, int position) {
        // A recycled slide view now bound to another position is no longer the expanded one, so
        // collapse must not animate it.
        if (sliderView == expandedView && position != expandedPosition) {
            expandedView = null;
        }
        if (position == expandedPosition) {
            expandedView = sliderView;
        }

        if (measuredHeights.get(position, -1) == -1) {
            // Cache before applyVisibility, which reads this height for the collapsed margin;
            // later binds reuse it even if the content changes.
            measuredHeights.put(position, sliderView.getMeasuredHeight());
            applyVisibility(sliderView, position);
        } else {
            applyVisibility(sliderView, position);
        }

        // A new listener on each bind captures this slider and position, so a recycled content
        // view never toggles its old position.
        contentView.setOnClickListener(new ToggleClickListener(this, sliderView, position));
    }

    private void applyVisibility(View sliderView, int position) {
        // The slide view must sit in a LinearLayout, or this cast throws.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sliderView.getLayoutParams();
        boolean matchingExpand = expandedPositions.get(position);

        if (matchingExpand) {
            sliderView.setVisibility(View.VISIBLE);
            params.bottomMargin = 0;
        } else {
            sliderView.setVisibility(View.GONE);
            // Collapsed rows also pull up by their cached height: a height of 120 gives
            // bottomMargin -120.
            params.bottomMargin = 0 - measuredHeights.get(position);
        }
    }


    /**
     * Starts the expand collapse animation
     *
     * @param targetView   - the targetView view that will be expanded - it must be visible
     * @param expandedFlag - 0 if expanding, 1 if collapsing
     */
    final void startSlideAnimation(View targetView, int expandedFlag) {
        Animation expandAni = new SlideAnimation(targetView, expandedFlag);
        expandAni.setDuration(getAnimationDuration());
        // The listener gets the same flag and view so it can finish the state change when the
        // animation ends.
        expandAni.setAnimationListener(new SlideAnimationListener(this, expandedFlag, targetView));

        targetView.startAnimation(expandAni);
    }

    /**
     * Collapses the currently expanded item
     */
    public boolean collapse() {
        boolean collapse = hasExpandedItem();
        if (collapse) {

            // Animate only if the expanded row is still bound; the bit and position below are
            // cleared right away either way, not when the animation ends.
            if (expandedView != null) {
                startSlideAnimation(expandedView, 1);
            }
            expandedPositions.set(expandedPosition, false);
            expandedPosition = AdapterView.INVALID_POSITION;
        }

        return collapse;
    }


    public Parcelable onSaveInstanceState(Parcelable superState) {
        SavedState ss = new SavedState(superState);
        ss.expandedPosition = expandedPosition;
        // The live BitSet object is stored, so changes made before the state is parcelled appear
        // in it.
        ss.expandedPositions = expandedPositions;
        return ss;
    }

    /**
     * A null state leaves the current state as is. Cached heights and expandedView are not part of
     * the saved state.
     */
    public void onRestoreInstanceState(SavedState state) {
        if (state != null) {
            this.expandedPosition = state.expandedPosition;
            this.expandedPositions = state.expandedPositions;
        }
    }

    /**
     * Reads the format writeBitSet writes: a count, then that many set indices. A null parcel
     * gives an empty set.
     */
    private static BitSet readBitSet(Parcel src) {
        BitSet set = new BitSet();

        if (src != null) {
            int size = src.readInt();
            for (int i = 0; i < size; i++) {
                set.set(src.readInt());
            }
        }
        return set;
    }

    /**
     * Writes the number of set bits, then each set index in ascending order; bits {2, 5} become 2,
     * 2, 5. Nothing is written when dest or set is null.
     */
    private static void writeBitSet(Parcel dest, BitSet set) {
        if (dest != null && set != null) {
            int nextSetBit = -1;
            dest.writeInt(set.cardinality());

            // The search starts at index 0 and ends when nextSetBit returns -1.
            while ((nextSetBit = set.nextSetBit(nextSetBit + 1)) != -1) {
                dest.writeInt(nextSetBit);
            }
        }
    }

    /**
     * Parcel order is super state, expandedPosition, then the bit set; the Parcel constructor must
     * read in the same order.
     */
    static class SavedState extends View.BaseSavedState {
        public BitSet expandedPositions;
        public int expandedPosition;

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        private SavedState(Parcel in) {
            super(in);
            expandedPositions = null;
            expandedPosition = AdapterView.INVALID_POSITION;
            this.expandedPosition = in.readInt();
            this.expandedPositions = readBitSet(in);
        }

        SavedState(Parcelable superState) {
            super(superState);
            expandedPositions = null;
            expandedPosition = AdapterView.INVALID_POSITION;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.expandedPosition);
            writeBitSet(dest, expandedPositions);
        }
    }


}
