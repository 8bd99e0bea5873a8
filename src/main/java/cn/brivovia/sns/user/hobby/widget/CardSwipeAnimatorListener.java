package cn.brivovia.sns.user.hobby.widget;

import android.view.View;

/**
 * Swiped-card animator. The start blocks touches. The end removes and hides the card, then
 * refills the stack. A cancel does the same.
 */
final class CardSwipeAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	
	final CardContainer container;
	final View card;
	
	CardSwipeAnimatorListener(CardContainer container, View card) {
		this.container = container;
		this.card = card;
	}
	
	public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		container.interactive = false;
	}
	
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		container.removeViewInLayout(card);
		card.setVisibility(View.GONE);
		container.layoutChildren();
	}
	
	public final void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
		onAnimationEnd(animator);
	}
	
}
