// Stand-in for the Apollo SDK's keep annotation (vendor code not available): marks members that
// native code calls.
package com.uc.apollo.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepForRuntime {
}
