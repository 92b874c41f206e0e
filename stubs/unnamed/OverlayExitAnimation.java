// Stand-in for the unidentified tour library's overlay exit animation (fade out); that library is served by no registry here.
package unnamed;

import android.view.animation.AlphaAnimation;

public class OverlayExitAnimation extends AlphaAnimation {
    public OverlayExitAnimation() {
        super(1f, 0f);
        setDuration(300);
    }
}
