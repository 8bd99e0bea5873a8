/*
 * Handles taps on the user center's discovery items. Each tap first records two statistics for the
 * item and its position, then, if the item has a name, routes it through DiscoveryItemRouter. The
 * forum item has its URL rebuilt to the native forum page before routing, and an item with
 * loginFlag 1 sends a login request message whose listener routes the item afterwards.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.brivovia.gamemanager.home.index.model.DiscoveryItemRouter;
import cn.brivovia.gamemanager.home.index.model.pojo.DiscoveryItemModel;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.framework.router.PageRouter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class DiscoveryItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFragment fragment;

    DiscoveryItemClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DiscoveryItemModel discoveryItemModel = (DiscoveryItemModel) this.fragment.discoveryAdapter.getItem(position);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("pos", String.valueOf(position));
        StatTracker.getInstance().addStat("wo", discoveryItemModel.getStat(), null, null, hashMap);
        String code = discoveryItemModel.getCode();
        // Concatenating with this empty string turns the position into a String for the reporter.
        String str = "";
        StatReporter.report("discovery", code, null, null, str + position, null);
        // An item without a name is still counted in the statistics but is not opened.
        if (discoveryItemModel.getName() != null) {
            if ("yxlt".equals(discoveryItemModel.getCode())) {
                // The rebuilt URL is written back into the model, so the login path and later taps
                // use it as well.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("a1", "fx_all");
                    jSONObject.put("pageType", "forum_index");
                } catch (Exception e) {
                    StatLog.error(e);
                }
                discoveryItemModel.setUrl(PageRouter.buildUrl(jSONObject, "native:///forum.html"));
            }
            if (discoveryItemModel.getLoginFlag() == 1) {
                // the item requires login, so route only after the login check
                Bundle bundle = new Bundle();
                // The bundle describes the login prompt: the title is the login string, the
                // content is the item's login word, and the StatInfo a1 field is the item's code
                // prefixed with fx_.
                bundle.putInt("login_from", 1);
                bundle.putString("title", EventCenter.getInstance().getEnvironment().getApplicationContext().getResources().getString(R.string.login));
                bundle.putString("content", discoveryItemModel.getLoginWord());
                bundle.putString("type", "floatview");
                StatInfo statInfo = new StatInfo();
                statInfo.a1 = "fx_" + discoveryItemModel.getCode();
                bundle.putParcelable("stat_info", statInfo);
                bundle.putString("stat_from", "message");
                bundle.putInt("login_callback_style", 1);
                EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_login", bundle, new DiscoveryItemRouter.LoginRouteListener(discoveryItemModel));
                return;
            }
            // Items that need no login are routed at once.
            DiscoveryItemRouter.route(discoveryItemModel);
        }
    }
}
