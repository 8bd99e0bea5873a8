/*
 * Applies the coin configuration response to the user center fragment. Each entry in the "list"
 * array is handled by its type: 4 sets the coin entry URL, 5 fills the check-in title, summary and
 * URL, 6 supplies the coin tip text and starts the tips, and 7 is collected as a coin entry for
 * the entry list. Results land in fragment fields that other code reads, so a later entry of the
 * same type overwrites an earlier one.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.home.index.adapter.CoinEntryAdapter;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCoinCWInfo;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.ArrayList;

final class CoinConfigRequestListener implements RequestManager.ResultCallback {
    final UserCenterFragment fragment;

    CoinConfigRequestListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        ArrayList<UserCoinCWInfo> arrayList = new ArrayList<>();
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("list");
        // Stored before the list is checked, so even a null or empty response marks the
        // configuration as received.
        AppComponents.AppEnvironment.getInstance().getPreferences().putBoolean("prefs_key_has_gold_icon_system_config", true);
        // On a null or empty list nothing below runs, so the entry list keeps whatever visibility
        // it already had.
        if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
            for (UserCoinCWInfo userCoinCWInfo : (ArrayList<UserCoinCWInfo>) parcelableArrayList) {
                switch (userCoinCWInfo.type) {
                    case 4:
                        if (userCoinCWInfo.enabled) {
                            this.fragment.coinEntryUrl = userCoinCWInfo.gotoUrl;
                            break;
                        }
                        // A disabled entry clears the URL to an empty string rather than keeping
                        // the previous value.
                        this.fragment.coinEntryUrl = "";
                        break;
                    case 5:
                        if (userCoinCWInfo.enabled) {
                            this.fragment.checkInSummaryView.setText(userCoinCWInfo.summary);
                            this.fragment.checkInTitleView.setText(userCoinCWInfo.name);
                            this.fragment.checkInUrl = userCoinCWInfo.gotoUrl;
                            break;
                        }
                        this.fragment.checkInUrl = "";
                        break;
                    case 6:
                        // A disabled or blank type 6 entry leaves coinTipText unchanged and does
                        // not show the tips.
                        if (userCoinCWInfo.enabled) {
                            this.fragment.coinTipText = userCoinCWInfo.summary;
                            if (!TextUtils.isEmpty(this.fragment.coinTipText)) {
                                this.fragment.showCoinTips();
                                break;
                            }
                        }
                        break;
                    case 7:
                        arrayList.add(userCoinCWInfo);
                        break;
                    default:
                        break;
                }
            }
            // Only type 7 entries count here; if none arrived, the entry list is hidden.
            if (arrayList.isEmpty()) {
                this.fragment.coinEntryListView.setVisibility(View.GONE);
                return;
            }
            this.fragment.coinEntryListView.setVisibility(View.VISIBLE);
            CoinEntryAdapter adapter = new CoinEntryAdapter(arrayList, this.fragment.getContext());
            // ItemSpacing is an inner class of the fragment, hence the qualified new; 9 and 15 are
            // passed as the inner and outer spacing.
            adapter.setInnerSpacing(this.fragment.new ItemSpacing(9.0f));
            adapter.setOuterSpacing(this.fragment.new ItemSpacing(15.0f));
            this.fragment.coinEntryListView.setAdapter(adapter);
            StatTracker.getInstance().addStat("block_show", "jbzx");
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int errorType, int errorCode, String message) {
        // On failure only the entry list is hidden; the URLs, the check-in text and the stored
        // preference stay as they were.
        this.fragment.coinEntryListView.setVisibility(View.GONE);
    }
}
