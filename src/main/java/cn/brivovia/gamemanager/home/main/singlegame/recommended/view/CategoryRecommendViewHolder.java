/*
 * Takes the shared section view, reads its title TextView as child 0, and appends a four-column
 * grid. The grid's adapter reads the holder's current categoryData rather than a copy of it.
 * bindData swaps that field and asks the adapter to redraw, so the grid always shows the last
 * bound section. Each cell's tap goes to SubCategoryClickListener along with the adapter and the
 * cell's position.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendCategoryData;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;

/**
 * The category section: its title over a grid of sub-category names; a tap opens that category.
 */
public final class CategoryRecommendViewHolder extends BaseViewHolder<SingleGameRecommendCategoryData> {
    /**
     * Shared with the adapter; it is null until the first bind, which leaves the grid empty.
     */
    SingleGameRecommendCategoryData categoryData;
    final TextView titleView;
    final SubCategoryAdapter adapter = new SubCategoryAdapter(this);

    public CategoryRecommendViewHolder(ViewGroup parent) {
        super(RecommendBlockViewHolder.sectionView(parent));
        LinearLayout root = (LinearLayout) itemView;
        // Relies on sectionView putting the title first.
        titleView = (TextView) root.getChildAt(0);
        RecyclerView grid = new RecyclerView(parent.getContext());
        // Four sub-categories per row.
        grid.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(SingleGameRecommendCategoryData data) {
        categoryData = data;
        titleView.setText(data.title);
        // Needed because the adapter keeps no list of its own; without it the grid would keep
        // showing the previous section's cells.
        adapter.notifyDataSetChanged();
    }

    /** The sub-categories of the owner's section, one name each. */
    static final class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final CategoryRecommendViewHolder owner;

        SubCategoryAdapter(CategoryRecommendViewHolder owner) {
            this.owner = owner;
        }

        @Override
        public int getItemCount() {
            // Zero before any bind, so onBindViewHolder never runs against a null section.
            return owner.categoryData == null ? 0 : owner.categoryData.subCategories.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(owner.categoryData.subCategories.get(position).name);
            // A new listener on every bind carries the current position, so a recycled cell's tap
            // goes to the item it shows now.
            holder.itemView.setOnClickListener(new SubCategoryClickListener(this, position));
        }
    }
}
