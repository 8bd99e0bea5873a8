// Stand-in for the Apollo player shell's icon ids (vendor code not available).
package com.uc.apollo.default_shell;

final class IconIds {
    static final int LOCKED = 1;
    static final int UNLOCKED = 2;
}
