/*
 * Title row for a game's play list. It shows a title with the count in colour, and a "list all"
 * link with a right-hand arrow icon. The link appears only for more than two entries and opens the
 * play list through PlayListClickListener.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.KeyboardUtil;
import cn.brivovia.modules.forum.helper.ForumFormatter;

public final class PlayTitleView extends LinearLayout {
    private TextView listAllView;
    private TextView titleView;

    public PlayTitleView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_detail_play_title, this);
        this.titleView = (TextView) findViewById(R.id.tv_play_title);
        this.listAllView = (TextView) findViewById(R.id.tv_play_list_all);
        Drawable drawable = cn.elravo.svg.SvgFactory.getDrawable(getContext(), R.raw.ng_more_icon, R.color.color_666666);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set
            // first to 6 by 11 dp.
            drawable.setBounds(0, 0, KeyboardUtil.dpToPx(getContext(), (float) 6), KeyboardUtil.dpToPx(getContext(), (float) 11));
            this.listAllView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public final void setPlayTitle(int i, Game game, String str) {
        // A count of zero or less changes nothing, leaving any earlier title and link as they
        // were.
        if (i > 0) {
            int gameId = game == null ? 0 : game.getGameId();
            String countText = ForumFormatter.formatCount(i);
            String format = getContext().getString(R.string.txt_game_detail_play_title, countText);
            SpannableString spannableString = new SpannableString(format);
            // Highlight the count inside the title
            int indexOf = format.indexOf(countText);
            // The span covers exactly the formatted count, which is found by searching the full
            // title; flag 33 is Spannable.SPAN_EXCLUSIVE_INCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.mygame_upgrade_btn_stroke)), indexOf, countText.length() + indexOf, 33);
            this.titleView.setText(spannableString);
            // For example, 5 entries show the link, while 1 or 2 hide it. The listener gets the
            // game id, or 0 when no game was passed.
            if (i > 2) {
                this.listAllView.setVisibility(VISIBLE);
                this.listAllView.setText(getContext().getString(R.string.txt_game_detail_play_list_all));
                this.listAllView.setOnClickListener(new PlayListClickListener(this, game, str, gameId));
                return;
            }
            this.listAllView.setVisibility(GONE);
        }
    }
}
