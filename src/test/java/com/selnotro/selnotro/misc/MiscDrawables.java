/*
 * Reads, by reflection, the model of the Glide request kept in an image view's tag, so tests
 * compare what was requested rather than pixels.
 */
package com.selnotro.selnotro.misc;

import android.widget.ImageView;

import java.lang.reflect.Field;

/**
 * What Glide was asked to show in an image view: robolectric's legacy bitmaps carry no pixels to compare, and on
 * a JVM without --add-opens java.base/java.io Glide cannot finish loading local files.
 */
final class MiscDrawables {
    private MiscDrawables() {
    }

    /** Glide 3 keeps the view's request in its tag; the request's model is the loaded drawable id or address. */
    static Object glideModel(ImageView view) {
        try {
            Object request = view.getTag();
            // getDeclaredField searches only the request's own class, not its superclasses.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so callers need not handle a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
