// Stand-in for the unidentified tour library's overlay enter animation (fade in); that library is served by no registry here.
package unnamed;

import android.view.animation.AlphaAnimation;

public class OverlayEnterAnimation extends AlphaAnimation {
    public OverlayEnterAnimation() {
        super(0f, 1f);
        setDuration(300);
    }
}
