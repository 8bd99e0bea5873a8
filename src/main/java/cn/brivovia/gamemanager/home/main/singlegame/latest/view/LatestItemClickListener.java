/*
 * Click handler for an item of the latest-games list that forwards the click to
 * HomeDownloadButtonHelper.handleClick, together with the holder's data and a fixed string.
 */
package cn.brivovia.gamemanager.home.main.singlegame.latest.view;

import android.view.View;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;

    final class LatestItemClickListener implements View.OnClickListener {

        final SingleGameLatestRecyclerView.LatestViewHolder holder;

        LatestItemClickListener(SingleGameLatestRecyclerView.LatestViewHolder holder) {
            this.holder = holder;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Clicks on a holder that has no data bound yet are ignored.
            if (holder.data != null) {
                HomeDownloadButtonHelper.handleClick(view, holder.data, "dj_zxsj", null, null, SingleGameLatestRecyclerView.LatestViewHolder.access$3500(holder), new SingleGameLatestRecyclerView$LatestViewHolder$2$1(this));
            }
        }
    }
