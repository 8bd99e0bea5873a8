/*
 * Backs a grid of game pictures. onCreateItemViewHolder builds each cell in code as a
 * center-cropped NGImageView, with no layout inflated, and ImageHolder binds one
 * GamePlayerImgInfo's url into it. The holder keeps the item it last bound, so a tap reports what
 * is on screen rather than what the view was first created for. Paging goes through the
 * LoadMoreAdapter base: appendData adds a page and retryLoadMore brings the footer back.
 */
package cn.brivovia.gamemanager.game.gamedetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.brivovia.gamemanager.game.gamedetail.model.GamePlayerImgInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

import java.util.List;

/**
 * The image grid of a game: its own screenshots (image type 1) and its players' pictures (type 2),
 * a tap on one handed to the click listener.
 */
public final class PlayerImageListAdapter extends LoadMoreAdapter<GamePlayerImgInfo> {

    public interface GamePlayerImgClickListener {
        void onImageClick(GamePlayerImgInfo info);
    }

    /**
     * Must be non-null, since ImageHolder.onClick calls it without a check on every tap.
     */
    private final GamePlayerImgClickListener clickListener;

    public PlayerImageListAdapter(Context context, List<GamePlayerImgInfo> dataList, GamePlayerImgClickListener clickListener) {
        super(context, dataList);
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The cell is the image view itself, which is why bindData casts itemView back to
        // NGImageView.
        NGImageView imageView = new NGImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width fills the grid column and height comes from one dimension resource, so every cell
        // is the same size whatever the picture's shape; CENTER_CROP crops to fill it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.gdimages_grid_image_height)));
        return new ImageHolder(imageView);
    }

    /** A page of images; an empty page ends the load-more footer. */
    public void appendData(List<GamePlayerImgInfo> list) {
        addAll(list);
    }

    /** Shows the load-more footer again, whose binding asks for the page once more. */
    public void retryLoadMore() {
        restoreLoadMore();
        // The footer sits at the last position, getItemCount() - 1, so only that row is rebound
        // and its binding fires the page request again.
        notifyItemChanged(getItemCount() - 1);
    }

    final class ImageHolder extends BaseViewHolder<GamePlayerImgInfo> implements View.OnClickListener {
        /**
         * Replaced on every bindData because RecyclerView reuses holders; without it a tap would
         * report a stale picture.
         */
        private GamePlayerImgInfo info;

        ImageHolder(NGImageView itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(GamePlayerImgInfo data) {
            info = data;
            ((NGImageView) itemView).loadDefault(data.url, 0, 0);
        }

        @Override
        public void onClick(View v) {
            clickListener.onImageClick(info);
        }
    }
}
