/*
 * Checks the search controller's recommended-keyword store through the environment's synchronous
 * messages. One message replaces the stored list, and another looks up a keyword object by its
 * word. The test stores a one-item list and then sends an empty list. It expects the first item
 * still to be found, so an empty list does not clear the store.
 */
package cn.brivovia.search.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.recommend.RecommendKeywordInfo;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The recommended search keywords kept for the search box: set once, looked up by their word.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchInfoControllerTest {

    /**
     * Builds the lookup message. The reply bundle holds the matched object under
     * search_recommend_keyword_obj, and holds nothing under that key when no stored word matches.
     */
    private static Bundle lookUp(Environment env, String word) {
        Bundle args = new Bundle();
        args.putString("search_recommend_keyword_obj_text", word);
        return env.sendMessageSync("search_get_recommend_obj_by_keyword", args);
    }

    @Test
    public void keywordSetIsFoundByItsWordAndAnEmptyListKeepsIt() {
        Environment env = EventCenter.getInstance().getEnvironment();
        RecommendKeywordInfo info = new RecommendKeywordInfo();
        info.adWord = "star harbor";
        info.admId = 7;
        ArrayList<RecommendKeywordInfo> list = new ArrayList<>();
        list.add(info);
        Bundle set = new Bundle();
        set.putParcelableArrayList("search_recommend_keyword", list);
        env.sendMessageSync("search_set_recommend_keyword", set);

        Bundle empty = new Bundle();
        empty.putParcelableArrayList("search_recommend_keyword", new ArrayList<RecommendKeywordInfo>());
        env.sendMessageSync("search_set_recommend_keyword", empty);

        RecommendKeywordInfo found = lookUp(env, "star harbor").getParcelable("search_recommend_keyword_obj");
        assertEquals(7, found.admId);
        // A prefix of the stored word gives null, so the lookup matches the whole word, not its
        // start.
        assertNull(lookUp(env, "star").getParcelable("search_recommend_keyword_obj"));
    }
}
