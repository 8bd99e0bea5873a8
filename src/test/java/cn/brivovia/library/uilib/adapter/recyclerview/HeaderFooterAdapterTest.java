/*
 * Lays out a RecyclerView with a HeaderFooterAdapter over two strings, one header view and a
 * load-more footer, then checks the child order, that binding the footer fires onLoadMore once and
 * moves it from status 2 to 1, and how positions and view types read after an item is appended.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.library.uilib.adapter.recyclerview.loadmore.LoadMoreListener;
import cn.brivovia.library.uilib.adapter.recyclerview.loadmore.LoadMoreView;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderCreator;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    /**
     * Item view for type 0: the bound string becomes the TextView's text and the extra is ignored.
     */
    static final class TextHolder extends BaseViewHolder<String> {
        TextHolder(View view) {
            super(view);
        }

        @Override
        public void bindItemWithExtra(String item, Object extra) {
            ((TextView) itemView).setText(item);
        }
    }

    @Test
    public void listShowsHeaderItemsAndLoadsMoreWhenTheFooterIsShown() {
        final Context context = RuntimeEnvironment.getApplication();
        ViewHolderRegistry<String> registry = new ViewHolderRegistry<>();
        registry.register(0, new ViewHolderCreator<TextHolder>() {
            @Override
            public TextHolder createViewHolder(ViewGroup parent, int viewType) {
                return new TextHolder(new TextView(context));
            }
        });
        // Copied into an ArrayList so the list can grow; Arrays.asList alone is fixed-size.
        HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<>(context, new ArrayList<>(Arrays.asList("a", "b")), registry);
        View header = new View(context);
        adapter.addHeaderView(header);
        final int[] loads = {0};
        LoadMoreView footer = LoadMoreView.createNoMore(adapter, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        footer.status = 2; // shown: the next time the footer comes into view it asks for more
        footer.refreshContent();

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Measured and laid out by hand at 480x800 because the list has no window; the layout pass
        // is what creates and binds the children, including the footer.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Four children: header at 0, "a" at 1, "b" at 2 and the footer at 3; binding the footer
        // is what counted the single load.
        assertEquals(4, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        assertEquals("b", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals(1, loads[0]);
        assertEquals(1, footer.status); // loading

        adapter.addItems(Arrays.asList("c"));
        // 5 = header + three items + footer; position 3 is "c" with the registered type 0, and the
        // footer's view type is its own hashCode.
        assertEquals(5, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(footer.hashCode(), adapter.getItemViewType(4));
    }
}
