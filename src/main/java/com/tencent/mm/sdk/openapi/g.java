/*
 * Pairs a request type with code 2 and a b subclass that can be built from a Bundle. The request
 * carries a WXMediaMessage and an int scene. a(Bundle) writes the base fields, the message entries
 * and the scene into the caller's Bundle, and b(Bundle) reads them back in the same order.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public final class g {

  public static final class b extends com.tencent.mm.sdk.openapi.b {
    public b(Bundle bundle) {
      super.a(bundle);
    }

    public b() {
    }

    @Override
    public void a(Bundle bundle) {
      super.a(bundle);
    }
  }

  public static final class a_2 extends com.tencent.mm.sdk.openapi.a_2 {
    public WXMediaMessage b;
    public int c;

    @Override
    public int a() {
      return 2;
    }

    @Override
    public void a(Bundle bundle) {
      super.a(bundle);
      bundle.putAll(WXMediaMessage.a_2.a(this.b));
      // The scene key here must match the one read in b(Bundle), or a restored request gets scene
      // 0.
      bundle.putInt("_wxapi_sendmessagetowx_req_scene", this.c);
    }

    @Override
    public void b(Bundle bundle) {
      super.b(bundle);
      this.b = WXMediaMessage.a_2.a(bundle);
      this.c = bundle.getInt("_wxapi_sendmessagetowx_req_scene");
    }

    @Override
    boolean b() {
      // A missing message fails the check before checkArgs is called, which avoids a null
      // dereference.
      if (this.b == null) {
        com.tencent.mm.sdk.platformtools.a_2.a("MicroMsg.SDK.SendMessageToWX.Req", "checkArgs fail ,message is null");
        return false;
      }

      return b.checkArgs();
    }
  }
}
