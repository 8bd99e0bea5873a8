/*
 * Responds to state code 5000030 with a centered, cancelable dialog. The dialog shows the server's
 * message and offers cancel and upgrade buttons. Its click listener, UpgradeDialogClickListener,
 * receives the reply's bizType so the upgrade check can pass it on.
 */
package cn.brivovia.library.network.net.request.listener;

import android.app.Activity;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogGravity;
import cn.brivovia.library.uilib.adapter.widget.dialog.content.TipsContentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class UpgradeRequiredListener extends ResultListener {
    /**
     * State codes that call for the upgrade dialog; holds only 5000030.
     */
    private List<Integer> errorCodes;

    public UpgradeRequiredListener() {
        this.errorCodes = new ArrayList();
        this.errorCodes.add(Integer.valueOf(5000030));
    }

    @Override
    public final boolean shouldHandle(Result result) {
        // A linear scan; any listed code matches whether or not the result passes.
        for (Integer code : this.errorCodes) {
            if (code.intValue() == result.getStateCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleError(Result result, Request request) {
        JSONObject data = (JSONObject) result.getData();
        // The dialog appears only when the data object has "bizType"; without it the error is
        // ignored.
        if (data != null && data.has("bizType")) {
            String bizType = data.optString("bizType");
            // optString yields an empty message when the field is absent.
            String message = data.optString("message");
            Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
            BrivoViaClientApplication application = BrivoViaClientApplication.getInstance();
            TipsContentBuilder contentBuilder = new TipsContentBuilder(activity);
            contentBuilder.setTitle(application.getString(R.string.title_tips_status)).setMessage(message).setCancelVisible(true).setCancelText(application.getString(R.string.cancel)).setConfirmVisible(true).setConfirmText(application.getString(R.string.txt_upgrade_client));
            DialogBuilder dialogBuilder = new DialogBuilder<>(activity);
            dialogBuilder.contentView = contentBuilder.build();
            dialogBuilder.cancelable = true;
            dialogBuilder.canceledOnTouchOutside = true;
            dialogBuilder.fullScreen = false;
            dialogBuilder.clickListener = new UpgradeDialogClickListener(this, bizType);
            dialogBuilder.gravity = DialogGravity.CENTER;
            // Shown on the activity current at handling time, which is also the one the later
            // upgrade check uses.
            dialogBuilder.create().show();
        }
    }
}
