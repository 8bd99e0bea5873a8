/*
 * Lists, on a class, the notification names it subscribes to; BaseFragment reads it in onCreate
 * and onDestroy through Environment.notificationsOf to register and unregister itself.
 */
package cn.brivovia.genericframework.basic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The notifications a controller or fragment listens to while it lives.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterNotifications {

    String[] value() default {};

    String[] notifications() default {};
}
