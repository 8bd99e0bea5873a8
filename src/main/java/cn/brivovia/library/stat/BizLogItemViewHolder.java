/*
 * A generic list item holder that also implements EventListener; its onNotify ignores every
 * message, so a subclass overrides it to react.
 */
package cn.brivovia.library.stat;

import android.view.View;

import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;

import com.norrirel.adapter.viewholder.ItemViewHolder;

/** An item holder of the program's lists that can hear notifications it registers for. */
public class BizLogItemViewHolder<T> extends ItemViewHolder<T> implements EventListener {

    public BizLogItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onNotify(EventMessage message) {
    }
}
