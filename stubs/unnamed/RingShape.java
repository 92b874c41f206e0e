// Stand-in for the unidentified tour library's highlight shape (a ring drawn around the target); that library is served by no registry here.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RingShape {
    void draw(Canvas canvas, RectF target, Paint paint) {
        float radius = Math.max(target.width(), target.height()) / 2f;
        canvas.drawCircle(target.centerX(), target.centerY(), radius, paint);
    }
}
