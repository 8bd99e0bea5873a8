/*
 * Runs GameEvaluationLoader for evaluation 8 against the MagaServerRule gateway and checks the
 * ordered IndexedItem blocks it hands to its PagingCallback. The callback stores either the data
 * or a "failed <code> <message>" string in one AtomicReference, and MagaServerRule.await reads the
 * result from that box. A failure therefore ends as a ClassCastException on the list cast, not as
 * a missing callback.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model;

import static org.junit.Assert.assertEquals;

import cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo.GameEvaluationSubtitleData;
import cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo.GameEvaluationTextData;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;

import com.alibaba.mbg.maga.android.core.MagaServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The review article job: one evaluation fetched through MAGA becomes its ordered blocks. */
@RunWith(RobolectricTestRunner.class)
public class GameEvaluationLoaderTest {
    @Rule
    public MagaServerRule gateway = new MagaServerRule();

    @Test
    public void reviewArticleBecomesIntroTitleAndBodyBlocks() throws Exception {
        // EventCenter is set up with the Robolectric application before the loader is created.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        AtomicReference<Object> box = new AtomicReference<>();
        new GameEvaluationLoader(8).onPageResult(true, new PagingCallback() {
            @Override
            public void onSuccess(Object data, Object extra) {
                // Only the data is kept; the extra argument is ignored.
                box.set(data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                box.set("failed " + errorCode + " " + message);
            }
        });

        // The cast is unchecked, so only the List type is checked here; element types are checked
        // when each item is read below.
        List<IndexedItem<?>> items = (List<IndexedItem<?>>) MagaServerRule.await(box);
        // game intro, title, no item for the picture without url, the summary as subtitle + text
        assertEquals(4, items.size());
        // The first block, the game intro, carries position 5.
        assertEquals(5, items.get(0).position);
        assertEquals("River Run review", items.get(1).item);
        // The summary becomes two blocks: a subtitle block, then a text block.
        assertEquals("Verdict", ((GameEvaluationSubtitleData) items.get(2).item).text);
        assertEquals("Fast and short.", ((GameEvaluationTextData) items.get(3).item).text);
    }
}
