// Stand-in for the cleaner SDK's server environment switch (vendor code not available).
package com.ali.money.shield.sdk.environment;

public final class Environment {
    private static int env;

    public static void set(int value) {
        env = value;
    }
}
