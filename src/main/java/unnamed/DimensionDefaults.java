/*
 * Reads a width or height from a SizeSource and returns the caller's fallback only when that value
 * is exactly zero, so negative values pass through unchanged.
 */
package unnamed;

public final class DimensionDefaults {

    public static int widthOrDefault(SizeSource sizeSource, int fallback) {
        int width = sizeSource.getWidth();
        return width == 0 ? fallback : width;
    }

    public static int heightOrDefault(SizeSource sizeSource, int fallback) {
        int height = sizeSource.getHeight();
        return height == 0 ? fallback : height;
    }
}
