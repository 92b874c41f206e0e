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

    private volatile GifDecoder decoder;
    private volatile boolean playing = false;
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
     * thread. The play ends after the pass in which the view leaves its window or plays another
     * GIF.
     */
    public void playGif(final InputStream stream) {
        decoder = new GifDecoder();
        decoder.read(stream);
        playing = true;
        final GifDecoder played = decoder;
        Thread decoderThread = new Thread(new Runnable() {
            public void run() {
                int frameCount = played.getFrameCount();
                int loopCount = played.getLoopCount();
                int repetitionCounter = 0;
                do {
                    for (int i = 0; i < frameCount; i++) {
                        currentFrame = played.getFrame(i);
                        int delay = played.getDelay(i);
                        handler.post(frameUpdater);
                        try {
                            Thread.sleep(delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // a loop count of 0 means repeat forever
                    if (loopCount != 0) {
                        repetitionCounter++;
                    }
                } while (playing && played == decoder && (repetitionCounter <= loopCount));
            }
        });
        decoderThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playing = false;
    }
}
