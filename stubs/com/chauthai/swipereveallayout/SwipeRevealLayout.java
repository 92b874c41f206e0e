// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (not served by any registry here): the last child slides sideways to reveal the first one.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The first child (secondary view) lies behind the last child (main view). The secondary view's
 * layout_gravity picks the side: end/right reveals it on the right (main view slides left),
 * anything else on the left.
 */
public class SwipeRevealLayout extends FrameLayout {
    private final int touchSlop;
    private boolean opened;
    private float downX;
    private boolean dragging;
    /** Told true on open and false on close (set by ViewBinderHelper). */
    java.util.function.Consumer<Boolean> stateListener;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void open(boolean animation) {
        opened = true;
        moveMain(openOffset(), animation);
        if (stateListener != null) {
            stateListener.accept(true);
        }
    }

    public void close(boolean animation) {
        opened = false;
        moveMain(0, animation);
        if (stateListener != null) {
            stateListener.accept(false);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = mainView();
        if (main != null && opened) {
            main.setTranslationX(openOffset());
        }
    }

    private View mainView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private float openOffset() {
        if (getChildCount() < 2) {
            return 0;
        }
        View secondary = getChildAt(0);
        // The reveal side comes from layout_gravity here; the library reads it from its own
        // dragEdge attribute instead.
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) secondary.getLayoutParams()).gravity, getLayoutDirection());
        boolean right = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
        return right ? -secondary.getWidth() : secondary.getWidth();
    }

    private void moveMain(float offset, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(offset).setDuration(200).start();
        } else {
            main.setTranslationX(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getX() - downX) > touchSlop;
                break;
        }
        return dragging;
    }

    /**
     * The main view stays still while the finger moves and only slides once the touch ends,
     * whereas the library drags it along with the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float reveal = openOffset();
                // A swipe of a third of the secondary view's width towards the reveal side opens it;
                // the other way closes it.
                if (reveal != 0 && Math.abs(dx) > Math.abs(reveal) / 3 && Math.signum(dx) == Math.signum(reveal)) {
                    open(true);
                } else if (Math.abs(dx) > touchSlop) {
                    close(true);
                }
                dragging = false;
                return true;
        }
        return true;
    }
}
