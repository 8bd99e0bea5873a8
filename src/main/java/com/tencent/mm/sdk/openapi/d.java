/*
 * Declares three boolean operations, taking an Intent with an e handler, a request, or a String.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface d {
    
    public abstract boolean a(Intent intent, e handler);
    
    public abstract boolean a(a_2 request);
    
    public abstract boolean a(String str);

}
