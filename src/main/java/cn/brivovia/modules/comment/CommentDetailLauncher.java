/*
 * Packs the comment, game and reply ids plus two display flags and a1 into a JSON object, then
 * asks PageRouter to open the comment_detail page with it.
 */
package cn.brivovia.modules.comment;

import cn.brivovia.framework.router.PageRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a comment's detail page (page type "comment_detail") through the router.
 */
public final class CommentDetailLauncher {

    private CommentDetailLauncher() {
    }

    public static void launch(int commentId, int gameId, int replyId, boolean showInput, String a1, boolean fromDetail) {
        JSONObject args = new JSONObject();
        try {
            args.put("comment_id", commentId);
            args.put("gameId", gameId);
            args.put("reply_id", replyId);
            args.put("show_input", showInput);
            // A null a1 leaves the key out, because JSONObject.put removes the mapping for a null
            // value.
            args.put("a1", a1);
            args.put("from_detail", fromDetail);
        } catch (JSONException ignored) {
        }
        PageRouter.navigate("comment_detail", args, null);
    }
}
