/*
 * Runtime-retained method annotation whose string value has no default, so every use of it must
 * supply one.
 */
package com.alibaba.mbg.maga.android.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Singular Page Type Annotation
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PageType {
    String value();
}
