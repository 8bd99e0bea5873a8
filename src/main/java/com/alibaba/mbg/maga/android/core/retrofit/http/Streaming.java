/*
 * Element-free marker annotation for methods, kept at runtime so code inspecting a method can
 * detect its presence.
 */
package com.alibaba.mbg.maga.android.core.retrofit.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Streaming {
}
