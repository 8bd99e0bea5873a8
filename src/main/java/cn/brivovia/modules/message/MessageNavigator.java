/*
 * Opens the message center or message settings screen by fragment class name through the
 * EventCenter environment; the center forwards the caller's bundle, and settings passes none.
 */
package cn.brivovia.modules.message;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;

public final class MessageNavigator {

    public static void openMessageCenter(Bundle bundle) {
        EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.message.fragment.MessageCenterFragment", bundle, false, 2);
    }

    public static void openMessageSettings() {
        EventCenter.getInstance().getEnvironment().startFragment("cn.brivovia.message.fragment.MessageSettingsFragment", null);
    }
}
