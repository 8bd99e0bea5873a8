package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

class PullUpEnterChatListener extends IResultListener {

    final /* synthetic */ PullUpFilter this$0;

    final /* synthetic */ Bundle val$fragmentBundle;

    PullUpEnterChatListener(PullUpFilter this$0, Bundle bundle) {
        this.this$0 = this$0;
        this.val$fragmentBundle = bundle;
    }

    /**
     * Sends the enter-chat message carrying the bundle captured at construction; the result bundle
     * passed in is ignored.
     */
    @Override
    public void onResult(Bundle bundle) {
        EventCenter.getInstance().getEnvironment().sendMessage("im_chat_enter_chat", this.val$fragmentBundle);
    }
}
