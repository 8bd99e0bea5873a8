/*
 * Lazily created singleton entry point for jumps into another app. getInstance creates the one
 * instance. init stores the launch parameters and registers a user tracker, and
 * setTaoAppLinkSecret stores a secret; both return the shared instance so calls can be chained.
 * The shop, detail and URI jump methods reject null arguments and pass the parameter object to
 * TBAppLinkDistribution.invoke with a null third argument.
 */
package com.tmall.applink;

import android.content.Context;

import com.tmall.applink.distribution.TBAppLinkDistribution;
import com.tmall.applink.exception.TBAppLinkException;
import com.tmall.applink.exception.TBAppLinkExceptionCode;
import com.tmall.applink.param.TBDetailParam;
import com.tmall.applink.param.TBShopParam;
import com.tmall.applink.param.TBURIParam;
import com.tmall.applink.secret.TBAppLinkSecret;
import com.tmall.applink.service.TBAppLinkServiceProxy;
import com.tmall.applink.usertracker.TBMiniUserTrack;
import com.tmall.applink.util.TBAppLinkStringUtil;
import com.tmall.applink.util.TBAppLinkUtil;

public class TMAppLinkSDK {

    private static final String TAG = "TMAppLinkSDK";

    /**
     * Volatile so the unlocked read in getInstance sees a fully built instance under
     * double-checked locking.
     */
    private static volatile TMAppLinkSDK mTMAppLinkSDKInstances = null;

    public TBAppLinkSecret mTBAppLinkSecret;
    public TMAppLinkParam sOpenParam;

    /**
     * Default mode used unless a caller overwrites this public field.
     */
    public JumpFailedMode mJumpFailedMode = JumpFailedMode.DOWNLOAD_TMALL;

    public static TMAppLinkSDK getInstance() {
        if (mTMAppLinkSDKInstances != null) {
            return mTMAppLinkSDKInstances;
        }
        synchronized (TMAppLinkSDK.class) {
            // Re-checked under the lock so two threads racing past the first check still create
            // only one instance.
            if (mTMAppLinkSDKInstances == null) {
                mTMAppLinkSDKInstances = new TMAppLinkSDK();
            }
        }
        return mTMAppLinkSDKInstances;
    }

    private TMAppLinkSDK() {
    }

    public TMAppLinkSDK init(TMAppLinkParam param) {
        sOpenParam = param;
        initUserTrack();
        // Returns the static field rather than this; because the constructor is private, both are
        // the same object.
        return mTMAppLinkSDKInstances;
    }

    private void initUserTrack() {
        // A null parameter object or a blank app key still registers a tracker, with an empty
        // string as the key.
        if (sOpenParam == null || TBAppLinkStringUtil.isBlank(sOpenParam.mAppkey)) {
            TBAppLinkServiceProxy.registerUserTrack(new TBMiniUserTrack(TBAppLinkUtil.getApplication().getApplicationContext(), ""));
        } else {
            TBAppLinkServiceProxy.registerUserTrack(new TBMiniUserTrack(TBAppLinkUtil.getApplication().getApplicationContext(), sOpenParam.mAppkey));
        }
    }

    public TMAppLinkSDK setTaoAppLinkSecret(TBAppLinkSecret secret) {
        mTBAppLinkSecret = secret;
        return mTMAppLinkSDKInstances;
    }

    public boolean jumpShop(Context context, TBShopParam jumpParam) throws TBAppLinkException {
        if (jumpParam == null || context == null) {
            // Null input throws with NULL_POINT instead of returning false, so callers must handle
            // the exception.
            throw new TBAppLinkException(TBAppLinkExceptionCode.NULL_POINT);
        }
        return TBAppLinkDistribution.invoke(context, jumpParam, null);
    }

    public boolean jumpDetail(Context context, TBDetailParam jumpParam) throws TBAppLinkException {
        if (jumpParam == null || context == null) {
            throw new TBAppLinkException(TBAppLinkExceptionCode.NULL_POINT);
        }
        return TBAppLinkDistribution.invoke(context, jumpParam, null);
    }

    public boolean jumpTBURI(Context context, TBURIParam jumpParam) throws TBAppLinkException {
        if (jumpParam == null || context == null) {
            throw new TBAppLinkException(TBAppLinkExceptionCode.NULL_POINT);
        }
        return TBAppLinkDistribution.invoke(context, jumpParam, null);
    }

    /**
     * Modes chosen when a jump cannot be made; the field above selects DOWNLOAD_TMALL by default.
     */
    public enum JumpFailedMode {
        DOWNLOAD_TMALL,

        OPEN_H5,

        NONE;
    }
}
