/*
 * A result callback that turns any result into one navigation step through PullUpFilter's static
 * openFragment, which gets the url captured at construction.
 */
package cn.brivovia.gamemanager.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Ignores the result bundle and opens the guild home fragment with the captured url on any result.
 */
class PullUpGuildHomeListener extends IResultListener {

    final /* synthetic */ PullUpFilter filter;

    final /* synthetic */ String url;

    PullUpGuildHomeListener(PullUpFilter filter, String str) {
        this.filter = filter;
        this.url = str;
    }

    @Override
    public void onResult(Bundle bundle) {
        // The fragment is named by a class-name string, so renaming that class would not be caught
        // by the compiler here.
        PullUpFilter.openFragment("cn.brivovia.guild.biz.home.fragment.GuildHomeFragment", this.url);
    }
}
