package com.selnotro.selnotro.misc;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

/** Tells which of the app's solid-colour drawables an image view shows (tests run with native graphics). */
final class MiscDrawables {
    private MiscDrawables() {
    }

    static void assertShows(ImageView view, int drawableRes) {
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), drawableRes);
        Bitmap shown = bitmap(view.getDrawable());
        assertEquals(Integer.toHexString(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2)),
                Integer.toHexString(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
    }

    private static Bitmap bitmap(Drawable drawable) {
        if (drawable instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) drawable).getBitmap();
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
