/*
 * parseData lets fill collect the games, then appends each parsable entry of "articles".
 * Parcelling adds the article list after the superclass's data.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.article.model.ArticleInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * New games worth a look (type 34), shown like recommended games, with the new-game articles
 * under "articles".
 */
public class PanelNewGameRecommend extends PanelRecommendGame {

    public static final Parcelable.Creator<PanelNewGameRecommend> CREATOR = new PanelNewGameRecommendCreator();

    public ArrayList<ArticleInfo> articleList = new ArrayList<>();

    public PanelNewGameRecommend() {
    }

    protected PanelNewGameRecommend(Parcel in) {
        super(in);
        // Read after the superclass's fields, in the same position where writeToParcel's
        // writeTypedList puts the list.
        articleList = in.createTypedArrayList(ArticleInfo.CREATOR);
    }

    public static PanelNewGameRecommend parseData(String blockStat, int panelType, JSONObject dataObject) {
        PanelNewGameRecommend panel = fill(new PanelNewGameRecommend(), panelType, dataObject);
        // Looked up even when fill returned null; the loop guard below then stops before touching
        // any article.
        JSONArray articles = dataObject.optJSONArray("articles");
        // Stops at once when the panel is null, so a block whose articles are present but whose
        // "list" holds no game still comes back null.
        for (int i = 0; panel != null && articles != null && i < articles.length(); i++) {
            ArticleInfo article = ArticleInfo.parse(articles.optJSONObject(i));
            // Entries that ArticleInfo.parse rejects are skipped, so two good articles out of
            // three give a list of two.
            if (article != null) {
                panel.articleList.add(article);
            }
        }
        return panel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(articleList);
    }
}
