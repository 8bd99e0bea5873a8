/*
 * Checks that a share request is sent and its contents survive the trip. The shadow package
 * manager is given an activity that answers the request intent in the target package. The first
 * send, with no message set, must return false. After a message titled game and c of 1 are set,
 * the send must return true. The extras of the started activity, read back into a new request,
 * must carry both values.
 */
package com.tencent.mm.sdk.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    @Test
    public void shareRequestCarriesMessageAndScene() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = j.WECHAT_PACKAGE;
        wechat.activityInfo.name = "Entry";
        // Without this resolve info nothing answers the request intent in that package, so no
        // activity could be started for the send.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(j.ACTION_REQUEST).setPackage(j.WECHAT_PACKAGE), wechat);
        d api = i.a(app, "app", false);
        g.a_2 request = new g.a_2();
        assertFalse(api.a(request));

        request.b = new WXMediaMessage();
        request.b.title = "game";
        request.c = 1;
        assertTrue(api.a(request));
        // The started intent's extras are the only place the test reads the sent request from.
        Bundle sent = shadowOf(app).getNextStartedActivity().getExtras();
        g.a_2 received = new g.a_2();
        received.b(sent);
        assertEquals("game", received.b.title);
        assertEquals(1, received.c);
    }
}
