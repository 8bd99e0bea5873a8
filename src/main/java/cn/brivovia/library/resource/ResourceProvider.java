/*
 * An eagerly created singleton whose private constructor prevents other instances; it keeps no
 * state, so getInstance always returns the same object.
 */
package cn.brivovia.library.resource;

/**
 * Where the library takes the client's own resources from; the drawables themselves are the
 * client's R entries.
 */
public final class ResourceProvider {
    private static final ResourceProvider INSTANCE = new ResourceProvider();

    private ResourceProvider() {
    }

    public static ResourceProvider getInstance() {
        return INSTANCE;
    }
}
