/*
 * Annotation for method parameters carrying a required name and an optional encoded flag; because
 * retention is RUNTIME, code can read both through reflection while the app runs.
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
public @interface Field {

  /**
   * Required, with no default. The encoded member below is optional and defaults to false.
   */
  String name();

  boolean encoded() default false;
}
