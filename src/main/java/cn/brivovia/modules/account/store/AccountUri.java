/*
 * Content URI that every insert, query and update in AccountStore targets.
 */
package cn.brivovia.modules.account.store;

import android.net.Uri;

/**
 * 帐号信息uri定义
 */
public final class AccountUri {

    public static final Uri CONTENT_URI = Uri.parse("content://cn.brivovia.gamemanager.yz.privider/account_st");

}
