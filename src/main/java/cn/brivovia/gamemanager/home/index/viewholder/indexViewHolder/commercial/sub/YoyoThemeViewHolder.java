/*
 * Binds a topic item: it reads two text views once at construction and, on each bind, sets the
 * topic's title and description and a new click listener for it.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.YoyoVideo;
import cn.brivovia.gamemanager.yz.R;

/**
 * Feed cell for a YoyoVideo that is a topic rather than a video: its title and description.
 */
public class YoyoThemeViewHolder extends SubItemViewHolder {

    private final TextView titleView;
    private final TextView descView;

    public YoyoThemeViewHolder(View itemView) {
        super(itemView);
        // The layout must contain both ids, or these fields stay null and bind throws.
        titleView = (TextView) findViewById(R.id.tv_theme_title);
        descView = (TextView) findViewById(R.id.tv_theme_desc);
    }

    @Override
    public final void bindData(Object data) {
        // Throws if data is not a YoyoVideo.
        YoyoVideo theme = (YoyoVideo) data;
        super.bindData(theme);
        titleView.setText(theme.topicTitle);
        descView.setText(theme.topicDesc);
        // A new listener each bind, so a reused card opens its current topic.
        itemView.setOnClickListener(new YoyoThemeClickListener(this, theme));
    }
}
