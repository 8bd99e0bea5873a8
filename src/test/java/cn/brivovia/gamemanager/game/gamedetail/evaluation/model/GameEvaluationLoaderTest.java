package cn.brivovia.gamemanager.game.gamedetail.evaluation.model;

import static org.junit.Assert.assertEquals;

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
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        AtomicReference<Object> box = new AtomicReference<>();
        new GameEvaluationLoader(7).onPageResult(true, new PagingCallback() {
            @Override
            public void onSuccess(Object data, Object extra) {
                box.set(data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                box.set("failed " + errorCode + " " + message);
            }
        });

        List<IndexedItem<?>> items = (List<IndexedItem<?>>) MagaServerRule.await(box);
        // game intro, title, the "subtitle" block, then the "text" block
        assertEquals(4, items.size());
        assertEquals(5, items.get(0).position);
        assertEquals("Star Harbor review", items.get(1).item);
        assertEquals(3, items.get(2).position);
        assertEquals("A calm harbour builder.", ((GameEvaluationTextData) items.get(3).item).text);
    }
}
