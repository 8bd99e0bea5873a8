/*
 * Holds the program's single Environment in a static instance created with the class. init casts
 * the application context to Application and passes it on, so repeating it with the same
 * application does nothing.
 */
package cn.brivovia.genericframework.basic;

import android.app.Application;
import android.content.Context;

/**
 * The one event centre of the program: it holds the {@link Environment} through which pages open and
 * messages and notifications travel.
 */
public final class EventCenter {

    private static final EventCenter INSTANCE = new EventCenter();

    private final Environment environment = new Environment();

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /** Sets the event centre going for this application (again only for another application). */
    public void init(Context context) {
        environment.init((Application) context.getApplicationContext());
    }

    public Environment getEnvironment() {
        return environment;
    }
}
