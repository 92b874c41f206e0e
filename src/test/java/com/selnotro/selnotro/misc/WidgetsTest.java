/*
 * Checks the app's custom widgets and its GIF playback under Robolectric. The text widgets must
 * carry the app fonts, and a screen's or tab's loading dialog must show an animated GIF and close
 * with its owner. Each GifDecoderView play runs on its own thread, which must end when the play is
 * replaced or dismissed. The thread tests take a snapshot of live threads before acting, then poll
 * through TestSupport.waitFor for new threads with GifDecoderView frames on their stack. The
 * decoder test feeds one GifDecoder the bundled loading.gif through a stream that returns short
 * reads, then tiny GIFs that gif() builds in memory, so header, transparency and LZW table limits
 * are set byte by byte.
 */
package com.selnotro.selnotro.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.HelplistActivity;
import com.selnotro.selnotro.fragments.ContactFragment;
import com.selnotro.selnotro.widgets.CustomEditText;
import com.selnotro.selnotro.widgets.CustomTextView;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.selnotro.selnotro.widgets.GifDecoderView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GifDecoder;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void customWidgetsShowTheirFontsAndTheLoadingDialogPlaysTheGif() {
        Context context = RuntimeEnvironment.getApplication();
        // assertSame compares identity, so each line passes only if the widget holds the very
        // Typeface object ResourcesCompat.getFont returns for that resource: regular for the text
        // view and edit text, bold only for CustomTextViewBold.
        assertSame(ResourcesCompat.getFont(context, R.font.app_font_regular), new CustomTextView(context).getTypeface());
        assertSame(ResourcesCompat.getFont(context, R.font.app_font_regular), new CustomEditText(context).getTypeface());
        assertSame(ResourcesCompat.getFont(context, R.font.app_font_bold), new CustomTextViewBold(context).getTypeface());

        // setup() takes the activity through create, start and resume, so showLoading runs on a
        // screen whose window can host a dialog.
        HelplistActivity screen = Robolectric.buildActivity(HelplistActivity.class).setup().get();
        screen.showLoading("");
        // getLatestDialog returns the most recently shown dialog in this test, which is the one
        // showLoading just opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        GifDecoderView gif = loading.findViewById(R.id.icon);
        // Playback runs on its own thread, as the next test shows, so the first frame can arrive
        // after showLoading returns; polling waits for it instead of asserting at once.
        TestSupport.waitFor(() -> gif.getDrawable() != null);
        // A frame of assets/loading.gif (32 x 32).
        assertTrue(gif.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) gif.getDrawable()).getBitmap());
        // A width of 32 shows the bitmap is a decoded frame of that file.
        assertTrue(((BitmapDrawable) gif.getDrawable()).getBitmap().getWidth() == 32);
        screen.hideLoading();
        // Idling the main looper runs whatever hideLoading left queued there, so no dialog work is
        // still pending when the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The threads, started since before, that play a GIF. */
    private static Set<Thread> players(Set<Thread> before) {
        // A thread counts only while a frame on its stack belongs to GifDecoderView or a nested
        // class, since startsWith also matches names such as GifDecoderView$1; callers therefore
        // poll rather than sample once.
        Set<Thread> players = new HashSet<>();
        // getAllStackTraces is a snapshot of live threads, so a player that has ended no longer
        // appears and the set shrinks.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && Arrays.stream(t.getStackTrace())
                    .anyMatch(f -> f.getClassName().startsWith(GifDecoderView.class.getName()))) {
                players.add(t);
            }
        }
        return players;
    }

    @Test
    public void aGifPlaysOnceAtATimeAndStopsWhenItsDialogCloses() throws Exception {
        // The snapshot is taken before the activity exists, so every player this test starts is
        // new relative to it and threads left by earlier tests are ignored.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        HelplistActivity screen = Robolectric.buildActivity(HelplistActivity.class).setup().get();
        screen.showLoading("");
        GifDecoderView gif = ShadowDialog.getLatestDialog().findViewById(R.id.icon);
        // assets/loading.gif loops for ever; playing it again replaces the first play.
        gif.playGif(screen.getAssets().open("loading.gif"));
        // Both plays are seen at once before the replaced one ends; then exactly one remains.
        TestSupport.waitFor(() -> players(before).size() == 2);
        TestSupport.waitFor(() -> players(before).size() == 1);
        screen.hideLoading();
        // Dismissing the dialog must end the remaining player too, leaving no new GifDecoderView
        // thread.
        TestSupport.waitFor(() -> players(before).isEmpty());
    }

    @Test
    public void aTabsLoadingDialogClosesWithTheTabsView() {
        ContactFragment tab = new ContactFragment();
        // host returns the activity the tab was added to, so showProgress has a window for its
        // dialog and the tab can later be removed from that activity's fragment manager.
        FragmentActivity host = MiscFixture.host(tab);
        tab.showProgress("");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // commitNow removes the fragment synchronously, so the dialog must already be closed on
        // the next line without idling the looper.
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(loading.isShowing());
    }

    /**
     * A GIF of one frame, w x h pixels of colour index, with a 4-colour table (red, blue, black, black) and the
     * given graphic control flags. Each pixel goes out as its own code, with no clear code after the first, and
     * the codes widen as the table grows, up to 12 bits once it holds 4096 entries.
     */
    private static byte[] gif(int w, int h, int flags, int index) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // In order: GIF89a, width and height as little-endian 16-bit values, packed 0x81 (global
        // table present, 2^(1+1) = 4 entries), background 0, aspect 0, the 12-byte table, a
        // graphic control extension whose packed byte is flags, with delay 0 and transparent index
        // 0, then an image descriptor at 0,0 of w x h with no local table, and LZW minimum code
        // size 2.
        byte[] head = {'G', 'I', 'F', '8', '9', 'a', (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8),
                (byte) 0x81, 0, 0, (byte) 0xff, 0, 0, 0, 0, (byte) 0xff, 0, 0, 0, 0, 0, 0,
                0x21, (byte) 0xf9, 4, (byte) flags, 0, 0, 0, 0,
                0x2c, 0, 0, 0, 0, (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), 0, 2};
        out.write(head, 0, head.length);
        ByteArrayOutputStream lzw = new ByteArrayOutputStream();
        // held collects codes least-significant bit first and bits counts those not yet written;
        // size is the code width, 3 for minimum size 2; next is the next free table code, 6 after
        // clear 4 and end 5.
        int held = 0;
        int bits = 0;
        int size = 3;
        int next = 6;
        // n = 0 emits the clear code 4, n = 1 to w*h emits one code per pixel, and n = w*h + 1
        // emits the end code 5.
        for (int n = 0; n <= w * h + 1; n++) {
            held |= (n == 0 ? 4 : n > w * h ? 5 : index) << bits;
            // Whole bytes go out once 8 bits are held; write keeps only the low 8 bits, and held
            // stays under 2^19 because at most 7 leftover bits join a 12-bit code.
            for (bits += size; bits >= 8; bits -= 8, held >>>= 8) {
                lzw.write(held);
            }
            // This follows the decoder's table, which gains an entry for every code after the
            // first one following a clear, so n = 1 adds none and each later pixel bumps next. The
            // width grows when next reaches a power of two: n = 3 takes next to 8, so codes from n
            // = 4 on are 4 bits wide. At 4096 the last check keeps size at 12 and the first check
            // stops next growing.
            if (n > 1 && n <= w * h && next < 4096 && (++next & ((1 << size) - 1)) == 0 && next < 4096) {
                size++;
            }
        }
        // Flushes the final partial byte, padded with zero bits.
        lzw.write(held);
        byte[] data = lzw.toByteArray();
        // The image data goes out in sub-blocks of at most 255 bytes, each led by its length byte;
        // 600 bytes, for example, become blocks of 255, 255 and 90.
        for (int i = 0; i < data.length; i += 255) {
            out.write(Math.min(255, data.length - i));
            out.write(data, i, Math.min(255, data.length - i));
        }
        // A zero-length block ends the image data, and 0x3b is the GIF trailer.
        out.write(0);
        out.write(0x3b);
        return out.toByteArray();
    }

    @Test
    public void theGifDecoderReadsShortReadsLongFramesAndEachFileAfresh() throws Exception {
        // One decoder reads every file in turn, so the later checks also show that nothing from an
        // earlier file carries into the next.
        GifDecoder decoder = new GifDecoder();
        // A stream that hands out at most 7 bytes a read, as network streams may.
        assertEquals(0, decoder.read(new FilterInputStream(RuntimeEnvironment.getApplication().getAssets().open("loading.gif")) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // Every bulk read is capped at 7 bytes, so the decoder must keep reading until a
                // block is complete rather than rely on one read to fill its buffer.
                return super.read(b, off, Math.min(len, 7));
            }
        }));
        // Eight frames show the whole file was read despite the short reads.
        assertEquals(8, decoder.getFrameCount());

        // An opaque red pixel, then a file whose one pixel is transparent: that one shows nothing and loops once.
        assertEquals(0, decoder.read(new ByteArrayInputStream(gif(1, 1, 0x04, 0))));
        assertEquals(0, decoder.read(new ByteArrayInputStream(gif(1, 1, 0x05, 0))));
        // 0 is a fully transparent ARGB pixel, so the red from the previous file did not survive.
        assertEquals(0, decoder.getFrame(0).getPixel(0, 0));
        assertEquals(1, decoder.getLoopCount());

        // 5000 blue pixels: the code table is full after about 4090 of them and the rest follow without a clear.
        assertEquals(0, decoder.read(new ByteArrayInputStream(gif(100, 50, 0x04, 1))));
        // (99, 49) is the last of the 100 x 50 pixels, written as a 12-bit code long after the
        // table filled; 0xff0000ff is opaque blue in ARGB, table entry 1.
        assertEquals(0xff0000ff, decoder.getFrame(0).getPixel(99, 49));
    }
}
