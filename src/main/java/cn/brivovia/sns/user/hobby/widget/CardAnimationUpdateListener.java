/*
 * Frame callback for the stack's 250 ms rescale. After the top card leaves, it moves each card
 * from the scale of its old level toward the scale of its new, larger level.
 */
package cn.brivovia.sns.user.hobby.widget;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

final class CardAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	final CardContainer container;
	
	CardAnimationUpdateListener(CardContainer container) {
		this.container = container;
	}
	
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		float animatedValue = (Float) valueanimator.getAnimatedValue();
		int start = 0;
		// With a full stack the bottom child is the card just added, which stays at scaleX[0].
		if( container.visibleCount <= container.getChildCount() ) {
			start = 1;
		}
		for (int index = container.getChildCount() - 1; index >= start; index--) {
			View childView = container.getChildAt(index);
			childView.measure(0, 0);
			float scaleX = 1.0F - ((container.getChildCount() - index - 1) * container.stackOffset * 2 * 1.0F) / childView.getMeasuredWidth();
			float scaleY = 1.0F - ((container.getChildCount() - index - 1) * container.stackOffset * 2 * 1.0F) / childView.getMeasuredHeight();
			// The old level is one below the new one. With 5 children, child 4 goes from scaleX[3]
			// to 1.0, so a start of 0.98 gives 0.99 at fraction 0.5.
			float x = container.scaleX[index - 1 + container.visibleCount - container.getChildCount()]; 
			com.nineoldandroids.view.ViewHelper.setScaleX(childView, x + (scaleX - x) * animatedValue);
			com.nineoldandroids.view.ViewHelper.setScaleY(childView, container.scaleY[index - 1 + container.visibleCount - container.getChildCount()] + (scaleY - container.scaleY[index - 1 + container.visibleCount - container.getChildCount()]) * animatedValue);
		}
	}
	
}
