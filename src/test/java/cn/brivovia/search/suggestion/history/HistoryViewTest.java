/*
 * Checks the search history panel from adding words through reloading and clearing them. Each
 * openPanel call inflates a fresh panel and HistoryView, then waits for the stored history to be
 * read back, so a second call shows what survived the first panel. Words are added newest first
 * without duplicates. A click on a row hands its word to the item click listener. Clearing takes
 * effect only after the confirm dialog, in both the shown list and the stored history.
 */
package cn.brivovia.search.suggestion.history;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.search.model.SearchHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's history: searched words are kept newest first, once each, survive the page and
 * a click hands the word back to the page; clearing asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryViewTest {

    /**
     * Initialises the event centre on every call, so each panel is built against the application.
     */
    private static HistoryView openPanel() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        View root = LayoutInflater.from(app).inflate(R.layout.search_history_panel, null);
        HistoryView view = new HistoryView(root);
        // the stored history is read on a worker and handed back through the main looper
        final boolean[] loaded = {false};
        ((SearchHistoryModel) view.getPresenter().model).getHistoryAdapter().addObserver((o, arg) -> loaded[0] = true);
        // Waits up to 400 turns of 25 ms, about ten seconds, for the history adapter's observer to
        // fire.
        for (int i = 0; i < 400 && !loaded[0]; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return view;
    }

    /**
     * Reads the word shown in row index of the panel's list, from its tv_tag text.
     */
    private static String row(HistoryView view, int index) {
        return ((TextView) view.listView.getChildAt(index).findViewById(R.id.tv_tag)).getText().toString();
    }

    @Test
    public void searchedWordsAreKeptNewestFirstAndReloaded() throws Exception {
        HistoryView view = openPanel();
        view.bindListener(position -> { });
        view.addHistory("alpha");
        view.addHistory("beta");
        // Adding alpha again moves it back to the top instead of adding a row, so two rows remain
        // with alpha first and beta second.
        view.addHistory("alpha");
        assertEquals(2, view.listView.getChildCount());
        assertEquals("alpha", row(view, 0));
        assertEquals(View.VISIBLE, view.getContainerView().getVisibility());

        // A new panel reads the same two words back in the same order.
        HistoryView reopened = openPanel();
        assertEquals(2, reopened.listView.getChildCount());
        assertEquals("beta", row(reopened, 1));

        final List<String> clicked = new ArrayList<>();
        reopened.setItemClickListener(clicked::add);
        // Clicking a row's tag passes that row's word, beta, to the item click listener.
        reopened.listView.getChildAt(1).findViewById(R.id.tv_tag).performClick();
        assertEquals("beta", clicked.get(0));

        reopened.findViewById(R.id.ctv_clear).performClick();
        // The clear button only opens a dialog, and the list empties after its confirm button. The
        // last line reopens the panel to show the stored history is gone too.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(0, reopened.listView.getChildCount());
        assertEquals(0, openPanel().listView.getChildCount());
    }
}
