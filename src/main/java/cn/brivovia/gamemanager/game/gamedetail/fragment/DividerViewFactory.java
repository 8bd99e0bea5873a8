/*
 * Supplies the load-more footer view for the recommend list, inflated as a small divider layout
 * from the fragment's context. onBindView leaves the view unchanged.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

final class DividerViewFactory implements LoadMoreAdapter.LoadMoreViewFactory {
    final RecommendGameFragment fragment;

    DividerViewFactory(RecommendGameFragment fragment) {
        this.fragment = fragment;
    }

    public final View onCreateView(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the parent's layout params apply without
        // adding the view to the parent.
        return LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.layout_game_detail_divider_small, parent, false);
    }

    public final void onBindView(View view) {
    }
}
