/*
 * Holds the SDK's process-wide settings in static fields and passes them to the environment,
 * network and cleaner components when init is called. init must run before code relies on
 * getApplicationContext, which is null until then, or on the stored DataProvider.
 */
package com.ali.money.shield.sdk.config;

import android.content.Context;

import com.ali.money.shield.sdk.cleaner.provider.CleanerProvider;
import com.ali.money.shield.sdk.environment.Environment;
import com.ali.money.shield.sdk.environment.EnvironmentUtils;
import com.ali.money.shield.sdk.net.top.MssdkClientManager;
import com.ali.money.shield.sdk.utils.CUtils;

public class Config {    
     
    private static Context appContext;

    private static DataProvider dataProvider;
    
    /**
     * 默认走m站
     */
    private static int networkType = Config.NETWORK_MTOP;
    
    public static final String SDK_VERSION = "2.0";
    
    /**
     * 走m站
     */
    public static final int NETWORK_MTOP = 1;
    
    /**
     * 走top
     */
    public static final int NETWORK_TOP = 2;
    
    /**
     * 走https
     */
    public static final int NETWORK_HTTPS = 3;
    
    
    public static Context getApplicationContext() {
        return appContext;
    }

    public static DataProvider getDataProvider() {
        // Before init stores a provider, each call returns a new default instance that is not
        // kept, so setters called on it, such as setSupportGlobal, have no lasting effect.
        if(dataProvider == null){
            return new DataProvider();
        }
        return dataProvider;
    }
    
    public static int getNetworkType(){
        return networkType;
    }
    
    public static void init(Context context, String ttid, String productVersion, int env, String appkey, int tmpNetworkType){
        // The application context is kept instead of the given one, so a passed Activity is not
        // held for the life of the process.
        appContext = context.getApplicationContext();
        networkType = tmpNetworkType;
        if(dataProvider == null){
            dataProvider = new DataProvider();
        }
        dataProvider.setTTID(ttid);
        dataProvider.setEnvType(env);
        dataProvider.setProductVersion(productVersion);
        dataProvider.setAppkey(appkey);
        Environment.set(env);
        EnvironmentUtils.setAppKey(appkey);
        // CleanerProvider.loadAuthority receives appContext, which is why appContext is assigned
        // at the start of init.
        CUtils.initialize();
        CleanerProvider.loadAuthority(appContext);
    }

    public static void initTopApp(String topAppKey, String topAK){
        MssdkClientManager.getInstance().setTopAppKey(topAppKey);
        MssdkClientManager.getInstance().setTopAppSecrect(topAK);
    }

    public static void setSecurityAuthCode(String authCode){
        EnvironmentUtils.setAuthCode(authCode);
    }

    public static void setSupportGlobal(boolean supportGlobal){
        getDataProvider().setSupportGlobal(supportGlobal);
    }
}
