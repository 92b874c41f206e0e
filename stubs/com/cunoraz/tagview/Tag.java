// Stand-in for com.cunoraz.tagview.Tag (Cutta TagView, JitPack only; not served by any registry here).
package com.cunoraz.tagview;

import android.graphics.Color;

public class Tag {
    public String text;
    public int tagTextColor = Color.WHITE;
    public int layoutColor = Color.parseColor("#AED374");
    public int layoutBorderColor = Color.WHITE;
    public float layoutBorderSize = 0f;
    public float radius = 100f;

    public Tag(String text) {
        this.text = text;
    }
}
