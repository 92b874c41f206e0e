// Stand-in for com.cunoraz.tagview.TagView (Cutta TagView, JitPack only; not served by any registry here): tags as clickable rounded TextViews, wrapped into rows.
package com.cunoraz.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagView extends ViewGroup {
    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener clickListener;
    private final int gap;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub derives every gap and padding from a fixed 6 dp and passes attrs only to the
        // ViewGroup constructor, whereas the library's TagView reads its line margin, tag margin
        // and text padding from XML attributes.
        gap = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    /** Replaces the shown tags with the given ones, as the library does. */
    public void addTags(List<Tag> newTags) {
        tags.clear();
        removeAllViews();
        if (newTags == null) {
            return;
        }
        for (Tag tag : newTags) {
            addTag(tag);
        }
    }

    private void addTag(Tag tag) {
        final int position = tags.size();
        tags.add(tag);
        TextView view = new TextView(getContext());
        view.setText(tag.text);
        view.setTextColor(tag.tagTextColor);
        view.setPadding(gap * 2, gap, gap * 2, gap);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tag.layoutColor);
        background.setCornerRadius(tag.radius);
        background.setStroke((int) Math.ceil(tag.layoutBorderSize), tag.layoutBorderColor);
        view.setBackground(background);
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onTagClick(tag, position);
            }
        });
        addView(view);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
