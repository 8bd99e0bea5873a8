/*
 * Builds the cards of the hobby page's stack from a list of CardModel. getView inflates a new card
 * for each position, fills in the name and signature, and shows the photo with the avatar display
 * options. It also wires the refresh button to a RefreshPhotoClickListener that gets this adapter,
 * the card's holder and its photo URL. type and isOwner are stored here but not read in this file.
 */
package cn.brivovia.sns.user.hobby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.ImageLoader.DisplayOptions;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.sns.user.hobby.model.pojo.CardModel;

import java.util.List;

/**
 * The user cards of the hobby page's card stack: photo (a tap on "refresh" loads it again), name
 * and signature.
 */
public class HobbyAdapter extends BaseAdapter {

    /**
     * A Holder is filled for every card and never stored as a view tag. It only carries the card's
     * views to the refresh listener.
     */
    static final class Holder {
        NGImageView imageLoader;
        TextView nameView;
        TextView signView;
    }

    final DisplayOptions displayOptions = DisplayOptionsFactory.getAvatarOptions();
    /** The page's source type (24: the user's own page). */
    final int type;
    /** Whether the page is the signed-in user's own. */
    final boolean isOwner;
    private final Context context;
    private final List<CardModel> cards;

    public HobbyAdapter(Context context, List<CardModel> cards, int type, boolean isOwner) {
        this.context = context;
        this.cards = cards;
        this.type = type;
        this.isOwner = isOwner;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot in the list rather than the
        // card.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates and binds a fresh card.
        View view = LayoutInflater.from(context).inflate(R.layout.hobby_card_item, parent, false);
        Holder holder = new Holder();
        holder.imageLoader = (NGImageView) view.findViewById(R.id.iv_card_photo);
        holder.nameView = (TextView) view.findViewById(R.id.tv_card_name);
        holder.signView = (TextView) view.findViewById(R.id.tv_card_sign);
        CardModel card = cards.get(position);
        holder.nameView.setText(card.userName);
        holder.signView.setText(card.sign);
        holder.imageLoader.showImage(card.logoUrl, displayOptions);
        // The listener captures the URL at bind time, so a tap reloads this card's own photo.
        view.findViewById(R.id.btn_card_refresh_photo).setOnClickListener(new RefreshPhotoClickListener(this, holder, card.logoUrl, null));
        return view;
    }
}
