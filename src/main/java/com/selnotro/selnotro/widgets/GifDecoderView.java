package com.selnotro.selnotro.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;

import java.io.InputStream;

import androidx.appcompat.widget.AppCompatImageView;
import unnamed.GifDecoder;

/**
 * View to render GIF images
 */

public class GifDecoderView extends AppCompatImageView {

    private GifDecoder decoder;
    private boolean playing = false;
    private Bitmap currentFrame;

    /**
     * Frames are decoded off the main thread and posted through this handler, because the view
     * must be updated on the thread the handler belongs to.
     */
    final Handler handler = new Handler();
    final Runnable frameUpdater = new Runnable() {
        public void run() {
            // The frame may already have been recycled by the time this posted update runs.
            if (currentFrame != null && !currentFrame.isRecycled()) {
                setImageBitmap(currentFrame);
            }
        }
    };

    public GifDecoderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Reads the whole stream on the calling thread, then plays the frames on a new background
     * thread.
     */
    public void playGif(final InputStream stream) {
        decoder = new GifDecoder();
        decoder.read(stream);
        playing = true;
        Thread decoderThread = new Thread(new Runnable() {
            public void run() {
                int n = decoder.getFrameCount();
                int ntimes = decoder.getLoopCount();
                int repetitionCounter = 0;
                do {
                    for (int i = 0; i < n; i++) {
                        currentFrame = decoder.getFrame(i);
                        int t = decoder.getDelay(i);
                        handler.post(frameUpdater);
                        try {
                            Thread.sleep(t);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // a loop count of 0 means repeat forever
                    if (ntimes != 0) {
                        repetitionCounter++;
                    }
                } while (playing && (repetitionCounter <= ntimes));
            }
        });
        decoderThread.start();
    }
}
