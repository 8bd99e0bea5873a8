// Stand-in for the Apollo player shell's picture ids (vendor code not available).
package com.uc.apollo.default_shell;

final class ImageIds {
    static final int CHARGING_BOLT = 101;
}
