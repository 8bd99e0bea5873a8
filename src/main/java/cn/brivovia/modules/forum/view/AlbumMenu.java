/*
 * Holds the state of a local album picker menu: its view, its adapter, the loader that reads
 * albums, and the listener told of a choice. AlbumLoadTask fills the adapter's items and
 * checkedStates. AlbumItemClickListener rewrites checkedStates on a tap and calls hide, and
 * AlbumMenuCloseListener also calls hide. The adapter draws each row from items and shows a check
 * mark wherever checkedStates holds true.
 */
package cn.brivovia.modules.forum.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import android.os.AsyncTask;
import cn.brivovia.modules.forum.model.album.AlbumLoader;
import cn.brivovia.modules.forum.model.album.AlbumLoader.AlbumItem;

import java.util.List;

public final class AlbumMenu {
    public AlbumAdapter adapter;
    public AlbumLoader albumRepository;
    public View contentView;
    public AsyncTask<Void, Void, List<AlbumItem>> loadTask;
    public AlbumSelectListener listener;

    public final class AlbumAdapter extends BaseAdapter {
        /**
         * These are package-visible so that AlbumLoadTask and AlbumItemClickListener can replace
         * them; checkedStates holds one flag per position of items.
         */
        List<AlbumItem> items;
        List<Boolean> checkedStates;
        private LayoutInflater inflater;

        public AlbumAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public final Object getItem(int position) {
            return this.items != null ? this.items.get(position) : null;
        }

        public final int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        /**
         * Every row reports id 0, so rows are told apart only by position.
         */
        public final long getItemId(int position) {
            return 0;
        }

        public final View getView(int position, View view, ViewGroup viewGroup) {
            // A row is inflated only when there is no view to reuse. Its child views are found
            // once and kept in the tag, so reused rows skip the lookups.
            if (view == null) {
                view = this.inflater.inflate(R.layout.view_local_album_menu_item, null);
                AlbumViewHolder albumViewHolder = new AlbumViewHolder();
                albumViewHolder.thumbView = (NGImageView) view.findViewById(R.id.iv_thumb);
                albumViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
                albumViewHolder.sizeView = (TextView) view.findViewById(R.id.tv_size);
                albumViewHolder.checkView = (ImageView) view.findViewById(R.id.iv_check);
                view.setTag(albumViewHolder);
            }
            AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
            AlbumItem albumItem = this.items.get(position);
            if (holder.thumbView != null) {
                // coverPath is a local file path, so the file scheme is prefixed to form an image
                // URL.
                holder.thumbView.setImageURL("file://" + albumItem.coverPath);
            }
            holder.nameView.setText(albumItem.name);
            holder.sizeView.setText(BrivoViaClientApplication.getInstance().getString(R.string.image_count, albumItem.imageCount));
            // A missing list, a position past its end, or a false flag all leave the check mark
            // invisible; the mark still keeps its space in the row.
            boolean checked = this.checkedStates != null && position < this.checkedStates.size() && Boolean.TRUE.equals(this.checkedStates.get(position));
            holder.checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            return view;
        }

        final class AlbumViewHolder {
            NGImageView thumbView;
            TextView nameView;
            TextView sizeView;
            ImageView checkView;
        }
    }

    public final void hide() {
        if (this.contentView != null) {
            // The hidden menu takes no layout space.
            this.contentView.setVisibility(View.GONE);
        }
    }

    public interface AlbumSelectListener {
        void onAlbumSelected(String albumId, String albumName);
    }
}
