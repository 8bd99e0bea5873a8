/*
 * Loads the rows of a game's comment list and sends the comment actions, all through
 * RequestManager with a Reply that turns the server's data text into a JSONObject. Paging state
 * lives in nextPage and hasNext: loadFirstPage resets it and, for a logged-in user, puts the
 * user's own comments, an expand row and a title row ahead of the first page. loadNextPage
 * continues from the stored nextPage. sortType and category are read each time a request body is
 * built, so a change takes effect on the next load. Attitude changes and posting go through
 * LoginRequest; everything else goes through CommentRequest.
 */
package cn.brivovia.modules.comment.list.adapter;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.comment.list.pojo.CommentNotice;
import cn.brivovia.modules.comment.list.pojo.ExpandedFlag;
import cn.brivovia.modules.comment.pojo.CommentEntry;
import cn.brivovia.modules.feed.feedlist.model.pojo.task.RelyLoginRequestTask;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏评论列表的数据：排序、分页、评论榜单、通知条，以及赞/踩、删除的请求。
 * Rows are IndexedItems whose position is the row type (the TYPE_ constants).
 */
public class CommentListAdapter {

    public static final int TYPE_COMMENT = 0;
    /** 全部评论 标题行：我的评论之后 */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_EXPAND = 2;
    public static final int TYPE_RANK = 3;
    public static final int TYPE_DIVIDER = 4;

    /**
     * Page size for the shared list and the rank list; the user's own comments ask for 50 instead.
     */
    private static final int PAGE_SIZE = 10;
    private static final String STAT_A1 = "yxpllb";

    public final int gameId;
    /** 排序：1 最热，2 最新 */
    public int sortType = 1;
    public int category;
    /**
     * The page the next loadPage asks for; it stays 1 until a reply names a later page.
     */
    private int nextPage = 1;
    /**
     * False until a reply announces a positive nextPage.
     */
    private boolean hasNext;

    public CommentListAdapter(int gameId) {
        this.gameId = gameId;
    }

    public boolean hasNextPage() {
        return hasNext;
    }

    /**
     * 第一页：登录时先取自己的评论（只显示第一条，其余等 展开 行），然后是 全部评论 的第一页
     */
    public void loadFirstPage(final PagingCallback callback) {
        // Resetting here makes a reload, for example after changing sortType, restart at page 1.
        nextPage = 1;
        if (!AccountSession.getInstance().isLogin()) {
            // When logged out, the own-comment request is skipped and page 1 loads with no leading
            // rows.
            loadPage(new ArrayList<IndexedItem>(), callback);
            return;
        }
        // Own comments are fetched as page 1 with up to 50 entries, using the same sortType and
        // category.
        send("/api/game.comment.listMine", pageData(), 1, 50, new Reply(callback) {
            @Override
            void onData(JSONObject data) {
                List<IndexedItem> rows = new ArrayList<>();
                // The last argument is true here and false for the other lists; a null parse
                // result becomes an empty list.
                List<CommentEntry> mine = CommentEntry.parse(data.optJSONArray("list"), gameId, STAT_A1, true);
                if (mine == null) {
                    mine = new ArrayList<>();
                }
                rows.addAll(IndexedItem.ofList(mine, TYPE_COMMENT));
                // Example: two own comments give comment, comment, expand, title; one gives
                // comment, title; none gives no leading rows.
                if (mine.size() > 1) {
                    rows.add(new IndexedItem<>(new ExpandedFlag(false), TYPE_EXPAND));
                }
                if (!mine.isEmpty()) {
                    rows.add(new IndexedItem<>(STAT_A1, TYPE_TITLE));
                }
                // The first page of all comments is appended after these rows, so everything
                // arrives in a single onSuccess.
                loadPage(rows, callback);
            }
        });
    }

    public void loadNextPage(PagingCallback callback) {
        loadPage(new ArrayList<IndexedItem>(), callback);
    }

    private void loadPage(final List<IndexedItem> rows, PagingCallback callback) {
        send("/api/game.comment.list", pageData(), nextPage, PAGE_SIZE, new Reply(callback) {
            @Override
            void onData(JSONObject data) {
                JSONObject page = data.optJSONObject("page");
                // A missing page object, or a nextPage of 0 or below, ends paging. For example,
                // nextPage 3 is stored for loadNextPage, while -1 sets hasNext false and keeps the
                // old nextPage.
                hasNext = page != null && page.optInt("nextPage", -1) > 0;
                if (hasNext) {
                    nextPage = page.optInt("nextPage");
                }
                rows.addAll(IndexedItem.ofList(CommentEntry.parse(data.optJSONArray("list"), gameId, STAT_A1, false), TYPE_COMMENT));
                callback.onSuccess(rows, Bundle.EMPTY);
            }
        });
    }

    /** 评论榜单 */
    public void loadRank(PagingCallback callback) {
        // Rank rows come from page 1 with PAGE_SIZE entries, are requested with only gameId, and
        // are typed TYPE_RANK.
        send("/api/game.comment.listRank", gameData(), 1, PAGE_SIZE, new Reply(callback) {
            @Override
            void onData(JSONObject data) {
                callback.onSuccess(IndexedItem.ofList(CommentEntry.parse(data.optJSONArray("list"), gameId, STAT_A1, false), TYPE_RANK), Bundle.EMPTY);
            }
        });
    }

