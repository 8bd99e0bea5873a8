/*
 * Annotation for method parameters that carries only a name; RUNTIME retention lets reflection
 * read it from the parameter while the app runs.
 */
package com.alibaba.mbg.maga.android.core.retrofit.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Path {

  /**
   * Required, with no default, so every use must supply name.
   */
  String name();
}
