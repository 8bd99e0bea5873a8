/*
 * Click listener that MixedSearchFragment installs as the tag history view's clear listener; its
 * onClick takes no action.
 */
package cn.brivovia.search;

import android.view.View;

final class MixedSearchEmptyClickListener implements View.OnClickListener {

    final MixedSearchFragment fragment;

    MixedSearchEmptyClickListener(MixedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
    }
}
