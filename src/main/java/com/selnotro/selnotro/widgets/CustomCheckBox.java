/*
 * Checkbox with no added behavior: its three constructors pass their arguments straight to
 * CheckBox, and it sets no typeface, so it shows whatever font its style provides.
 */
package com.selnotro.selnotro.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Custom Check Box; no custom font is applied
 */
@SuppressLint("AppCompatCustomView")
public class CustomCheckBox extends CheckBox {


    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This override only forwards the text and adds no formatting.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

}
