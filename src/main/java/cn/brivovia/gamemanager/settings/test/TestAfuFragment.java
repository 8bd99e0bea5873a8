/*
 * A debug sub-page that shows, in one TextView added to the state view, the AFU baseline computed
 * from this package's PackageInfo and the result of an upgrade check. onInflateView fills in the
 * baseline first and starts the check with this fragment as callback. onSuccess or onError then
 * rewrite the whole text, repeating the baseline line above the outcome.
 */
package cn.brivovia.gamemanager.settings.test;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.upgrade.ClientUpgradeResult;
import cn.brivovia.gamemanager.upgrade.check.UpgradeChecker;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.library.util.LoadCallback;

import com.norrirel.afu.core.e.d;

/**
 * The test page the about page's secret taps open: the AFU baseline of this install and what the
 * server offers as an AFU (dynamically loaded) upgrade.
 */
public class TestAfuFragment extends BizSubFragmentWraper implements LoadCallback<ClientUpgradeResult> {
    private TextView textView;
    private String baseline;

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void configureToolbar(SubToolbar toolbar) {
        toolbar.setTitle(appContext.getString(R.string.test_afu_title));
    }

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(getContext());
        textView.setPadding(32, 32, 32, 32);
        mStateView.addView(textView);
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // Any failure here, including a missing package, is shown in place of the baseline
            // rather than ending the page.
            baseline = d.a(info);
        } catch (Exception e) {
            baseline = e.toString();
        }
        textView.setText("baseline: " + baseline);
        // The check gets no biz type and true, where UpgradeChecker.check passes false; its answer
        // arrives in onSuccess or onError below.
        UpgradeChecker.checkNewVersion(appContext, null, true, this);
    }

    @Override
    public void onSuccess(ClientUpgradeResult result) {
        // result may be null, which prints as "null"; otherwise ClientUpgradeResult.toString gives
        // version, force, dynamicLoad and url.
        textView.setText("baseline: " + baseline + "\nafu upgrade: " + result);
    }

    @Override
    public void onError(int errCode, String msg) {
        textView.setText("baseline: " + baseline + "\nafu upgrade error " + errCode + ": " + msg);
    }
}
