/*
 * Shows the new-game panel: the base title and game rows, then one text row per article below
 * them. The title's click listener comes from createTitleClickListener, which the base constructor
 * calls. Each bind rebuilds the article rows and gives each its own click listener with the
 * article, the panel data, its index and a new empty HashMap.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.article.model.ArticleInfo;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelNewGameRecommend;

import java.util.HashMap;

/**
 * 首页-新游推荐 (type 34): the panel's games, then its new-game articles, each opening its detail
 * page; the title opens the panel's news list.
 */
public final class NewGameRecommendViewHolder extends BasePanelViewHolder<PanelNewGameRecommend> {

    /**
     * Appended after the base constructor finishes, so it sits below the game rows and any
     * inflated content.
     */
    public final LinearLayout articleRows;

    public NewGameRecommendViewHolder(ViewGroup parent) {
        super(parent);
        articleRows = new LinearLayout(parent.getContext());
        articleRows.setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) itemView).addView(articleRows);
    }

    @Override
    protected View.OnClickListener createTitleClickListener() {
        // Called from the super constructor, before articleRows is assigned, so it passes only
        // this.
        return new NewsListClickListener(this);
    }

    @Override
    public void bindData(PanelNewGameRecommend data) {
        super.bindData(data);
        // Cleared first because the holder is reused, which would otherwise stack old article
        // rows.
        articleRows.removeAllViews();
        for (int i = 0; i < data.articleList.size(); i++) {
            ArticleInfo article = data.articleList.get(i);
            TextView row = new TextView(itemView.getContext());
            row.setText(article.title);
            // Each row gets its own index i and a separate HashMap; the first article is passed 0.
            row.setOnClickListener(new ArticleClickListener(this, article, data, i, new HashMap()));
            articleRows.addView(row);
        }
    }
}
