/*
 * Network task that asks the forum preSearch API for autocomplete words matching a keyword and
 * returns them in a Bundle. configRequest sets the path, app version, keyword and caching on the
 * Request. execute then builds a compressed, encrypted call whose body wraps the keyword, os and
 * count under "data", and gives the response content to the inherited handleResponse. parseResult
 * turns a successful result's "list" array into MixedAutoCompleteWord entries stored under
 * "word_list".
 */
package cn.brivovia.search.model;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.PackageUtil;
import cn.brivovia.search.model.pojo.MixedAutoCompleteWord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PreSearchRequest extends NetworkRequestTask {

  /**
   * Used twice: as a request parameter in configRequest and inside the JSON body in execute.
   */
  private String keyword;

  public PreSearchRequest(String keyword) {
    this.keyword = keyword;
  }

  @Override protected final void configRequest(Request request) {
    request.setRequestPath("/api/forum.client.preSearch");
    request.put("versionName",PackageUtil.getVersionName(BrivoViaClientApplication.getInstance()));
    // Enables both data and memory caching, with a cache time of 300 set two lines below.
    request.setDataCacheEnabled(true);
    request.setMemoryCacheEnabled(true);
    request.setCacheTime(300);
    request.put("keyword", keyword);
  }

  @Override public final Bundle execute(Context context, Request request)
      throws cn.brivovia.library.network.datadroid.exception.DataException, cn.brivovia.library.network.datadroid.exception.DataError,
      cn.brivovia.library.network.datadroid.exception.WrappedException {
        // The URL comes from the path set in configRequest, so configRequest must have run on this
        // request first.
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder rb = new RequestBuilder(context, url, request);

        rb.setCompress(true);
        rb.setEncrypt(true);

    Body body = ApiUrlBuilder.createBody(context);
    // Without client parameters no request is sent; the call fails with a WrappedException
    // instead.
    if (body == null) {
      throw new cn.brivovia.library.network.datadroid.exception.WrappedException("build client params fail!");
    }
    // A failure while building the JSON is only logged, so the body may then go out without a
    // complete "data" entry.
    try {
      JSONObject json = new JSONObject();
      json.put("keyword", keyword);
      // os and count are fixed values sent the same way on every request.
      json.put("os", 2);
      json.put("count", 20);
      body.put("data", json);
    } catch (JSONException e) {
      StatLog.error(e);
    }

    StatLog.debug("post data >> " + body.toString());

        rb.setBody(body.toString());

        return handleResponse(request, rb.execute().content);
    }

  @Override
  protected final Bundle parseResult(Result result) throws cn.brivovia.library.network.datadroid.exception.WrappedException {
    Bundle bundle = new Bundle();
    // A failed result check makes this method return null instead of throwing.
    boolean retSuccess = result.checkResult();

    try {
      if (retSuccess) {
        JSONObject jObject = new JSONObject(result.getData().toString());
        JSONArray listArray = jObject.optJSONArray("list");
        // A missing or empty "list" counts as a parse failure, not as an empty result.
        if (null == listArray || listArray.length() <= 0) {
          throw new cn.brivovia.library.network.datadroid.exception.WrappedException("parse data fail! error msg : list data size is 0.");
        }

        ArrayList<MixedAutoCompleteWord> wordList = new ArrayList<>();
        for (int i = 0; i < listArray.length(); i++) {
          JSONObject word = listArray.optJSONObject(i);
          // Entries for which parse returns null are skipped, not reported.
          MixedAutoCompleteWord newWord = MixedAutoCompleteWord.parse(word);
          if (newWord != null) {
            wordList.add(newWord);
          }
        }

        // For example, a list of 3 entries that are all rejected throws here, while 2 accepted out
        // of 3 gives a Bundle with 2 words.
        if (wordList.size() <= 0) {
          //一条数据都没有解析出来
          throw new cn.brivovia.library.network.datadroid.exception.WrappedException("parse data fail! error msg : parse data list size is 0.");
        }
        bundle.putParcelableArrayList("word_list", wordList);

      } else {
        bundle = null;
      }
    } catch (JSONException e) {
      // Any JSON error is rethrown as a WrappedException that carries the original message.
      throw new cn.brivovia.library.network.datadroid.exception.WrappedException("parse  data fail! error msg : " + e.getMessage());
    }

    return bundle;
  }
}
