/*
 * Runtime-retained method annotation carrying one optional string, empty by default, so its value
 * can be read through reflection at run time.
 */
package com.alibaba.mbg.maga.android.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maga Debug Attach Annotation
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MagaDebugAttach {

    String value() default "";
}
