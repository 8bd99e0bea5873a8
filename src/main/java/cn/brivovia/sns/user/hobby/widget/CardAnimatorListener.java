package cn.brivovia.sns.user.hobby.widget;

/**
 * Blocks touches while the stack rescales. The end, and a cancel through it, place currentView at topRect and
 * allow touches again.
 */
final class CardAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	
	final CardContainer container;
	
	CardAnimatorListener(CardContainer container) {
		this.container = container;
	}
	
	public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		container.interactive = false;
	}
	
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		if (container.currentView != null) {
			container.currentView.layout(container.topRect.left, container.topRect.top, container.topRect.right, container.topRect.bottom);
		}
		container.interactive = true;
	}
	
	public final void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
		onAnimationEnd(animator);
	}
	
	public final void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
	}
	
}
