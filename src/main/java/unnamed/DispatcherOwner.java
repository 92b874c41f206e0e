/*
 * Extends ComponentOwner with a getter for the AndroidX dispatcher that delivers back-press
 * events.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface DispatcherOwner extends ComponentOwner {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
