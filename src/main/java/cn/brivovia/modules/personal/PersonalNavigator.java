/*
 * Opens the personal home page fragment through the event center and chooses what to pass. Type -1
 * passes nothing. The logged-in user's own id passes the caller's bundle unchanged. Any other id
 * passes a bundle carrying the id, the type and the stat info.
 */
package cn.brivovia.modules.personal;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.modules.account.AccountSession;

public final class PersonalNavigator {

    public static void openPersonalHome(long ucid, int type, StatInfo statInfo, Bundle startBundle) {
        // Type -1 opens the page with a null bundle and ignores ucid, statInfo and startBundle.
        if (type != -1) {
            // For the own id, startBundle is passed as given (possibly null) and statInfo is
            // dropped.
            if (ucid == AccountSession.getInstance().getUcid()) {
                EventCenter.getInstance().getEnvironment().startFragment(
                        PersonalPageRoutes.PageClasses.homePage, startBundle
                );
            } else {
                Bundle bundle;
                // Reuses the caller's bundle and adds keys to it when one is given, rather than
                // copying it.
                if (startBundle != null) {
                    bundle = startBundle;
                } else {
                    bundle = new Bundle();
                }
                bundle.putLong("ucid", ucid);
                bundle.putInt("type", type);
                bundle.putParcelable("stat_info", statInfo);
                EventCenter.getInstance().getEnvironment().startFragment(
                        PersonalPageRoutes.PageClasses.homePage, bundle
                );
            }
        } else {
            EventCenter.getInstance().getEnvironment().startFragment(
                    PersonalPageRoutes.PageClasses.homePage, null
            );
        }
    }

    /**
     * Builds a bundle with the tag and sub-tab index and opens the page with type 0. The statInfo
     * argument is not forwarded, because null is passed on.
     */
    public static void openPersonalHomeTab(long userid, String name, int subTabIndex, StatInfo statInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", name);
        //设置二级tab
        bundle.putInt("subTabIndex", subTabIndex);
        openPersonalHome(userid, 0, null, bundle);
    }


    /**
     * 打开个人中心
     */
    public static void openPersonalHomeDefault() {
        // Passes Bundle.EMPTY rather than null.
        EventCenter.getInstance().getEnvironment().startFragment(
                PersonalPageRoutes.PageClasses.homePage, Bundle.EMPTY
        );
    }
}
