// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigation (its served versions need the old support library): a row of clickable icon+title items; the items are the app's TextIconSpec (its copy of the library's item class).
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextIconSpec;

public class AHBottomNavigation extends LinearLayout {
    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<TextIconSpec> items = new ArrayList<>();
    private final List<LinearLayout> itemViews = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = Color.parseColor("#F63D2B");
    private int inactiveColor = Color.parseColor("#747474");
    private int currentItem = 0;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Unlike the library, adding more than five items logs no warning.
     */
    public void addItem(TextIconSpec item) {
        final int index = items.size();
        items.add(item);
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.getDrawable(getContext()));
        view.addView(icon);
        TextView title = new TextView(getContext());
        title.setText(item.getText(getContext()));
        title.setGravity(Gravity.CENTER);
        view.addView(title);
        view.setOnClickListener(v -> setCurrentItem(index));
        itemViews.add(view);
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        updateItems();
    }

    /** As the library: tells the listener (wasSelected when it is already current); a false answer keeps the old item. */
    public void setCurrentItem(int position) {
        if (position >= items.size()) {
            Log.w("AHBottomNavigation", "The position is out of bounds of the items (" + items.size() + " elements)");
            return;
        }
        if (tabSelectedListener != null) {
            boolean allowed = tabSelectedListener.onTabSelected(position, currentItem == position);
            if (currentItem == position || !allowed) {
                return;
            }
        }
        currentItem = position;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        updateItems();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        updateItems();
    }

    /** No effect here: this bar is never drawn under a translucent navigation bar. */
    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    /** No effect here: this bar never hides on scroll. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    /**
     * Colors and title visibility switch at once, while the library animates these changes.
     */
    private void updateItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            LinearLayout view = itemViews.get(i);
            view.setSelected(selected);
            ((ImageView) view.getChildAt(0)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            TextView title = (TextView) view.getChildAt(1);
            title.setTextColor(color);
            title.setVisibility(selected || titleState == TitleState.ALWAYS_SHOW ? VISIBLE : GONE);
        }
    }
}
