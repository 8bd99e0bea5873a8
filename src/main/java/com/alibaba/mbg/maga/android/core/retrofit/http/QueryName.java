/*
 * Same shape as Query: a runtime-retained parameter annotation that requires name and takes an
 * optional encoded flag defaulting to false.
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
public @interface QueryName {

  String name();

  boolean encoded() default false;
}
