/*
 * A swipeable stack of cards fed by a ListAdapter. layoutChildren pulls up to visibleCount views,
 * inserting each at child index 0, so adapter order runs from the top card (the last child)
 * downward, and it shrinks lower cards with the scaleX/scaleY table. onInterceptTouchEvent and
 * onTouchEvent drag the last child and snap it back on release, while a GestureDetector with
 * FlingListener throws it off screen. When the throw ends, CardSwipeAnimatorListener removes the
 * card and calls layoutChildren, which adds the next item at the bottom and runs a 250 ms rescale
 * through CardAnimationUpdateListener and CardAnimatorListener. Both animators clear the
 * interactive flag that gates touch handling, and CardDataObserver rebuilds the stack from item 0
 * when the data changes.
 */
package cn.brivovia.sns.user.hobby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.sns.user.hobby.model.pojo.CardModel;

import com.nineoldandroids.animation.ValueAnimator;

public class CardContainer extends AdapterView {
    /**
     * Id of the pointer that drags the card; -1 while none is tracked, which makes
     * findPointerIndex fail so ACTION_MOVE returns false.
     */
    private int activePointerId;
    public ListAdapter adapter;
    /**
     * Adapter position of the next item to inflate. It only grows until removeAllChildren rewinds
     * it, so it counts how many items have entered the stack.
     */
    private int adapterPosition;
    public OnCardEmptyListener emptyListener;
    private final Rect childRect;
    private final Rect containerRect;
    /**
     * Last view added by layoutChildren, or null if the latest call added none;
     * CardAnimatorListener lays it out at topRect when the rescale ends.
     */
    View currentView;
    private final DataSetObserver dataObserver;
    private float downX;
    private float downY;
    /**
     * Set once a move passes touch slop; on up or cancel it decides whether the card animates
     * back.
     */
    private boolean dragging;
    private GestureDetector gestureDetector;
    public int gravity;
    /**
     * Cleared while a rescale or throw animation runs; while false, the touch methods ignore
     * events and onFling throws nothing.
     */
    boolean interactive;
    private int minFlingVelocity;
    private int offsetX;
    private int offsetY;

    public OnCardItemListener cardItemListener;
    public OnCardSwipeListener swipeListener;
    /**
     * Pixel gap per stack level, used for the scale table and the pivot. It is 5 from the code
     * constructor and the cardStackOffset attribute (0 if absent) from the XML ones.
     */
    int stackOffset;
    /**
     * 1 lets a fling in any direction throw the card, 2 only horizontal, 3 only vertical; any
     * other value throws nothing.
     */
    public int swipeDirection;
    private int touchSlop;
    /**
     * True from a down inside the top card until the next up or cancel; onFling throws nothing
     * without it.
     */
    private boolean touchDown;
    Rect topRect;
    private View topCard;
    /**
     * Scale per stack level, where index visibleCount - 1 is the top at 1.0. Both arrays must stay
     * at least visibleCount long, because layoutChildren and CardAnimationUpdateListener index
     * them up to visibleCount - 1.
     */
    public float[] scaleX;
    public float[] scaleY;
    /**
     * Most cards held as children at once.
     */
    public int visibleCount;
    
	public Adapter getAdapter() {
		return adapter;
	}

	/**
	 * Only a ListAdapter works here; any other Adapter fails the cast.
	 */
	public void setAdapter(Adapter adapter) {
		setListAdapter((ListAdapter)adapter);
	}
	
	public View getSelectedView() {
		return null;
	}

	public void setSelection(int position) {
	}

    public interface OnCardItemListener {
    	
        public void onCardItemSelected(CardModel cardModel);
    }

    public interface OnCardEmptyListener {
    	
        public void onEmpty();
    }

    public interface OnCardSwipeListener {
    	
        public void onCardSwiped(View view);
    }

    public static final class CardLayoutParams extends ViewGroup.LayoutParams {
    	
