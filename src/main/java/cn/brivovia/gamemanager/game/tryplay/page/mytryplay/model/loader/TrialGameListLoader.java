/*
 * Turns a page response into the Bundle the paging code reads. It rejects failed results, then
 * stores the parsed game list, the optional page info and the state code under fixed keys.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.loader;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo.MyTryPlayGame;
import cn.brivovia.library.network.datadroid.exception.DataException;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.model.paging.PageIndexTask;
import cn.brivovia.library.network.net.model.paging.PageParams;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import org.json.JSONObject;

public final class TrialGameListLoader extends PageIndexTask {

    public TrialGameListLoader(PageParams request) {
        super(request);
    }

    @Override
    public final Bundle parseResult(Result result) throws DataException {
        // A failed check becomes a DataException carrying the server message and code, so no
        // Bundle is built.
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle data = new Bundle();
        // getData must be a JSONObject; a missing or empty list array stores null, because
        // MyTryPlayGame.parse returns null in that case.
        data.putParcelableArrayList("key_bundle_result", MyTryPlayGame.parse(((JSONObject)result.getData()).optJSONArray("list")));
        JSONObject page = result.getPage();
        // Page info is optional; when present, fastjson maps the page JSON text onto PageInfo.
        if (page != null) {
            data.putParcelable("key_page_info", com.alibaba.fastjson.JSON.parseObject(page.toString(), PageInfo.class));
        }
        data.putLong("code", result.getStateCode());
        return data;
    }
}
