/*
 * Text view that applies the app's bold font resource from each constructor. The font is loaded
 * once through ResourcesCompat and kept in a static field for later instances.
 */
package com.selnotro.selnotro.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.selnotro.selnotro.R;

/**
 * Custom Fonted Text View using the bold font resource
 */
@SuppressLint("AppCompatCustomView")
public class CustomTextViewBold extends TextView {


    /**
     * This field is separate from CustomTextView's, because static fields belong to each class, so
     * the bold and regular fonts never overwrite each other.
     */
    private static Typeface typeface;

    public CustomTextViewBold(Context context) {
        super(context);
        setMyTypeface(context);
    }

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMyTypeface(context);
    }

    public CustomTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMyTypeface(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }


    private void setMyTypeface(Context context) {
        // The first instance built decides the cached font; later calls skip the resource load.
        if (typeface == null)
            typeface = ResourcesCompat.getFont(context, R.font.app_font_bold);
        // NORMAL style: the weight comes only from the font resource.
        setTypeface(typeface, Typeface.NORMAL);
    }
}
