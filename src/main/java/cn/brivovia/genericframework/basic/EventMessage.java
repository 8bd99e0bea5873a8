/*
 * Plain holder pairing a name with an optional Bundle. Its fields are public and mutable, the
 * create factories just call the constructors, and a missing bundle stays null.
 */
package cn.brivovia.genericframework.basic;

import android.os.Bundle;

/**
 * A named message or notification with its payload, as it passes through the {@link Environment}.
 */
public class EventMessage {

    public String name;

    public Bundle bundle;

    public EventMessage(String name) {
        this(name, null);
    }

    public EventMessage(String name, Bundle bundle) {
        this.name = name;
        this.bundle = bundle;
    }

    public static EventMessage create(String name) {
        return new EventMessage(name);
    }

    public static EventMessage create(String name, Bundle bundle) {
        return new EventMessage(name, bundle);
    }
}
