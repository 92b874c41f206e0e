package unnamed;

/**
 * Base of DispatcherOwner; nothing in the app calls any member of it.
 */
public interface ComponentOwner {
}
