/*
 * Declares two void methods, one with no arguments and one taking a b.
 */
package com.tencent.mm.sdk.openapi;

public interface e {
    
    public abstract void a();
    
    public abstract void a(b response);

}
