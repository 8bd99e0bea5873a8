// Stand-in for the Apollo player shell's gesture-guide picture (vendor code not available; the
// shell keeps its pictures as bytes in code). A plain grey 16x16 PNG placeholder.
package com.uc.apollo.default_shell;

final class GuideImageBytes {
    static final byte[] IMAGE = {
        -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 16, 0, 0, 0, 16, 8, 6, 0, 0, 0, 31, -13, -1, 97, 0, 0, 0, 25, 73, 68, 65, 84, 120, -38, 99, 72, 72, 72, -8, 79, 9, 102, 24, 53, 96, -44, -128, 81, 3, -122, -117, 1, 0, 78, 34, 31, 31, -35, -69, 114, -14, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126
    };
}
