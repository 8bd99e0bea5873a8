/*
 * Tests jumpShop after the SDK is initialised with an app key. The shadow package manager is told
 * that a VIEW intent for the shop parameter's jump URI resolves to an activity. Jumping with a
 * context must then succeed and launch a URI carrying shopId 42. A null context must throw
 * TBAppLinkException with the NULL_POINT code.
 */
package com.tmall.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.tmall.applink.exception.TBAppLinkException;
import com.tmall.applink.exception.TBAppLinkExceptionCode;
import com.tmall.applink.param.TBShopParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TMAppLinkSDKTest {

    @Test
    public void jumpShopOpensTheShopInTheTmallApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TMAppLinkSDK sdk = TMAppLinkSDK.getInstance().init(new TMAppLinkParam("key"));
        TBShopParam param = new TBShopParam("42");
        ResolveInfo tmall = new ResolveInfo();
        tmall.activityInfo = new ActivityInfo();
        tmall.activityInfo.packageName = "tmall.app";
        tmall.activityInfo.name = "Shop";
        // The resolve info is registered for the exact URI that getJumpUri builds, so the SDK's
        // launch intent must use the same URI to resolve.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, param.getJumpUri()), tmall);

        assertTrue(sdk.jumpShop(app, param));
        assertEquals("42", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("shopId"));
        try {
            // fail() runs only if no exception is thrown, and any other exception type escapes the
            // catch and fails the test.
            sdk.jumpShop(null, param);
            fail();
        } catch (TBAppLinkException e) {
            assertEquals(TBAppLinkExceptionCode.NULL_POINT, e.code);
        }
    }
}
