/*
 * Builds arrays of CombineRequest entries, one per API call, each with a URI, its parameters as a
 * JSON string and an alias. The alias is the CombineType's ordinal as a string, so reordering the
 * enum's constants changes the aliases that replies are matched by. A JSONException while building
 * parameters is rethrown unchecked as IllegalArgumentException.
 */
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

    /**
     * The game detail tab's sections: comments, coming and past events, the review summary and
     * the first play guides (their total gives the section's count) and the players' pictures.
     */
    public static CombineRequest[] buildGameDetailTabRequest(int gameId) {
        try {
            // The calls that need only gameId share this object, while the event and play-list
            // calls build their own with extra fields.
            JSONObject game = new JSONObject().put("gameId", gameId);
            // The two event calls differ only in past, 0 for coming events and 1 for past ones;
            // the play-list call asks for size 2.
            return new CombineRequest[]{
                    call(CombineType.GET_GAME_COMMENT, "/api/game.comment.list", game),
                    call(CombineType.GET_GAME_EVENTS_FUTURE, "/api/game.event.list", new JSONObject().put("gameId", gameId).put("past", 0)),
                    call(CombineType.GET_GAME_EVENTS_PAST, "/api/game.event.list", new JSONObject().put("gameId", gameId).put("past", 1)),
                    call(CombineType.GET_EVALUATION_SUMMARY, "/api/game.evaluation.getSummary", game),
                    call(CombineType.GET_PLAY_LIST_ITEM, "/api/game.playlist.listByGame", new JSONObject().put("gameId", gameId).put("size", 2)),
                    call(CombineType.GET_PLAYER_IMG_INFO, "/api/game.basic.data.listPlayerImg", game)};
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A user's hobby page: users to meet (random users) and the recommended interest tags. */
    public static CombineRequest[] createCombineRequest(String ucid) {
        JSONObject params = new JSONObject();
        try {
            params.put("ucid", ucid);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new CombineRequest[]{
                call(CombineType.GET_RECOMMEND_USER, "/api/sns_server.profile.tag.randomUser", params),
                call(CombineType.GET_RECOMMEND_TAG, "/api/sns_server.profile.tag.listRecommendTag", params)};
    }

    /**
     * The new-game page: the games with events from beginDay to endDay (days from today) of the
     * event type, a page at a time, and the games of the ad position.
     */
    public static CombineRequest[] createNewGameRequest(int adpId, int eventType, int beginDay, int endDay, int page, int size) {
        try {
            // eventType, beginDay, endDay, page and size go to the event list as given; the ad
            // call sends adpId under the key type.
            return new CombineRequest[]{
                    call(CombineType.GAME_EVENT_LIST, "/api/game.event.listNewGame", new JSONObject().put("eventType", eventType)
                            .put("beginDay", beginDay).put("endDay", endDay).put("page", page).put("size", size)),
                    call(CombineType.GET_RECOMMEND_GAME_INFO, "/api/op.ad.adm.getGameList", new JSONObject().put("type", adpId))};
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static CombineRequest call(CombineType type, String uri, JSONObject params) {
        CombineRequest call = new CombineRequest();
        // For example, a CombineType whose ordinal is 3 gets the alias "3".
        call.requestAlias = String.valueOf(type.ordinal());
        call.requestURI = uri;
        // Parameters are turned into a string here, so later changes to the JSONObject do not
        // reach the request.
        call.requestParams = params.toString();
        return call;
    }
}
