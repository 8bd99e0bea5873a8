/*
 * Static factory that builds a new j from the context, app id and flag on every call; the private
 * singleton field is only set on the first call.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class i {

  private static i a;

  static {
    a = null;
  }

  private i() {
  }

  public static d a(Context context, String appId, boolean flag) {
    if (a == null) {
      a = new i();
    }

    return new j(context, appId, flag);
  }
}
