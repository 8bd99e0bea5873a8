/*
 * Opens the category detail page for the tapped sub-category of a CategoryRecommendViewHolder. It
 * passes the sub-category's statFlag as "cateTag", a fixed one-entry JSON filter array as "option"
 * and "dj" as "from", then starts the page through the event center's environment.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.home.category.detail.view.CategoryDetailFragment;
import cn.brivovia.genericframework.basic.EventCenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SubCategoryClickListener implements View.OnClickListener {
    final CategoryRecommendViewHolder.SubCategoryAdapter holder;
    final int position;

    SubCategoryClickListener(CategoryRecommendViewHolder.SubCategoryAdapter adapter, int i) {
        this.holder = adapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The position is fixed when the listener is made, so subCategories must still have that
        // index when the tap happens.
        bundle.putString("cateTag", this.holder.owner.categoryData.subCategories.get(this.position).statFlag);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("conditionFlag", "network_type");
            // The resulting option text is [{"conditionFlag":"network_type","optionFlag":"3"}]. If
            // a put failed before the array was filled, "[]" would be sent instead.
            jsonObject.put("optionFlag", "3");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
        }
        bundle.putString("option", jsonArray.toString());
        bundle.putString("from", "dj");
        EventCenter.getInstance().getEnvironment().startFragment(CategoryDetailFragment.class.getName(), bundle);
    }
}
