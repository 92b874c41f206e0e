/*
 * Exposes two integer dimensions, width and height, through plain getters.
 */
package unnamed;

/**
 * Something with a width and a height, read by DimensionDefaults.
 */
public interface SizeSource {
    int getWidth();

    int getHeight();
}
