/*
 * Marks a controller class with the message ids it handles; runtime retention keeps it readable
 * through reflection, and value and messages are two places to list ids, both empty by default.
 */
package cn.brivovia.genericframework.basic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The message ids a {@link BaseController} handles; the event centre routes them to it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterMessages {

    String[] value() default {};

    String[] messages() default {};
}
