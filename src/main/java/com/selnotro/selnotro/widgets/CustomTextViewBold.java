package com.selnotro.selnotro.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * Custom Fonted Text View using the bold font resource
 */
@SuppressLint("AppCompatCustomView")
public class CustomTextViewBold extends TextView {


    /**
     * Kept apart from CustomTextView's cache, so each class loads its own font resource once and
     * shares it.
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
        if (typeface == null)
            typeface = ResourcesCompat.getFont(context, 2131296257);
        // Style 0 is Typeface.NORMAL, so the weight comes only from the font resource.
        setTypeface(typeface, 0);
    }
}
