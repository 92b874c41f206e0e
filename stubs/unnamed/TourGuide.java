// Stand-in for the unidentified tour library's overlay (dims the window, rings the target, shows a tooltip; a tap ends the step); that library is served by no registry here.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TourGuide {
    public interface Callback {
        void onAction();
    }

    private final View anchor;
    private View target;
    private RingShape shape;
    private int paddingPx;
    private int overlayColor = 0x99000000;
    private OverlayEnterAnimation overlayEnter;
    private OverlayExitAnimation overlayExit;
    private TourTooltip tooltip;
    private TooltipEnterAnimation tooltipEnter;
    private TooltipExitAnimation tooltipExit;
    private Callback callback;

    public TourGuide(View decorView) {
        this.anchor = decorView;
    }

    /** The flag is accepted as the callers pass it (always false) and has no effect here. */
    public TourGuide highlight(View target, RingShape shape, boolean flag) {
        return highlight(target, shape, flag, 0);
    }

    public TourGuide highlight(View target, RingShape shape, boolean flag, int paddingDimenRes) {
        this.target = target;
        this.shape = shape;
        this.paddingPx = paddingDimenRes == 0 ? 0 : anchor.getResources().getDimensionPixelSize(paddingDimenRes);
        return this;
    }

    public TourGuide setOverlayColor(int color) {
        this.overlayColor = color;
        return this;
    }

    public TourGuide setOverlayAnimations(OverlayEnterAnimation overlayEnter, OverlayExitAnimation overlayExit) {
        this.overlayEnter = overlayEnter;
        this.overlayExit = overlayExit;
        return this;
    }

    public TourGuide setTooltip(TourTooltip tooltip, TooltipEnterAnimation enter, TooltipExitAnimation exit) {
        this.tooltip = tooltip;
        this.tooltipEnter = enter;
        this.tooltipExit = exit;
        return this;
    }

    public TourGuide setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        ViewGroup root = (ViewGroup) anchor.getRootView();
        Context context = root.getContext();
        OverlayView overlay = new OverlayView(context);
        View tip = tooltip == null ? null : tooltipView(context);
        if (tip != null) {
            overlay.addView(tip, tooltipParams(root));
        }
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlayEnter != null) {
            overlay.startAnimation(overlayEnter);
        }
        if (tip != null && tooltipEnter != null) {
            tip.startAnimation(tooltipEnter);
        }
        overlay.setOnClickListener(v -> {
            if (overlay.getParent() != root) {
                return;
            }
            if (tip != null && tooltipExit != null) {
                tip.startAnimation(tooltipExit);
            }
            if (overlayExit != null) {
                overlay.startAnimation(overlayExit);
            }
            root.removeView(overlay);
            if (callback != null) {
                callback.onAction();
            }
        });
    }

    private View tooltipView(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        addText(box, tooltip.title, tooltip.titleStyle);
        addText(box, tooltip.description, tooltip.textStyle);
        return box;
    }

    private static void addText(LinearLayout box, String text, int style) {
        if (text == null) {
            return;
        }
        TextView view = new TextView(box.getContext());
        view.setTextColor(Color.BLACK);
        if (style != 0 && "style".equals(box.getResources().getResourceTypeName(style))) {
            view.setTextAppearance(style);
        }
        view.setText(text);
        box.addView(view);
    }

    /** Below the target when it sits in the upper half of the window, above it otherwise, centred without a target. */
    private FrameLayout.LayoutParams tooltipParams(ViewGroup root) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RectF rect = targetRect(root);
        if (rect == null) {
            params.gravity = Gravity.CENTER;
        } else if (rect.centerY() <= root.getHeight() / 2f) {
            params.gravity = Gravity.TOP;
            params.topMargin = (int) rect.bottom + paddingPx;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = root.getHeight() - (int) rect.top + paddingPx;
        }
        return params;
    }

    private RectF targetRect(View relativeTo) {
        if (target == null) {
            return null;
        }
        int[] t = new int[2];
        int[] r = new int[2];
        target.getLocationInWindow(t);
        relativeTo.getLocationInWindow(r);
        float left = t[0] - r[0];
        float top = t[1] - r[1];
        return new RectF(left - paddingPx, top - paddingPx, left + target.getWidth() + paddingPx, top + target.getHeight() + paddingPx);
    }

    private class OverlayView extends FrameLayout {
        private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

        OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            ring.setStyle(Paint.Style.STROKE);
            ring.setColor(Color.WHITE);
            ring.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(overlayColor);
            RectF rect = targetRect(this);
            if (rect != null && shape != null) {
                shape.draw(canvas, rect, ring);
            }
        }
    }
}
