/*
 * Drives AssistantActivity with a hand-made server answer and checks the menu it builds from it.
 * Each test hands onRequestResult a Bundle whose "result" string holds a JSON menu: strategy
 * groups, each with levels that name an article id and a label. The activity then shows its scroll
 * view and makes one Button per level, tagged with the article id, so findViewWithTag can find it.
 * A click stores the article in clickedObj under the assistant id and loads the article page into
 * the WebView inside webPanel.
 */
package cn.brivovia.gamemanager.yz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;

@RunWith(RobolectricTestRunner.class)
public class AssistantActivityTest {

    @Test
    public void menuFromTheServerShowsArticleButtonsAndAClickOpensAndRemembersTheArticle() {
        AssistantActivity activity = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        // Set after setup, so the click below is recorded under "7" without an intent extra.
        activity.assistantId = "7";
        Bundle answer = new Bundle();
        answer.putString("result", "{\"groupType\":1,\"strategy\":[{\"type\":\"攻略\","
                + "\"level\":[{\"article\":\"a1\",\"name\":\"新手入门\"},{\"article\":\"a2\",\"name\":\"进阶\"}]}]}");
        activity.onRequestResult(new Request(2401), answer);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentScrollView).getVisibility());
        Button first = (Button) activity.rootView.findViewWithTag("a1");
        assertEquals("新手入门", first.getText().toString());

        first.performClick();
        assertTrue(activity.clickedObj.has("a1"));
        ViewGroup web = (ViewGroup) activity.webPanel.getContentView().findViewById(R.id.webContainer);
        String url = shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl();
        // The URL is also the assertion message, so a failure prints what was actually loaded.
        assertTrue(url, url.contains("/article/detail.html?id=") && url.contains("a1"));
    }

    @Test
    public void anArticleClickIsRecordedUnderTheAssistantTheIntentNames() {
        // Here the id arrives only as the "assistantId" extra, so the assertion below holds only
        // if the activity takes it from this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistantActivity.class).putExtra("assistantId", "7");
        AssistantActivity activity = Robolectric.buildActivity(AssistantActivity.class, intent).setup().get();
        Bundle answer = new Bundle();
        answer.putString("result", "{\"groupType\":1,\"strategy\":[{\"type\":\"攻略\",\"level\":[{\"article\":\"a1\",\"name\":\"新手入门\"}]}]}");
        activity.onRequestResult(new Request(2401), answer);

        activity.rootView.findViewWithTag("a1").performClick();
        // The value stored under the article id is the assistant id, "7".
        assertEquals("7", activity.clickedObj.optString("a1"));
    }
}
