// Stand-in for com.cunoraz.tagview.OnTagClickListener (Cutta TagView, JitPack only; not served by any registry here).
package com.cunoraz.tagview;

public interface OnTagClickListener {
    void onTagClick(Tag tag, int position);
}