        int viewType;

        /**
         * The width and height arguments are ignored: every card is WRAP_CONTENT both ways, and
         * only the item view type is kept.
         */
        public CardLayoutParams(int width, int height, int viewType) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.viewType = viewType;
        }
    }

    /**
     * All three constructors set the same defaults; only the two attribute constructors then
     * replace stackOffset, gravity and the offsets from XML.
     */
    public CardContainer(Context context) {
        super(context);
        activePointerId = -1;
        offsetY = 0;
        offsetX = 0;
        stackOffset = 5;
        visibleCount = 5;
        // Sized to the visibleCount of 5 set just above.
        scaleX = new float[5];
        scaleY = new float[5];
        containerRect = new Rect();
        childRect = new Rect();
        swipeDirection = 1;
        interactive = true;
        topRect = new Rect();
        dataObserver = new CardDataObserver(this);
        // The attribute constructors read it with the same default.
        gravity = Gravity.CENTER;
        initialize();
    }

    public CardContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activePointerId = -1;
        offsetY = 0;
        offsetX = 0;
        stackOffset = 5;
        visibleCount = 5;
        scaleX = new float[5];
        scaleY = new float[5];
        containerRect = new Rect();
        childRect = new Rect();
        swipeDirection = 1;
        interactive = true;
        topRect = new Rect();
        dataObserver = new CardDataObserver(this);
        readAttributes(attributeSet);
        initialize();
    }

    public CardContainer(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        activePointerId = -1;
        offsetY = 0;
        offsetX = 0;
        stackOffset = 5;
        visibleCount = 5;
        scaleX = new float[5];
        scaleY = new float[5];
        containerRect = new Rect();
        childRect = new Rect();
        swipeDirection = 1;
        interactive = true;
        topRect = new Rect();
        dataObserver = new CardDataObserver(this);
        readAttributes(attributeSet);
        initialize();
    }

    /**
     * Reads the slop and fling thresholds the touch code compares against, and builds the detector
     * whose onFling throws the top card.
     */
    private void initialize() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        gestureDetector = new GestureDetector(getContext(), new FlingListener((byte) 0));
    }

    /**
     * Missing attributes give 0 for stackOffset and both offsets, so a stack inflated from XML has
     * no gap between levels unless cardStackOffset is set.
     */
    private void readAttributes(AttributeSet set) {
        TypedArray ta = getContext().obtainStyledAttributes(set, R.styleable.CardContainer);
        stackOffset = ta.getDimensionPixelSize(R.styleable.CardContainer_cardStackOffset, 0);
        gravity = ta.getInteger(R.styleable.CardContainer_android_gravity, Gravity.CENTER);
        offsetX = ta.getDimensionPixelSize(R.styleable.CardContainer_cardOffsetX, 0);
        offsetY = ta.getDimensionPixelSize(R.styleable.CardContainer_cardOffsetY, 0);
        ta.recycle();
    }

    /**
     * Replaces the adapter and rebuilds from item 0. The argument must be non-null, since the
     * observer is registered on it without a check.
     */
    public final void setListAdapter(ListAdapter listadapter) {
        if (adapter != null) {
            // Unregistering first stops the old adapter's changes from rebuilding this stack.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        removeAllChildren();
        topCard = null;
        adapter = listadapter;
        adapterPosition = 0;
        listadapter.registerDataSetObserver(dataObserver);
        layoutChildren();
        if (getChildCount() != 0) {
            topCard = getChildAt(getChildCount() - 1);
            // Only the card that moves gets a hardware layer; layoutChildren gives each new card a
            // software layer, and onLayout and onFling promote the new top card.
            if (!com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
                topCard.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        requestLayout();
    }

    /**
     * Fills the stack from adapterPosition until it holds visibleCount children or the adapter
     * runs out. It then starts the rescale, reports an empty stack and reports the top card's
     * item. After a throw from a full stack it adds at most one card.
     */
    final void layoutChildren() {
        currentView = null;
        int addedCount = 0;
        while (adapterPosition < adapter.getCount() && getChildCount() < visibleCount) {
            View childView = adapter.getView(adapterPosition, null, this);
            if (!com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
                childView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // Index 0 puts the new card beneath the others, so the first item added in a fresh
            // fill ends up as the last child, on top.
            addViewInLayout(childView, 0, new CardLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, adapter.getItemViewType(adapterPosition)), false);
            requestLayout();
            // measure(0, 0) uses UNSPECIFIED specs. containerRect then takes the current size,
            // which is 0 by 0 before the first layout; onLayout places the cards again once the
            // size changes.
            measure(0, 0);
            containerRect.set(0, 0, getWidth(), getHeight());
            childView.measure(0, 0);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            Gravity.apply(gravity, childWidth, childHeight, containerRect, offsetX, offsetY, childRect);
            topRect = childRect;
            currentView = childView;
            // The table is rebuilt from the first card added in each call. With visibleCount 5,
            // stackOffset 5 and width 500, scaleX[0] = 1 - 4*5*2/500 = 0.92, scaleX[3] = 0.98 and
            // scaleX[4] = 1.
            if (addedCount == 0) {
                for (int index = 0; index < visibleCount; index++) {
                    scaleX[index] = 1.0F - (visibleCount - index - 1) * stackOffset * 2 * 1.0F / childWidth;
                    scaleY[index] = 1.0F - (visibleCount - index - 1) * stackOffset * 2 * 1.0F / childHeight;
                }
            }
            // With stackOffset 0 cards scale about their bottom edge. Otherwise the second term
            // reduces to half the height, because 1 - scaleY[0] = (visibleCount - 1) * stackOffset
            // * 2 / height. A 600 px card gets pivot 900, so each level's bottom edge lands
            // stackOffset px below the level above.
            com.nineoldandroids.view.ViewHelper.setPivotY(childView, stackOffset == 0 ? childView.getMeasuredHeight() : childView.getMeasuredHeight() + stackOffset * (visibleCount - 1) / (1.0F - scaleY[0]));
            com.nineoldandroids.view.ViewHelper.setPivotX(childView, childView.getMeasuredWidth() / 2);
            // During the first visibleCount items a card gets level visibleCount - 1 - addedCount
            // and is laid out at once: item 0 gets 1.0 and item 4 gets scaleX[0]. Later cards
            // start at the smallest level and are placed when CardAnimatorListener lays out
            // currentView.
            if (adapterPosition < visibleCount) {
                com.nineoldandroids.view.ViewHelper.setScaleX(childView, scaleX[visibleCount - 1 - addedCount]);
                com.nineoldandroids.view.ViewHelper.setScaleY(childView, scaleY[visibleCount - 1 - addedCount]);
                childView.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
            } else {
                com.nineoldandroids.view.ViewHelper.setScaleX(childView, scaleX[0]);
                com.nineoldandroids.view.ViewHelper.setScaleY(childView, scaleY[0]);
            }

            adapterPosition++;
            addedCount++;
        }
        // The rescale runs after a thrown card leaves a gap. Either an item beyond the first
        // visibleCount was just added (the sixth gives adapterPosition 6 > 5), or nothing was
        // added though cards remain. A fresh fill stops at adapterPosition <= visibleCount with
        // cards added, so it starts no rescale.
        if (getChildCount() > 0 && (adapterPosition > visibleCount || addedCount == 0)) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
            valueAnimator.setDuration(250L);
            valueAnimator.addUpdateListener(new CardAnimationUpdateListener(this));
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addListener(new CardAnimatorListener(this));
            valueAnimator.start();
        }
        // With no cards left, no rescale runs to restore interactive, so it is restored here.
        if( (getChildCount() == 0) && (emptyListener != null)) {
        	emptyListener.onEmpty();
        	interactive = true;
        }
        // itemIndex is the adapter position of the top card. With 10 items a fresh fill leaves
        // adapterPosition 5, giving 0, and one throw gives 6 - 5 = 1. Once every item is in, count
        // - childCount gives the same: after the sixth throw 4 cards remain and 10 - 4 = 6.
        int itemIndex;
        if (adapterPosition < adapter.getCount()) {
            itemIndex = adapterPosition - visibleCount;
        } else {
            itemIndex = adapter.getCount() - getChildCount();
        }
        // An empty stack with all items used gives itemIndex equal to the count, so no item is
        // reported.
        if ((cardItemListener != null) && (itemIndex < adapter.getCount())) {
        	final CardModel cardModel = (CardModel)adapter.getItem(itemIndex);
        	cardItemListener.onCardItemSelected(cardModel);
        }
    }

    /**
     * Drops every card and rewinds to item 0 without refilling; layoutChildren must follow for
     * cards to show.
     */
    final void removeAllChildren() {
        removeAllViewsInLayout();
        adapterPosition = 0;
        topCard = null;
    }

    /**
     * Each card may take up to the padded content size, while the container's own size comes from
     * super.onMeasure.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            assert childView != null;
            childView.measure(childWidthSpec, childHeightSpec);
        }
    }

    /**
     * A changed size places every card again by gravity, also cards added before the first
     * layout. Refreshes topCard after each layout pass so the touch and fling code act on the
     * current last child.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Uses the container's own coordinates, since child positions are relative to it.
            containerRect.set(0, 0, right - left, bottom - top);
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                Gravity.apply(gravity, childView.getMeasuredWidth(), childView.getMeasuredHeight(), containerRect, offsetX, offsetY, childRect);
                childView.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
            }
        }
        if (getChildCount() != 0) {
            topCard = getChildAt(getChildCount() - 1);
            if (!com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
                topCard.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }

    /**
     * Receives the gesture once onInterceptTouchEvent claims it or no card view handles it. The
     * detector sees each event first, and when it returns true, as after a throw, the switch is
     * skipped so that up does not snap the card back.
     */
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
    	boolean result = true;
        int action;
        // getChildAt returns null on an empty stack, so the event is only consumed.
        topCard = getChildAt(getChildCount() - 1);
        if (topCard != null && interactive) {
            if (!gestureDetector.onTouchEvent(motionEvent)) {
                action = motionEvent.getActionMasked();
                switch (action) {
                    // A down outside the top card's hit rect returns
                    // false, so the rest of that gesture is not delivered here.
                    case MotionEvent.ACTION_DOWN:
                        topCard.getHitRect(childRect);
                        int pointerIndex = motionEvent.getActionIndex();
                        float downX = motionEvent.getX(pointerIndex);
                        float downY = motionEvent.getY(pointerIndex);
                        if (!childRect.contains((int) downX, (int) downY)) { 
                        	result = false;
                        	break;
                        }
                        this.downX = downX;
                        this.downY = downY;
                        activePointerId = motionEvent.getPointerId(pointerIndex);
                        touchDown = true;
                        break;

                    // When the tracked pointer lifts, tracking and
                    // the drag origin move to the other pointer: index 1 if index 0 lifted,
                    // otherwise index 0.
                    case MotionEvent.ACTION_POINTER_UP:
                        int actionIndex = motionEvent.getActionIndex();
                        int pointerId = motionEvent.getPointerId(actionIndex);
                        if (pointerId == activePointerId) {
                            int newPointerIndex = (actionIndex == 0) ? 1 : 0;
                            this.downX = motionEvent.getX(newPointerIndex);
                            this.downY = motionEvent.getY(newPointerIndex);
                            activePointerId = motionEvent.getPointerId(newPointerIndex);
                        }
                        break;

                    // Only a drag that no fling took gets the
                    // 250 ms animation toward the card's laid-out left and top.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchDown = false;
                        if (dragging) {
                            dragging = false;
                            activePointerId = -1;
                            BaseInterpolator interpolator;
                            if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
                                interpolator = new LinearInterpolator();
                            } else {
                                interpolator = new AccelerateInterpolator();
                            }
                            // The targets are the laid-out position, so x() and y() bring the
                            // translation back to 0.
                            com.nineoldandroids.view.ViewPropertyAnimator.animate(topCard).setDuration(250L).setInterpolator(interpolator).x((float) topCard.getLeft()).y((float) topCard.getTop());
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // -1 when the tracked pointer id is not in this event, such as while no
                        // pointer is tracked.
                        int index = motionEvent.findPointerIndex(activePointerId);
                        if (index == -1) {
                        	result = false;
                        	break;
                        }
                        float x = motionEvent.getX(index);
                        float y = motionEvent.getY(index);
                        float deltaX = x - this.downX;
                        float deltaY = y - this.downY;

                        if (touchDown && Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                        	dragging = true;
                        }
                        // The left and top terms cancel, so the card moves by x - downX: a down at
                        // 100 and a move to 130 shift it 30 px right.
                        if( dragging && touchDown) {
                        	com.nineoldandroids.view.ViewHelper.setTranslationX(topCard, x - topCard.getLeft() - (this.downX - topCard.getLeft()));
                        	com.nineoldandroids.view.ViewHelper.setTranslationY(topCard, y - topCard.getTop() - (this.downY - topCard.getTop()));
                        }
                        break;

                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    default:
                        break;
                }
            }
        } else {
            // A touch during an animation or on an empty stack still returns true; clearing
            // touchDown keeps a fling in that gesture from throwing.
            touchDown = false;
        }
        return result;
    }

    /**
     * Returning true takes the gesture from the card views. A down inside the top card is recorded
     * but not taken, so the card's own views still get it. With no card, or while interactive is
     * false, every event is taken, so cards get no touches during animations.
     */
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean result = true;
        topCard = getChildAt(getChildCount() - 1);
        if (topCard != null && interactive) {
            if (gestureDetector.onTouchEvent(motionEvent)) {
            	// the gesture detector consumed the event, so it is intercepted
            } else {
                int action = motionEvent.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        topCard.getHitRect(childRect);
                        int index = motionEvent.getActionIndex();
                        float downX = motionEvent.getX(index);
                        float downY = motionEvent.getY(index);
                        if (!childRect.contains((int) downX, (int) downY)) {
                        	result = false;
                        	break;
                        }
                        this.downX = downX;
                        this.downY = downY;
                        activePointerId = motionEvent.getPointerId(index);
                        touchDown = true;
                        result = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                        if (pointerIndex == -1) {
                        	result = false;
                        	break;
                        }
                        float x = motionEvent.getX(pointerIndex);
                        float y = motionEvent.getY(pointerIndex);
                        float deltaX = x - this.downX;
                        // The gesture is taken only once the pointer passes touch slop on either
                        // axis; smaller moves stay with the card view.
                        if (Math.abs(deltaX) <= touchSlop) {
                        	float deltaY = y - this.downY;
                            if (Math.abs(deltaY) <= touchSlop) { 
                            	result = false;
                            	break;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_POINTER_UP:
                    default:
                    	// Ups, cancels and pointer changes never take the gesture.
                    	result = false;
                    	break;	
                }
            }
        } else {
            touchDown = false;
        }
        return result;
    }

    final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    	
        /**
         * Decides whether a fling throws the top card, from swipeDirection, the move between the
         * down event and the current one, and the velocity in px/s. It acts only after a down
         * inside the top card and while interactive is true.
         */
        public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
	        boolean result = false;
	        if (touchDown && downEvent != null && moveEvent != null) {
	            View topView = getChildAt(getChildCount() - 1);
	            float endX = moveEvent.getX() - downEvent.getX();
	            float endY = moveEvent.getY() - downEvent.getY();
	            boolean isfling = false;
	
	            switch (swipeDirection) {
	                // The move must exceed twice the slop on either axis, so a slop of 16 needs 33
	                // px, and the speed must exceed three times the minimum fling velocity on
	                // either axis.
	                case 1:
	                    if (Math.abs(endX) > touchSlop * 2 || Math.abs(endY) > touchSlop * 2) {
	                    	 if (Math.abs( velocityX) > minFlingVelocity * 3 || Math.abs(velocityY) > minFlingVelocity * 3) { 
		                        isfling = true;
	                    	 }
	                    }
	                    break;
	                    
	                // Horizontal speed must beat vertical speed and three times the minimum.
	                case 2:
	                    if (Math.abs(endX) > touchSlop && Math.abs( velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > minFlingVelocity * 3) {
	                    	isfling = true;
	                    }
	                    break;
	
	                // The vertical mirror of case 2.
	                case 3:
	                    if (Math.abs(endY) > touchSlop && Math.abs(velocityY) > Math.abs(velocityX) && Math.abs(velocityY) > minFlingVelocity * 3) {
	                        isfling = true;
	                    }
	                    break;
	            }
	            if (topView != null && isfling && interactive) {
	                float viewX = com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY ? com.nineoldandroids.view.animation.AnimatorProxy.wrap(topView).getX() : topView.getX();
	                float viewY;
	                long timeSpentMoving;
	
	                viewY = com.nineoldandroids.view.ViewHelper.getY(topView);
	                // Bounds grow by the card's size plus 100 px on every side, so an end point
	                // outside them leaves no part of the card visible.
	                containerRect.set(0 - topView.getWidth() - 100, 0 - topView.getHeight() - 100, CardContainer.this.getWidth() + 100, CardContainer.this.getHeight() + 100);
	                timeSpentMoving = 0L;
	                // step the card along the fling until it leaves the enlarged bounds
	                while (true) {
	                    if (!containerRect.contains((int) viewX, (int) viewY))
	                        break;
	                    // Each step moves a tenth of a second at the fling velocity and adds 100
	                    // ms. The checks above make at least one velocity nonzero, so the loop
	                    // ends: from x 0 at 3000 px/s with a right bound of 500 it steps to 300
	                    // and then 600, giving 200 ms.
	                    timeSpentMoving += 100L;
	                    viewX += velocityX / 10f;
	                    viewY += velocityY / 10f;
	                }
	                // Capped at 500 ms, so a slow fling still finishes quickly, covering the
	                // distance faster.
	                timeSpentMoving = Math.min(500L, timeSpentMoving);
	                // The second-to-last child becomes the top card while the thrown one leaves;
	                // it is null if only one card was left.
	                topCard = getChildAt(getChildCount() - 2);
	                if( (!com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY ) && (topCard != null) ) {
	                	topCard.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	                }
	                if( swipeListener != null ) {
	                	// Called with the thrown view before its animation starts.
	                	swipeListener.onCardSwiped(topView);
	                }
	
	                BaseInterpolator interpolator = new LinearInterpolator();
	                CardSwipeAnimatorListener listener = new CardSwipeAnimatorListener(CardContainer.this, topView);
	                // Fades to 0.75 alpha and tilts 45 degrees with the sign of velocityX;
	                // CardSwipeAnimatorListener removes the card and refills the stack when this
	                // ends or is cancelled.
	                com.nineoldandroids.view.ViewPropertyAnimator.animate(topView).setDuration(timeSpentMoving).alpha(0.75F).setInterpolator(interpolator ).x(viewX).y(viewY).rotation(Math.copySign(45f, velocityX) ).setListener(listener);
	                // True makes the detector report the event as handled, which the touch methods
	                // check.
	                result = true;
	            }
	        }
	        return result;
	    }

        private FlingListener() {
        }

        FlingListener(byte b) {
            this();
        }
    }

}
