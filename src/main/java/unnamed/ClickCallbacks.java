/*
 * Groups a nested callback interface whose single method reports a click with no arguments.
 */
package unnamed;

public interface ClickCallbacks {
    interface ClickListener {
        void onClick();
    }
}