    /** 评论通知条；没有通知时回调 null */
    public void loadNotice(PagingCallback callback) {
        send("/api/game.comment.notice", gameData(), 0, 0, new Reply(callback) {
            @Override
            void onData(JSONObject data) {
                callback.onSuccess(CommentNotice.parse(data), Bundle.EMPTY);
            }

            // Every request error becomes a successful null result, so the caller sees "no notice"
            // rather than a failure.
            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                // 没有通知
                callback.onSuccess(null, Bundle.EMPTY);
            }
        });
    }

    /** 赞/踩（未登录时先登录）：status 为表态后的状态，optType 1 赞、2 踩 */
    public void setAttitude(int commentId, int status, int optType, PagingCallback callback) {
        // Example: a like (optType 1) on comment 7 of game 12 sends gameId 12, commentId 7, the
        // new status and optType 1.
        JSONObject data = gameData();
        put(data, "commentId", commentId);
        put(data, "status", status);
        put(data, "optType", optType);
        sendAfterLogin("/api/game.comment.attitude", data, callback);
    }

    /** 发表评论（未登录时先登录） */
    public void post(String content, PagingCallback callback) {
        JSONObject data = gameData();
        // content is put directly, because the put helper takes only ints; a null content leaves
        // the key out.
        try {
            data.put("content", content);
        } catch (JSONException ignored) {
        }
        sendAfterLogin("/api/game.comment.add", data, callback);
    }

    public void delete(int commentId, PagingCallback callback) {
        JSONObject data = gameData();
        put(data, "commentId", commentId);
        send("/api/game.comment.delete", data, 0, 0, new Reply(callback) {
            @Override
            void onData(JSONObject data) {
                // The delete reply is not an object, so Reply stores its text under value, and
                // optBoolean treats the text "true" as true. Any other reply is reported as
                // failure -1.
                if (data.optBoolean("value")) {
                    callback.onSuccess(data, Bundle.EMPTY);
                } else {
                    callback.onFailure(-1, "not deleted");
                }
            }
        });
    }

    private JSONObject gameData() {
        JSONObject data = new JSONObject();
        put(data, "gameId", gameId);
        return data;
    }

    /**
     * List requests add the current sortType and category, read at call time.
     */
    private JSONObject pageData() {
        JSONObject data = gameData();
        put(data, "sortType", sortType);
        put(data, "category", category);
        return data;
    }

    /**
     * put with an int and a non-null key does not fail, so the checked exception is dropped.
     */
    private static void put(JSONObject data, String key, int value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Static, so it touches no paging state; the whole reply object is handed to onSuccess.
     */
    private static void sendAfterLogin(String path, JSONObject data, PagingCallback callback) {
        new LoginRequest(path, data).request(new Reply(callback) {
            @Override
            void onData(JSONObject data) {
                callback.onSuccess(data, Bundle.EMPTY);
            }
        });
    }

    /**
     * All calls except attitude and posting use CommentRequest, with page and size passed as
     * given.
     */
    private static void send(String path, Object data, int page, int size, Reply reply) {
        RequestManager.getInstance().sendRequest(new CommentRequest(path, data, page, size), reply);
    }

    /** A reply's data object reaches onData; a failure reaches the callback. */
    abstract static class Reply implements RequestManager.ResultCallback {
        final PagingCallback callback;

        Reply(PagingCallback callback) {
            this.callback = callback;
        }

        abstract void onData(JSONObject data);

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            // String.valueOf turns a missing data entry into the text "null", which is then
            // wrapped under value instead of failing.
            try {
                // a reply that is no object (e.g. a delete's true/false) stands under "value"
                String data = String.valueOf(resultData.getString("data"));
                // Only text starting with { is parsed as an object; for example, "true" becomes
                // {"value":"true"}.
                onData(data.startsWith("{") ? new JSONObject(data) : new JSONObject().put("value", data));
            } catch (JSONException e) {
                // Malformed object text is reported as failure -1 with the parser's message.
                callback.onFailure(-1, e.getMessage());
            }
        }

        @Override
        public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
            callback.onFailure(errorCode, message);
        }
    }

    /** A call that asks a logged-out player to log in first (attitude, posting). */
    static final class LoginRequest extends RelyLoginRequestTask {
        private final String path;
        private final JSONObject data;

        LoginRequest(String path, JSONObject data) {
            this.path = path;
            this.data = data;
        }

        @Override
        protected void configRequest(Request request) {
            request.setRequestPath(path);
        }

        @Override
        public Bundle execute(Context context, Request request) throws DataException, WrappedException {
            return sendRequest(context, request, 1, data);
        }
    }

    /** One call of the API (comments, and the video page's content calls): the reply's data as text. */
    public static final class CommentRequest extends NetworkRequestTask {
        private final String path;
        private final Object data;
        private final int page;
        private final int size;

        public CommentRequest(String path, Object data, int page, int size) {
            this.path = path;
            this.data = data;
            this.page = page;
            this.size = size;
        }

        @Override
        protected void configRequest(Request request) {
            request.setRequestPath(path);
        }

        @Override
        public Bundle execute(Context context, Request request) throws DataException, WrappedException {
            return sendRequest(context, request, 1, data, page, size);
        }

        @Override
        protected Bundle parseResult(Result result) throws DataException {
            // A result that fails checkResult becomes a DataException carrying the server's state
            // message and code.
            if (!result.checkResult()) {
                throw new DataException(result.getStateMsg(), result.getStateCode());
            }
            Bundle bundle = new Bundle();
            // getData is kept as text under data, and Reply parses it again, so only its string
            // form matters.
            bundle.putString("data", String.valueOf(result.getData()));
            return bundle;
        }
    }
}
