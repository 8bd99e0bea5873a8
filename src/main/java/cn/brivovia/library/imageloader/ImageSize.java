/*
 * Holds an immutable width and height pair; nothing checks that either value is positive.
 */
package cn.brivovia.library.imageloader;

/**
 * Target size of a decoded image, in pixels.
 */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
