/*
 * Turns one evaluation-detail response into the flat, ordered list that the evaluation page
 * renders, and hands it to the PagingCallback it was built with. onSuccess reads the article and
 * the game intro, puts the intro and title first, then maps each article block by its type string
 * to a data object wrapped in IndexedItem with a view type number. onFailure forwards the state's
 * code and message. The whole list arrives in a single onSuccess call, with null as the extra.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model;

import android.text.TextUtils;

import cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo.GameEvaluationPicData;
import cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo.GameEvaluationSubtitleData;
import cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo.GameEvaluationTextData;
import cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo.GameEvaluationVideoData;
import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailResponse;
import cn.brivovia.library.network.maso.concurrent.NGStateCallback;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;

import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for one evaluation detail request. It turns the article into an ordered list of
 * IndexedItem entries and passes failures through unchanged.
 */
class GameEvaluationDetailCallback extends NGStateCallback {
    final GameEvaluationLoader loader;
    /**
     * Receives either the finished list or the failure code and message; nothing is passed on
     * between the two.
     */
    final PagingCallback callback;

    GameEvaluationDetailCallback(GameEvaluationLoader loader, PagingCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Call call, NGResponse response) {
        // Both casts assume the request was an evaluation detail call: the response must be a
        // GetDetailResponse and its result a GetDetailResponse.Result, else a ClassCastException
        // is thrown here.
        GetDetailResponse getDetailResponse = (GetDetailResponse) response;
        GetDetailResponse.ResponseDataArticle responseDataArticle = ((GetDetailResponse.Result) getDetailResponse.result).data.article;
        GetDetailResponse.ResponseDataGameintro responseDataGameintro = ((GetDetailResponse.Result) getDetailResponse.result).data.gameIntro;
        // Both article and gameIntro must be non-null. If either is missing, the callback gets
        // an empty list.
        if (responseDataArticle == null || responseDataGameintro == null) {
            callback.onSuccess(new ArrayList(), null);
            return;
        }
        if (responseDataArticle != null) {
            if (responseDataGameintro != null) {
                List arrayList = new ArrayList();
                // The game intro always comes first and the title second, followed by the body
                // blocks in server order. Item types used: 0 text, 1 pic, 2 video, 3 subtitle, 4
                // title, 5 game intro.
                arrayList.add(IndexedItem.of(responseDataGameintro, 5));
                arrayList.add(IndexedItem.of(responseDataArticle.title, 4));
                // The article's list is iterated without a null check, so the article must carry
                // one, even if empty. Example: blocks [text, pic with no url, summary] give
                // intro(5), title(4), text(0), subtitle(3), text(0).
                for (GetDetailResponse.ResponseDataArticleList responseDataArticleList : responseDataArticle.list) {
                    // A Java switch on a String throws NullPointerException for a null type, so
                    // every block needs a type.
                    switch (responseDataArticleList.type) {
                        case "text":
                            arrayList.add(IndexedItem.of(new GameEvaluationTextData(responseDataArticleList), 0));
                            break;
                        case "pic":
                            GameEvaluationPicData gameEvaluationPicData = new GameEvaluationPicData(responseDataArticleList);
                            // A missing key gives "" from optString, and a JSON parse failure
                            // leaves url null. isEmpty catches both, so the picture is dropped.
                            if (!TextUtils.isEmpty(gameEvaluationPicData.url)) {
                                arrayList.add(IndexedItem.of(gameEvaluationPicData, 1));
                            }
                            break;
                        case "subtitle":
                            arrayList.add(IndexedItem.of(new GameEvaluationSubtitleData(responseDataArticleList), 3));
                            break;
                        case "video":
                            GameEvaluationVideoData gameEvaluationVideoData = new GameEvaluationVideoData(responseDataArticleList);
                            // Same rule as pictures: a video without a url is not listed.
                            if (!TextUtils.isEmpty(gameEvaluationVideoData.url)) {
                                arrayList.add(IndexedItem.of(gameEvaluationVideoData, 2));
                            }
                            break;
                        // A summary becomes two items: a subtitle from descr, then a text block
                        // from the "text" field of its data. If data fails to parse, neither item
                        // is added.
                        case "summary":
                            try {
                                // The data is parsed before either item is added, so a parse
                                // failure drops the subtitle too. A data object without a "text"
                                // key still yields both items.
                                String str = new JSONObject(responseDataArticleList.data).optString("text");
                                // Unlike the "subtitle" case, which builds from the whole block,
                                // this subtitle is built from the block's descr string only.
                                arrayList.add(IndexedItem.of(new GameEvaluationSubtitleData(responseDataArticleList.descr), 3));
                                arrayList.add(IndexedItem.of(new GameEvaluationTextData(str), 0));
                            } catch (JSONException e) {
                                // a summary with malformed data is skipped
                            }
                            break;
                        // Unknown block types produce no item.
                        default:
                            break;
                    }
                }
                callback.onSuccess(arrayList, null);
            }
        }
    }

    @Override
    public final void onFailure(Call call, NGState state) {
        // The failure code and message are passed on unchanged.
        callback.onFailure(state.code, state.msg);
    }
}
