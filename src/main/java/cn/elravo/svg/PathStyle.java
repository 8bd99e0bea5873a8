/*
 * Has no behaviour: every field starts at zero and is read and written directly by its users.
 */
package cn.elravo.svg;

/**
 * Stretch rule of one path: its design size and how the space the bounds add beyond that size is
 * shared out to each side.
 */
public final class PathStyle {
    public int width;
    public int height;
    public float leftRatio;
    public float topRatio;
    public float rightRatio;
    public float bottomRatio;
}
