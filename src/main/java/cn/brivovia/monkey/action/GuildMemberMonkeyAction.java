/*
 * Monkey action that fetches the current guild id through the event environment and opens member
 * management with manager rights for that guild. Unlike the guild design action, canRun is true
 * only when the biz activity's current fragment is already the member management page, matched by
 * class name, so the action reopens that page from itself.
 */
package cn.brivovia.monkey.action;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.monkey.MonkeyAction;

public final class GuildMemberMonkeyAction extends MonkeyAction {
    @Override
    public final void execute() {
        EventCenter.getInstance().getEnvironment().sendMessageForResult("guild_info_get_id", null, new IResultListener() {
            @Override // cn.brivovia.genericframework.basic.IResultListener
            public void onResult(Bundle bundle) {
                // A reply without a guildId key yields 0, which is passed through unchanged.
                long guildId = bundle.getLong("guildId");
                Bundle args = new Bundle();
                args.putBoolean("ismanager", true);
                args.putLong("guildId", guildId);
                EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.guild.biz.management.member.MemberManagementFragment", args);
            }
        });
    }

    @Override
    public final boolean canRun() {
        Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
        if (activity instanceof BrivoviaBizActivity) {
            Fragment fragment = ((BrivoviaBizActivity) activity).getCurrentFragment();
            // The check compares fully qualified class name strings, so renaming or moving that
            // fragment class makes canRun return false.
            if (fragment != null && "cn.brivovia.guild.biz.management.member.MemberManagementFragment".equals(fragment.getClass().getName())) {
                return true;
            }
        }
        return false;
    }
}
