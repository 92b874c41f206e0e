/*
 * Text field that applies the app's regular font resource from each constructor. The font is
 * loaded through ResourcesCompat the first time any instance is built and is then kept in a static
 * field. Later instances reuse the same Typeface without reading the resource again.
 */
package com.selnotro.selnotro.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.selnotro.selnotro.R;

/**
 * Custom Fonted Edit Text
 */
@SuppressLint("AppCompatCustomView")
public class CustomEditText extends EditText {


    /**
     * Static, so one Typeface is shared by every instance for the life of the process.
     */
    private static Typeface typeface;

    public CustomEditText(Context context) {
        super(context);
        setMyTypeface(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMyTypeface(context);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMyTypeface(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }


    private void setMyTypeface(Context context) {
        if (typeface == null)
            typeface = ResourcesCompat.getFont(context, R.font.app_font_regular);
        // NORMAL style: no synthetic bold or italic is added to the font.
        setTypeface(typeface, Typeface.NORMAL);
    }
}
