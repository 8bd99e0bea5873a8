/*
 * Requests the detail tab through a combined request that CombineRequestUtil prepares for the
 * game's id. A successful reply becomes the tab's row list, parsed with the GameDetail the request
 * was built with.
 */
package cn.brivovia.gamemanager.game.gamedetail.request;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.GameDetail;
import cn.brivovia.gamemanager.game.gamedetail.model.GameDetailData;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.net.request.CombineRequestTask;
import cn.brivovia.library.util.CombineRequestUtil;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

/**
 * The detail tab's combined request; its reply becomes the tab's rows
 * ({@link GameDetailData#parse}, "detail_datas").
 */
public final class GameDetailTabRequest extends CombineRequestTask {
    private final GameDetail gameDetail;

    public GameDetailTabRequest(GameDetail gameDetail) {
        // gameDetail.game must be set before construction; its id is read here and again in
        // parseResult.
        super(CombineRequestUtil.buildGameDetailTabRequest(gameDetail.game.getGameId()));
        this.gameDetail = gameDetail;
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        // Unlike GameDetailRequest, a failure throws, carrying the state code, instead of
        // returning an empty bundle.
        if (!result.checkResult() || !(result.getData() instanceof JSONObject)) {
            throw new WrappedException("game detail tab error: " + result.getStateCode());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("detail_datas", GameDetailData.parse((JSONObject) result.getData(), gameDetail,
                false, false, gameDetail.game.getGameId()));
        return bundle;
    }
}
