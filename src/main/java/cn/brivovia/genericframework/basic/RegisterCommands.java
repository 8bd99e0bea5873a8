/*
 * Marks a controller class with the command ids it handles; runtime retention keeps it readable
 * through reflection, and value and commands are two places to list ids, both empty by default.
 */
package cn.brivovia.genericframework.basic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Command ids a {@link BaseController} handles; they are routed to it like messages.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterCommands {

    String[] value() default {};

    String[] commands() default {};
}
