/*
 * Runtime-retained parameter annotation; name has no default, so every use must give it, while
 * encoded falls back to false.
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
public @interface Query {
  
  String name();

  boolean encoded() default false;
}
