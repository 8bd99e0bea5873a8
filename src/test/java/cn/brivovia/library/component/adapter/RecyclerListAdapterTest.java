/*
 * Checks that RecyclerListAdapter places header views before the rows of its DataAdapter, binds
 * each row through the given holder class with the extra tag, and follows the DataAdapter when its
 * data is replaced. The list is never attached to a window, so it is measured and laid out by hand
 * at 480x800 after each change.
 */
package cn.brivovia.library.component.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;
import cn.brivovia.library.component.adapter.viewholder.SimpleItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecyclerListAdapterTest {

    /**
     * The row holder is handed to the adapter by class. bind writes the item at position, followed
     * by tag, into the row's text1, so item "b" with tag "!" reads "b!".
     */
    public static class WordHolder extends ItemViewHolder<DataAdapter<String>> {
        public WordHolder(View view) {
            super(view);
        }

        @Override
        public void bind(DataAdapter<String> adapter, int position) {
            ((TextView) viewFinder.findView(android.R.id.text1)).setText(adapter.getItem(position) + tag);
        }
    }

    /**
     * Uses an exact 480x800 measure and layout, tall enough for every row, so each row becomes a
     * child view of the list.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void rowsFollowTheDataAdapterBelowTheHeader() {
        Context context = RuntimeEnvironment.getApplication();
        DataAdapter<String> words = new DataAdapter<>(new ArrayList<>(Arrays.asList("a", "b")));
        // The trailing "!" is the tag that WordHolder appends, which is why the rows read "a!" and
        // "b!".
        RecyclerListAdapter<DataAdapter<String>> adapter = new RecyclerListAdapter<>(context, words, android.R.layout.simple_list_item_1, WordHolder.class, "!");
        View header = new View(context);
        adapter.addHeader(new SimpleItemViewHolder(header));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layout(list);
        // One header plus two rows: child 0 is the header view itself, and children 1 and 2 read
        // "a!" and "b!".
        assertEquals(3, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        assertEquals("b!", ((TextView) list.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());

        // Only the DataAdapter's data is replaced here, with no notify call on the
        // RecyclerListAdapter, yet the next layout pass shows the header plus the single row "x!".
        words.setData(new ArrayList<>(Arrays.asList("x")));
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("x!", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }
}
