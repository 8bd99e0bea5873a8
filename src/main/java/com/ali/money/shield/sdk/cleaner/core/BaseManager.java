/*
 * Abstract base for managers: each subclass reports one of the three singleton type codes below
 * and is set up with a Context through onCreate.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;

public abstract class BaseManager {
    public static final int TYPE_AUTO = 0;
    public static final int TYPE_FOREVER = 1;
    public static final int TYPE_ONCE = 2;

    public abstract int getSingletonType();

    public abstract void onCreate(Context context);
}
