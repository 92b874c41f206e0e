// Stand-in for the unidentified tour library's tooltip enter animation (fade in); that library is served by no registry here.
package unnamed;

import android.view.animation.AlphaAnimation;

public class TooltipEnterAnimation extends AlphaAnimation {
    public TooltipEnterAnimation() {
        super(0f, 1f);
        setDuration(300);
    }
}
