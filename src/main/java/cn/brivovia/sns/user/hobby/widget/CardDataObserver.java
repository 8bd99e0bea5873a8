/*
 * Keeps a CardContainer in step with its adapter. A data change rebuilds the stack from item 0,
 * while invalidation only empties it, without refilling or calling the empty listener.
 */
package cn.brivovia.sns.user.hobby.widget;

import android.database.DataSetObserver;

final class CardDataObserver extends DataSetObserver{
	
	final CardContainer container;

	CardDataObserver(CardContainer container) {
		super();
		this.container = container;
	}
    
	@Override
    public final void onChanged() {
        super.onChanged();
        this.container.removeAllChildren();
        this.container.layoutChildren();
    }

	@Override
    public final void onInvalidated() {
        super.onInvalidated();
        this.container.removeAllChildren();
    }
	
}
