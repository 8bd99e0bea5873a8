/*
 * Runtime-retained parameter annotation with two optional strings: name, which defaults to empty,
 * and encoding, which defaults to "binary" as in MimeType.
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
public @interface Part {

  String name() default "";

  String encoding() default "binary";
}
