/*
 * A NestedScrollView whose single child fills exactly its height, and whose touch handling passes
 * vertical drags to nested-scrolling parents rather than scrolling the view itself.
 * onInterceptTouchEvent starts a drag only after movement past the touch slop, when no vertical
 * nested scroll of a child is running, and only if scrollBoundary reports that the content cannot
 * scroll further for that direction of movement. onTouchEvent then tracks the active pointer,
 * offers each move to the parent through dispatchNestedPreScroll and dispatchNestedScroll, and
 * pulls the edge glows when the parent does not handle the move. Both methods share
 * isBeingDragged, activePointerId and lastMotionY.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class WebNestedScrollView extends NestedScrollView {

    public WebNestedScrollView(Context context) {
        this(context, null);
    }

    public WebNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With an unspecified height there is no size to fill, so the base measurement stands.
        if (android.view.View.MeasureSpec.getMode(heightMeasureSpec) == android.view.View.MeasureSpec.UNSPECIFIED) {
            return;
        }

        if (getChildCount() > 0) {
            final android.view.View child = getChildAt(0);
            int height = getMeasuredHeight();
            android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) child
                    .getLayoutParams();

            // The child is measured again with exactly the view's height minus vertical padding:
            // an 800-pixel view with 10 pixels of top and bottom padding gives a 780-pixel child.
            // Its width follows its own layout width within the horizontal padding.
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight(), lp.width);
            int childHeightMeasureSpec =
                    android.view.View.MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(),
                            android.view.View.MeasureSpec.EXACTLY);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    /**
     * Tells the interceptor whether the content can still scroll each way; a drag is taken only in
     * a direction where it cannot.
     */
    public interface ScrollBoundaryCallback {
        boolean canScrollUp();

        boolean canScrollDown();
    }

    /**
     * May stay null; then no move seen by onInterceptTouchEvent starts a drag.
     */
    public ScrollBoundaryCallback scrollBoundary;

    private boolean isBeingDragged = false;
    /**
     * -1 means that no pointer is tracked.
     */
    private int activePointerId = -1;
    /**
     * Y of the active pointer at the last handled point, in view coordinates.
     */
    private int lastMotionY;
    private int touchSlop;
    /**
     * Reused output arrays for the nested scroll dispatch calls; index 1 holds the vertical value.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    /**
     * Total vertical shift reported by nested parents during the gesture. It is reset on each
     * down, and when the interceptor sees the slop passed.
     */
    private int nestedOffsetY;
    private EdgeEffectCompat topEdgeEffect;
    private EdgeEffectCompat bottomEdgeEffect;

    {
        // The instance initializer runs after the superclass constructor, so getContext() is
        // already set here.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag has started, moves are taken without checking again.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {

                final int activePointerId = this.activePointerId;
                if (activePointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                // Example: lastMotionY 500, y 480 and slop 16 give a 20-pixel move, which is
                // enough to check. The negative difference then starts a drag only if
                // canScrollUp() returns false.
                if (Math.abs(y - lastMotionY) > touchSlop && (getNestedScrollAxes() & SCROLL_AXIS_VERTICAL) == 0) {
                    // Scroll if the user moved far enough along the Y axis

                    if (scrollBoundary != null) {
                        isBeingDragged = !scrollBoundary.canScrollUp() && y - lastMotionY < 0
                                || !scrollBoundary.canScrollDown() && y - lastMotionY > 0;
                    }

                    // These updates, and the request that the parent not intercept, happen
                    // whenever the slop is passed, whether or not a drag started.
                    lastMotionY = y;
                    nestedOffsetY = 0;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                final int y = (int) ev.getY();
                final int x = (int) ev.getX();
                boolean inChild = false;
                if (getChildCount() > 0) {
                    final int scrollY = getScrollY();
                    final View child = getChildAt(0);
                    // The hit test shifts the child's top and bottom by the scroll offset, so it
                    // matches where the child is drawn.
                    inChild = y >= child.getTop() - scrollY
                            && y < child.getBottom() - scrollY
                            && x >= child.getLeft()
                            && x < child.getRight();
                }

                // A touch outside the child records no pointer, so later moves are ignored until
                // the next down.
                if (!inChild) {
                    isBeingDragged = false;
                    break;
                }

                lastMotionY = y;
                activePointerId = ev.getPointerId(0);

                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = -1;

                stopNestedScroll();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        // Returns true only while dragging; the children then receive a cancel, and the rest of
        // the gesture comes to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy shifted by the accumulated nested offset; it is recycled after the switch.
        MotionEvent vtev = MotionEvent.obtain(ev);

        final int actionMasked = ev.getActionMasked();

        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        vtev.offsetLocation(0, nestedOffsetY);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // Without a child the view declines the gesture, so it receives no further events
                // from it.
                if ((getChildCount() == 0)) {
                    return false;
                }
                if (!isBeingDragged) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                // Remember where the motion event started
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);

                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            }

            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    break;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // Positive when the finger moves up: lastMotionY 500 and y 460 give 40.
                int deltaY = lastMotionY - y;
                // The parent may take part of the move first. deltaY loses scrollOffset[1], while
                // scrollConsumed[1] shifts the copy and is added to nestedOffsetY.
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1];
                    vtev.offsetLocation(0, scrollConsumed[1]);
                    nestedOffsetY += scrollConsumed[1];
                }
                // The slop is taken off once, when the drag starts: deltaY 30 with slop 16 leaves
                // 14, and -30 leaves -14.
                if (!isBeingDragged && Math.abs(deltaY) > touchSlop) { // 过滤一些小的滚动

                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isBeingDragged = true;
                    if (deltaY > 0) {
                        deltaY -= touchSlop;
                    } else {
                        deltaY += touchSlop;
                    }
                }
                if (isBeingDragged) {
                    // Scroll to follow the motion event
                    lastMotionY = y - scrollConsumed[1];

                    final int oldY = getScrollY();
                    // The scrollable range is the child's height minus the visible height, never
                    // below 0: a 2000-pixel child in an 800-pixel view with no padding gives 1200.
                    final int range = getChildCount() > 0 ? Math.max(0, getChildAt(0).getHeight() - (getHeight() -
                            getPaddingBottom() - getPaddingTop())) : 0;

                    boolean canOverscroll = false;
                    final int overscrollMode = ViewCompat.getOverScrollMode(this);
                    if (overscrollMode == OVER_SCROLL_ALWAYS ||
                            (overscrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && range > 0)) {
                        canOverscroll = true;
                    }

                    // Nothing since oldY was read has moved the scroll position, so scrolledDeltaY
                    // is 0 and all of deltaY goes to the parent as unconsumed.
                    int scrolledDeltaY = getScrollY() - oldY;
                    int unconsumedY = deltaY - scrolledDeltaY;
                    // A true result means the parent scrolled; its reported shift moves the last
                    // touch Y, so the next delta starts from the new place.
                    if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollConsumed)) {
                        // Update the last touch co-ordinates, taking any scroll offset into account
                        lastMotionY -= scrollConsumed[1];
                        vtev.offsetLocation(0, scrollConsumed[1]);
                        nestedOffsetY += scrollConsumed[1];
                    } else if (canOverscroll) {
                        // Where the drag would put the content: oldY 0 and deltaY -40 give -40,
                        // past the top, so in an 800-pixel view the top glow is pulled by -40/800
                        // = -0.05.
                        int pulledToY = oldY + deltaY;
                        // canOverscroll already excludes OVER_SCROLL_NEVER, so this branch creates
                        // both glows together, and they exist by the time they are pulled.
                        if (ViewCompat.getOverScrollMode(this) != OVER_SCROLL_NEVER) {
                            if (topEdgeEffect == null) {
                                final Context context = getContext();
                                topEdgeEffect = new EdgeEffectCompat(context);
                                bottomEdgeEffect = new EdgeEffectCompat(context);
                            }
                        } else {
                            topEdgeEffect = null;
                            bottomEdgeEffect = null;
                        }
                        if (pulledToY < 0) {
                            topEdgeEffect.onPull((float) deltaY / getHeight(),
                                    ev.getX(activePointerIndex) / getWidth());
                            if (!bottomEdgeEffect.isFinished()) {
                                bottomEdgeEffect.onRelease();
                            }
                        } else if (pulledToY > range) {
                            // The bottom glow receives the touch x mirrored as 1 - x/width.
                            bottomEdgeEffect.onPull((float) deltaY / getHeight(),
                                    1.f - ev.getX(activePointerIndex) / getWidth());
                            if (!topEdgeEffect.isFinished()) {
                                topEdgeEffect.onRelease();
                            }
                        }
                        // Asks for redraws while either glow is still animating.
                        if (topEdgeEffect != null && (!topEdgeEffect.isFinished()
                                || !bottomEdgeEffect.isFinished())) {
                            ViewCompat.postInvalidateOnAnimation(this);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel end the gesture: the pointer is forgotten, the drag and nested
                // scroll stop, and the glows are released.
                activePointerId = -1;
                endDrag();
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                // A new finger takes over the drag, and its Y becomes the reference, so the next
                // delta is measured from that finger.
                final int index = ev.getActionIndex();
                lastMotionY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // The reference Y is read again from whichever pointer is active after the lift.
                lastMotionY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;
        }
        vtev.recycle();
        // Every event that reaches this point is consumed; only a down with no child returns
        // earlier.
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Swallows every generic motion event, such as mouse-wheel scrolls, without acting on it.
        return true;
    }

    /**
     * When the lifted pointer was the active one, the drag moves to the other of the first two
     * pointers: index 0 lifting hands over to index 1, and any other index hands over to 0.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {

        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Releases both glows only if they were made; the shown code creates and clears them only in
     * pairs.
     */
    private void endDrag() {
        isBeingDragged = false;

        stopNestedScroll();

        if (topEdgeEffect != null) {
            topEdgeEffect.onRelease();
            bottomEdgeEffect.onRelease();
        }
    }
}
