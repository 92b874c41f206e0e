// Stand-in for the unidentified tour library's tooltip exit animation (fade out); that library is served by no registry here.
package unnamed;

import android.view.animation.AlphaAnimation;

public class ExitAnimation extends AlphaAnimation {
    public ExitAnimation() {
        super(1f, 0f);
        setDuration(300);
    }
}
