// Stand-in for the unidentified tour library's tooltip exit animation (fade out); that library is served by no registry here.
package unnamed;

import android.view.animation.AlphaAnimation;

public class TooltipExitAnimation extends AlphaAnimation {
    public TooltipExitAnimation() {
        super(1f, 0f);
        setDuration(300);
    }
}
