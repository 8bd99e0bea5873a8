package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Ignores the result bundle and opens the guild home fragment with the captured url on any result.
 */
class PullUpGuildHomeListener extends IResultListener {

    final /* synthetic */ PullUpFilter this$0;

    final /* synthetic */ String val$url;

    PullUpGuildHomeListener(PullUpFilter this$0, String str) {
        this.this$0 = this$0;
        this.val$url = str;
    }

    @Override
    public void onResult(Bundle bundle) {
        PullUpFilter.openFragment("cn.brivovia.guild.biz.home.fragment.GuildHomeFragment", this.val$url);
    }
}
