/*
 * Defines a request subclass whose type code is 3 and whose argument check always passes. The
 * Bundle constructor fills its fields through the inherited b(Bundle) read, and the overrides only
 * delegate to the base class.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public final class c {

  public static final class a_2 extends com.tencent.mm.sdk.openapi.a_2 {
    public a_2(Bundle bundle) {
		super();
      super.b(bundle);
    }

    public a_2() {
		super();
    }

    @Override
    public int a() {
      return 3;
    }

    @Override
    public void a(Bundle bundle) {
      super.a(bundle);
    }

    @Override
    public void b(Bundle bundle) {
      super.b(bundle);
    }

    @Override
    boolean b() {
      return true;
    }
  }
}
