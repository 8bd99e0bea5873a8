package cn.brivovia.sns.user.hobby.widget;

/**
 * Blocks touches while the stack rescales. b, and c through it, place currentView at topRect and
 * allow touches again.
 */
final class CardAnimatorListener implements com.d.a.a_2.a_3 {
	
	final CardContainer container;
	
	CardAnimatorListener(CardContainer container) {
		this.container = container;
	}
	
	public final void a(com.d.a.a_2 animator) {
		container.interactive = false;
	}
	
	public final void b(com.d.a.a_2 animator) {
		if (container.currentView != null) {
			container.currentView.layout(container.topRect.left, container.topRect.top, container.topRect.right, container.topRect.bottom);
		}
		container.interactive = true;
	}
	
	public final void c(com.d.a.a_2 animator) {
		b(animator);
	}
	
	public final void d(com.d.a.a_2 animator) {
	}
	
}
