/*
 * Turns a JSON array into a list of ArticleTag, each holding the tagId and tagName of one object.
 * The class has no parcel or JSON writer form.
 */
package cn.brivovia.gamemanager.game.article.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A tag the game's articles are filed under: its id and name. */
public class ArticleTag {
    public int tagId;
    public String tagName;

    /** Null for a null array; elements that are not objects are left out. */
    public static ArrayList<ArticleTag> parse(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<ArticleTag> list = new ArrayList<ArticleTag>();
        // An empty array gives an empty list, not null, so callers can tell a missing array from
        // an empty one. For example, [{"tagId":5,"tagName":"a"}, 7] gives one tag with id 5.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                ArticleTag tag = new ArticleTag();
                tag.tagId = json.optInt("tagId");
                tag.tagName = json.optString("tagName");
                list.add(tag);
            }
        }
        return list;
    }
}
