package cn.brivovia.library.util;

import org.json.JSONException;
import org.json.JSONObject;

import cn.brivovia.library.network.net.widget.CombineRequest;
import cn.brivovia.library.util.combine.CombineType;

/**
 * The calls of combined requests; each call's alias is its CombineType ordinal, the key of its
 * answer in the combined reply.
 */
public final class CombineRequestUtil {
    private CombineRequestUtil() {
    }

    /** A board's info page: the board's info and its moderators. */
    public static CombineRequest[] buildForumPageRequest(int fid, int gameId) {
        JSONObject params = new JSONObject();
        try {
            params.put("fid", fid);
            params.put("gameId", gameId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new CombineRequest[]{
                call(CombineType.FORUM_INFO, "/api/forum.board.getForumInfoByFid", params),
                call(CombineType.FORUM_MODERATOR, "/api/forum.board.listModerator", params)};
    }

    private static CombineRequest call(CombineType type, String uri, JSONObject params) {
        CombineRequest call = new CombineRequest();
        call.requestAlias = String.valueOf(type.ordinal());
        call.requestURI = uri;
        call.requestParams = params.toString();
        return call;
    }
}
