/*
 * Defines a request type with code 4 that carries only a WXMediaMessage, written to and read from
 * a Bundle.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public final class h {

  public static final class a_2 extends com.tencent.mm.sdk.openapi.a_2 {
    public WXMediaMessage b;

    public a_2() {
    }

    @Override
    public int a() {
      return 4;
    }

    @Override
    public void a(Bundle bundle) {
      Bundle bundle1 = WXMediaMessage.a_2.a(b);
      // Base fields go into the message's bundle first, so a single putAll copies both into the
      // caller's bundle.
      super.a(bundle1);
      bundle.putAll(bundle1);
    }

    @Override
    public void b(Bundle bundle) {
      super.b(bundle);
      b = WXMediaMessage.a_2.a(bundle);
    }

    @Override
    boolean b() {
      // A null message fails the check; otherwise the message's own checkArgs decides.
      return b == null ? false : b.checkArgs();
    }

    public a_2(Bundle bundle) {
      this.b(bundle);
    }
  }
}
