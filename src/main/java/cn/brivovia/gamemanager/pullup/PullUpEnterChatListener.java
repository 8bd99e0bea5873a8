/*
 * A deferred action for a pull-up: it is built with the bundle of the chat to open, and whenever a
 * result arrives it posts that bundle as the "im_chat_enter_chat" message through EventCenter's
 * environment, so the result itself never changes where the user goes.
 */
package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

class PullUpEnterChatListener extends IResultListener {

    final /* synthetic */ PullUpFilter filter;

    final /* synthetic */ Bundle fragmentBundle;

    PullUpEnterChatListener(PullUpFilter filter, Bundle bundle) {
        this.filter = filter;
        this.fragmentBundle = bundle;
    }

    /**
     * Sends the enter-chat message carrying the bundle captured at construction; the result bundle
     * passed in is ignored.
     */
    @Override
    public void onResult(Bundle bundle) {
        EventCenter.getInstance().getEnvironment().sendMessage("im_chat_enter_chat", this.fragmentBundle);
    }
}
