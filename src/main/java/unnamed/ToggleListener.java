package unnamed;

/**
 * Callback reporting a new selected state together with the position it applies to.
 */
public interface ToggleListener {

    void onToggled(boolean selected, int position);
}
