/*
 * Static state shared by the account module and filled by AccountController.onInit. initialized is
 * volatile, so other threads see it once setup is done. hostMap maps service prefixes to hosts.
 */
package cn.brivovia.modules.account;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * What the account module keeps of the application: its context, whether it is set up, and the
 * sign-in hosts by service prefix (AccountHost.resolveUrl); AccountController fills it.
 */
public final class AppContextHolder {
    public static Context context;
    public static Context appContext;
    public static volatile boolean initialized;
    public static final Map<String, String> hostMap = new HashMap<String, String>();
}
