/*
 * Pages through the detail page's video list and fetches a video's activities, posting org.json
 * bodies through CommentListAdapter.CommentRequest. The calls share nextPage: load may reset it to
 * 1, each successful list response sets it from the server's page object, and hasNext reads it. A
 * null contentId switches the list to the recommend endpoint.
 */
package cn.brivovia.moment.videodetail.model;

import android.os.Bundle;

import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.library.network.DataCallback;
import cn.brivovia.library.network.ListDataCallback;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.modules.comment.list.adapter.CommentListAdapter;
import cn.brivovia.moment.videodetail.model.pojo.VideoPlayingResult;
import cn.brivovia.moment.videoflow.model.pojo.VideoActivityListResp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The video list of the detail page, page by page: the given video with its related ones, or (with
 * no content id) recommended videos; and the activity linked to a video.
 */
public class VideoPlayingModel {
    static final int PAGE_SIZE = 10;

    private final String contentId;
    private final long feedId;
    private final String source;
    private final Map<String, String> sceneContext;
    /**
     * Page to request next; 0 or below means no further page.
     */
    private int nextPage = 1;

    public VideoPlayingModel(String contentId, long feedId, String source, Map<String, String> sceneContext) {
        this.contentId = contentId;
        this.feedId = feedId;
        this.source = source;
        this.sceneContext = sceneContext;
    }

    public boolean hasNext() {
        return nextPage > 0;
    }

    /** Loads the first page (refresh) or the next one. */
    public void load(boolean refresh, ListDataCallback<VideoPlayingResult, Bundle> callback) {
        if (refresh) {
            // A refresh restarts from page 1; otherwise load acts like loadNext.
            nextPage = 1;
        }
        loadPage(callback);
    }

    public void loadNext(ListDataCallback<VideoPlayingResult, Bundle> callback) {
        loadPage(callback);
    }

    private void loadPage(final ListDataCallback<VideoPlayingResult, Bundle> callback) {
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null contentId or source is
            // left out of the body.
            data.put("contentId", contentId);
            data.put("feedId", feedId);
            data.put("source", source);
            if (sceneContext != null) {
                data.put("sceneContext", new org.json.JSONObject(sceneContext));
            }
        } catch (org.json.JSONException e) {
            // A failed body build reports code "0", and no request is sent.
            callback.onFailure("0", e.getMessage());
            return;
        }
        String path = contentId == null ? "/api/content.video.listRecommend" : "/api/content.video.listPlaying";
        // Math.max sends page 1 when nextPage is 0 or -1, so a load after the last page starts
        // over instead of asking for a page below 1.
        new CommentListAdapter.CommentRequest(path, data, Math.max(nextPage, 1), PAGE_SIZE).request(new NetworkRequestTask.ResponseListener() {
            @Override
            public void onSuccess(Request request, Bundle result) {
                JSONObject json = JSON.parseObject(result.getString("data"));
                VideoPlayingResult resp = new VideoPlayingResult();
                if (json.containsKey("list")) {
                    resp.list.addAll(json.getJSONArray("list").toJavaList(ContentDetail.class));
                }
                if (json.containsKey("sceneType")) {
                    resp.sceneType = json.getIntValue("sceneType");
                }
                JSONObject page = json.getJSONObject("page");
                // No page object gives -1, and a page without nextPage gives 0; both make hasNext
                // false. E.g. nextPage 3 from the server makes the next loadNext ask for page 3.
                // It is set before onSuccess so the callback can already check hasNext.
                nextPage = page == null ? -1 : page.getIntValue("nextPage");
                callback.onSuccess(resp, new Bundle());
            }

            @Override
            public void onError(Request request, long code, int type, String message) {
                // The numeric error code is passed on as a string, and nextPage keeps its value.
                callback.onFailure(String.valueOf(code), message);
            }
        });
    }

    /** The activities linked to the video. */
    public void fetchActivity(String contentId, final DataCallback<VideoActivityListResp> callback) {
        // Uses the contentId argument, not the field, and sends page and size 0.
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            data.put("contentId", contentId);
        } catch (org.json.JSONException e) {
            callback.onFailure("0", e.getMessage());
            return;
        }
        new CommentListAdapter.CommentRequest("/api/content.video.getActivity", data, 0, 0).request(new NetworkRequestTask.ResponseListener() {
            @Override
            public void onSuccess(Request request, Bundle result) {
                // The data string is parsed straight into VideoActivityListResp.
                callback.onSuccess(JSON.parseObject(result.getString("data"), VideoActivityListResp.class));
            }

            @Override
            public void onError(Request request, long code, int type, String message) {
                callback.onFailure(String.valueOf(code), message);
            }
        });
    }
}
