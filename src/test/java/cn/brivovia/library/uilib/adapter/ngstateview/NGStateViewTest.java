/*
 * Drives an NGStateView holding one content child through loading, error and content states,
 * checking that the state pages hide and restore the content, that the error page shows its
 * message and that its button calls the retry listener.
 */
package cn.brivovia.library.uilib.adapter.ngstateview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NGStateViewTest {

    @Test
    public void statePagesCoverTheContentAndTheErrorPageRetries() {
        Context context = RuntimeEnvironment.getApplication();
        NGStateView stateView = new NGStateView(context);
        View content = new View(context);
        stateView.addView(content);
        // A one-element array so the anonymous listener can increment a count the test reads.
        final int[] retries = {0};
        stateView.setOnErrorToRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });

        stateView.setState(NGStateView.ContentState.LOADING);
        assertEquals(View.GONE, content.getVisibility());

        stateView.showError(true);
        assertEquals(NGStateView.ContentState.ERROR, stateView.getState());
        ViewGroup errorPage = null;
        // The state pages sit beside the content as children, so the visible one after showError
        // is taken as the error page; if several were visible, the last would win.
        for (int i = 0; i < stateView.getChildCount(); i++) {
            if (stateView.getChildAt(i).getVisibility() == View.VISIBLE) {
                errorPage = (ViewGroup) stateView.getChildAt(i);
            }
        }
        // The indexes follow the error page's layout: child 1 holds the message and child 3 the
        // retry button.
        assertEquals("No network connection", ((TextView) errorPage.getChildAt(1)).getText().toString());
        ((Button) errorPage.getChildAt(3)).performClick();
        assertEquals(1, retries[0]);

        stateView.setState(NGStateView.ContentState.CONTENT);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, errorPage.getVisibility());
    }
}
