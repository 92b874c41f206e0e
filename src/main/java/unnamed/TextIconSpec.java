/*
 * Describes a label, a tint and an icon, each as a literal value or a resource id. Every getter
 * resolves through the given Context when its id is nonzero and otherwise returns the literal. The
 * constructor fills only text and drawableResId, so with the other ids left at 0 the label is the
 * given text and the tint stays gray.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class TextIconSpec {
    private String text = "";
    private int tintColor = Color.GRAY;
    private int textResId = 0;
    private int drawableResId = 0;
    private int tintResId = 0;
    private Drawable drawable;

    public TextIconSpec(String text, int drawableResId) {
        this.text = text;
        this.drawableResId = drawableResId;
    }

    public String getText(Context context) {
        if (textResId != 0) {
            return context.getString(textResId);
        } else {
            return text;
        }
    }

    public int getTintColor(Context context) {
        if (tintResId != 0) {
            return ContextCompat.getColor(context, tintResId);
        } else {
            return tintColor;
        }
    }

    /**
     * If ResourcesCompat cannot find the id, ContextCompat is tried once more, and any exception
     * it throws propagates. With drawableResId 0 the result is the drawable field.
     */
    public Drawable getDrawable(Context context) {
        if (drawableResId != 0) {
            try {
                return ResourcesCompat.getDrawable(context.getResources(), drawableResId, null);
            } catch (Resources.NotFoundException ex) {
                return ContextCompat.getDrawable(context, drawableResId);
            }
        } else {
            return drawable;
        }
    }
}
