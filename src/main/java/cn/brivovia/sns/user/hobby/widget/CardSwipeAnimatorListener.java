package cn.brivovia.sns.user.hobby.widget;

import android.view.View;

/**
 * Swiped-card animator. a blocks touches. b removes and hides the card (8 is View.GONE), then
 * refills the stack. c does the same.
 */
final class CardSwipeAnimatorListener extends com.d.a.c {
	
	final CardContainer container;
	final View card;
	
	CardSwipeAnimatorListener(CardContainer container, View card) {
		this.container = container;
		this.card = card;
	}
	
	public final void a(com.d.a.a_2 animator) {
		container.interactive = false;
	}
	
	public final void b(com.d.a.a_2 animator) {
		container.removeViewInLayout(card);
		card.setVisibility(8);
		container.layoutChildren();
	}
	
	public final void c(com.d.a.a_2 animator) {
		b(animator);
	}
	
}
