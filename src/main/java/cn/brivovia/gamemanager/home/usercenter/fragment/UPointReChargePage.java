/*
 * A toolbar sub-page that builds no layout of its own: hasToolbar asks the base class for a
 * toolbar, configureToolbar gives it the recharge title, and onInflateView only swaps in an empty
 * state with the unavailable message.
 */
package cn.brivovia.gamemanager.home.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;

/**
 * The U-point recharge page ("upoint_params" names where it was opened from). Stands in for the
 * payment centre, which is not available here: the page says so and takes no payment.
 */
public class UPointReChargePage extends BizSubFragmentWraper {

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar toolBar) {
        toolBar.setTitle(appContext.getString(R.string.upoint_recharge));
    }

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the message argument carries a value; the other three are passed as null or 0.
        showEmptyStateWithIcon(null, appContext.getString(R.string.upoint_recharge_unavailable), 0, null);
    }
}
