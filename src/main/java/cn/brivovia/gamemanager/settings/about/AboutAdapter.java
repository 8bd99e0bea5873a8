/*
 * Binds AboutItem rows to views for the About page list and reuses row views through a ViewHolder
 * kept in each view's tag. Section numbers are the hash code of each item's groupId. getView uses
 * getPositionForSection together with getSectionForPosition to decide whether a row starts a
 * group, and that decides whether its separator shows. Rows without a url show their text content,
 * and rows with a url show a button instead.
 */
package cn.brivovia.gamemanager.settings.about;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.elravo.svg.view.SVGImageView;

import java.util.List;

public final class AboutAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<AboutItem> items;

    public AboutAdapter(Context context, List<AboutItem> list) {
        this.context = context;
        items = list;
    }

    @Override
    public final int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for a missing or empty list, so a caller such as AboutFragment.onItemClick
        // can check the result before using it.
        if (items == null || items.size() <= 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final AboutItem item = items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.about_list_item, null);
            holder.categoryView = convertView.findViewById(R.id.about_item_category);
            holder.labelView = (TextView) convertView.findViewById(R.id.about_item_label);
            holder.contentView = (TextView) convertView.findViewById(R.id.about_item_content);
            holder.buttonView = (SVGImageView) convertView.findViewById(R.id.about_item_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 每个分组的第一项（首项除外）显示分隔
        if (position == getPositionForSection(getSectionForPosition(position)) && position != 0) {
            holder.categoryView.setVisibility(View.VISIBLE);
        } else {
            holder.categoryView.setVisibility(View.GONE);
        }
        holder.labelView.setText(item.name);
        // A null or empty url marks a plain text row. Otherwise the content view is hidden and
        // only the button shows.
        if (TextUtils.isEmpty(item.url)) {
            holder.buttonView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(item.content);
            convertView.findViewById(R.id.about_item_layout).setBackgroundResource(R.color.white);
        } else {
            holder.buttonView.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).groupId.hashCode() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getSectionForPosition(int position) {
        return items.get(position).groupId.hashCode();
    }

    @Override
    public final Object[] getSections() {
        return new Object[0];
    }

    public final class ViewHolder {
        View categoryView;
        TextView labelView;
        TextView contentView;
        SVGImageView buttonView;
    }

}
