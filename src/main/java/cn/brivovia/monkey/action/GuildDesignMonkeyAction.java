/*
 * Monkey action that asks the event environment for the current guild id and then opens the guild
 * home page in edit mode for that guild. canRun allows it whenever the current activity is a
 * BrivoviaBizActivity. execute only sends the request; the fragment is started later, from the
 * result listener.
 */
package cn.brivovia.monkey.action;

import android.app.Activity;
import android.os.Bundle;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.monkey.MonkeyAction;

public final class GuildDesignMonkeyAction extends MonkeyAction {
    @Override
    public final void execute() {
        EventCenter.getInstance().getEnvironment().sendMessageForResult("guild_info_get_id", Bundle.EMPTY, new IResultListener() {
            @Override // cn.brivovia.genericframework.basic.IResultListener
            public void onResult(Bundle bundle) {
                // A null reply opens nothing; a reply without a guildId key passes 0 on, since
                // getLong defaults to 0.
                if (bundle != null) {
                    Bundle args = new Bundle();
                    args.putLong("guildId", bundle.getLong("guildId"));
                    args.putInt("param_is_edit_mode", 1);
                    EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.guild.biz.home.fragment.GuildHomeFragment", args);
                }
            }
        });
    }

    @Override
    public final boolean canRun() {
        Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
        if (activity instanceof BrivoviaBizActivity) {
            return true;
        }
        return false;
    }
}
